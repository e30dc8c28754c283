/* Stand-in for the maker's library: its special game screen. */
package com.brinotia.game.ogspecial.activity;

import com.brinotia.base.activity.StandInActivity;

public class SpecialLevelActivity extends StandInActivity {
}
