/* Stand-in for the maker's library: its favorite messages screen. */
package com.brinotia.timeline.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineMessageSearchByFavoriteActivity extends StandInActivity {
}
