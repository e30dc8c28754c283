/*
 * Declares two Retrofit GET calls on the rank server: a poem recommendation that takes no
 * parameters, and a user's info looked up by the deviceId query.
 */
package com.brinotia.riddle;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.read.model.PoemRecommend;
import com.brinotia.riddle.model.InfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calls of the rank server.
 */
public interface RankInterface {

    @GET("poem/recommend")
    Call<BaseResponse<PoemRecommend>> getRecommendPoem();

    @GET("user/info")
    Call<BaseResponse<InfoBean>> getUserInfo(@Query("deviceId") String deviceId);
}
