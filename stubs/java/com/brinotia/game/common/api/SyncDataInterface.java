/* Stand-in for the maker's library: the rank server's sync calls. */
package com.brinotia.game.common.api;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.game.common.model.SingleGameDataRequest;
import com.brinotia.game.common.model.UserMainDataRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SyncDataInterface {

    @POST("user/sync")
    Call<BaseResponse> syncUserData(@Header("appKey") String appKey, @Body UserMainDataRequest request);

    @POST("game/sync")
    Call<BaseResponse> syncSingleGameData(@Header("appKey") String appKey, @Body SingleGameDataRequest request);
}
