/* Stand-in for the maker's library: its idiom ppp game screen. */
package com.brinotia.game.ogidiomppp.activity;

import com.brinotia.base.activity.StandInActivity;

public class IdiomPPPLevelActivity extends StandInActivity {
}
