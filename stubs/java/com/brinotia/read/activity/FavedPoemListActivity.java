/* Stand-in for the maker's library: its faved poem list screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class FavedPoemListActivity extends StandInActivity {
}
