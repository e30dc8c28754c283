/* Stand-in for the maker's library: its user messages screen. */
package com.brinotia.timeline.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineMessageSearchByUserActivity extends StandInActivity {
}
