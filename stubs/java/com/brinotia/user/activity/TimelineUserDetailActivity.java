/* Stand-in for the maker's library: its personal screen. */
package com.brinotia.user.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineUserDetailActivity extends StandInActivity {
}
