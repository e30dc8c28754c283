/* Stand-in for the maker's library: its notification list screen. */
package com.brinotia.notification.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineNotificationListActivity extends StandInActivity {
}
