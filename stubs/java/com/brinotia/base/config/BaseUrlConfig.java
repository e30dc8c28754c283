/* Stand-in for the maker's library: the rank server's client; the setting server.url gives its address. */
package com.brinotia.base.config;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseUrlConfig {

    public static String serverUrl() {
        return System.getProperty("server.url", "http://localhost:8080/");
    }

    /**
     * Callbacks run on the main thread.
     */
    public static Retrofit buildRankServer() {
        return new Retrofit.Builder().baseUrl(serverUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
