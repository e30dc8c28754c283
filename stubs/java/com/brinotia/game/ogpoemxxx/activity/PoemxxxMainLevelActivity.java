/* Stand-in for the maker's library: its poem xxx game screen. */
package com.brinotia.game.ogpoemxxx.activity;

import com.brinotia.base.activity.StandInActivity;

public class PoemxxxMainLevelActivity extends StandInActivity {
}
