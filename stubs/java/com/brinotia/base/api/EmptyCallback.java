/* Stand-in for the maker's library: a callback for calls whose answer nobody waits for. */
package com.brinotia.base.api;

import com.brinotia.base.model.BaseResponse;

public class EmptyCallback extends AiwordCallback<BaseResponse> {

    @Override
    public void onSuccess(BaseResponse response) {
    }
}
