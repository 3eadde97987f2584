// Replacement for OkGo's callback: turns the reply's body into T, then reports success or error.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /**
     * The body arrives here as text, unlike OkGo, whose convertResponse gets the whole okhttp3
     * Response.
     */
    T convertResponse(String body) throws Exception;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
