/* Stand-in for the maker's library: its idiom riddle game screen. */
package com.brinotia.game.ogriddle.activity;

import com.brinotia.base.activity.StandInActivity;

public class IdiomRiddleLevelActivity extends StandInActivity {
}
