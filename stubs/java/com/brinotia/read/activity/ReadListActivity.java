/* Stand-in for the maker's library: its read list screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class ReadListActivity extends StandInActivity {
}
