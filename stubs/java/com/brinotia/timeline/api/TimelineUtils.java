/* Stand-in for the maker's library: the timeline server's client, at the address of the setting server.url. */
package com.brinotia.timeline.api;

import com.brinotia.base.config.BaseUrlConfig;

import retrofit2.Retrofit;

public class TimelineUtils {

    public static Retrofit buildTimelineServer() {
        return BaseUrlConfig.buildRankServer();
    }
}
