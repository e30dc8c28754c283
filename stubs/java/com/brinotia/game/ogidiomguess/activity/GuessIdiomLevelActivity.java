/* Stand-in for the maker's library: its idiom guess game screen. */
package com.brinotia.game.ogidiomguess.activity;

import com.brinotia.base.activity.StandInActivity;

public class GuessIdiomLevelActivity extends StandInActivity {
}
