/* Stand-in for the maker's library: its rank screen. */
package com.brinotia.game.common.activity;

import com.brinotia.base.activity.StandInActivity;

public class RankActivity extends StandInActivity {
}
