/* Stand-in for the maker's library: its feedback screen. */
package com.brinotia.base.activity;

public class FeedbackActivity extends StandInActivity {
}
