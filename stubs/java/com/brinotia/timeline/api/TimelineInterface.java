/* Stand-in for the maker's library: the timeline server's calls. */
package com.brinotia.timeline.api;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.notification.model.NotificationEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimelineInterface {

    @GET("timeline/events")
    Call<BaseResponse<List<NotificationEvent>>> fetchLatestEvent(@Query("deviceId") String deviceId,
                                                                 @Query("searchTime") long searchTime);
}
