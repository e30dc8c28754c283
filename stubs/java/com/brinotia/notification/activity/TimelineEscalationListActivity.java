/* Stand-in for the maker's library: its admin message screen. */
package com.brinotia.notification.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineEscalationListActivity extends StandInActivity {
}
