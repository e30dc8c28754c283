/* Stand-in for the maker's library: its album screen. */
package com.brinotia.timeline.activity;

import com.brinotia.base.activity.StandInActivity;

public class TimelineMessageAlbumSelectionActivity extends StandInActivity {
}
