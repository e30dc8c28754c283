/* Stand-in for the maker's library: turns a server answer into onSuccess or onFailed. */
package com.brinotia.base.api;

import com.brinotia.base.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AiwordCallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public void onFailed(String msg) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailed("HTTP " + response.code());
        } else if (body instanceof BaseResponse && ((BaseResponse<?>) body).getCode() != BaseResponse.CODE_OK) {
            onFailed(((BaseResponse<?>) body).getMsg());
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(t.getMessage());
    }
}
