/* Stand-in for the maker's library: its faved idiom list screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class FavedIdiomListActivity extends StandInActivity {
}
