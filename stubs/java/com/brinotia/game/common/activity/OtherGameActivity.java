/* Stand-in for the maker's library: its other game screen. */
package com.brinotia.game.common.activity;

import com.brinotia.base.activity.StandInActivity;

public class OtherGameActivity extends StandInActivity {
}
