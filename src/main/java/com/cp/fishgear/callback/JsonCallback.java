/*
 * Bridges OkGo callbacks to Gson: the response body is parsed into the subclass's type argument,
 * and failures are only logged.
 */
package com.cp.fishgear.callback;

import com.cp.blelibrary.Logger;
import com.google.gson.Gson;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the server's JSON reply into the type the subclass names.
 */
public abstract class JsonCallback<T> implements Callback<T> {

    @Override
    public T convertResponse(String body) {
        // The type is read from the subclass's generic superclass, so it needs a direct subclass
        // with a concrete argument, e.g. new JsonCallback<User_info>() {}; a raw subclass throws
        // ClassCastException here.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onError(Response<T> response) {
        Logger.e(this, "request failed: " + response.code() + " " + response.message());
    }
}
