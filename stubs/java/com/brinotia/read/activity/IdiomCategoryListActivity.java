/* Stand-in for the maker's library: its idiom category screen. */
package com.brinotia.read.activity;

import com.brinotia.base.activity.StandInActivity;

public class IdiomCategoryListActivity extends StandInActivity {
}
