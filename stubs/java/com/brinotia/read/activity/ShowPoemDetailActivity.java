/* Stand-in for the maker's library: its poem detail screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class ShowPoemDetailActivity extends StandInActivity {
}
