/* Stand-in for the maker's library: its poem category screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class PoemCategoryListActivity extends StandInActivity {
}
