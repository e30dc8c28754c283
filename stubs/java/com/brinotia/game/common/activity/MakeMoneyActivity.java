/* Stand-in for the maker's library: its make-money screen. */
package com.brinotia.game.common.activity;

import com.brinotia.base.activity.StandInActivity;

public class MakeMoneyActivity extends StandInActivity {
}
