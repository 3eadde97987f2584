// Replacement for OkGo's GET request: query parameters, then the reply handed to the callback on a
// background thread.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GetRequest<T> {
    private final StringBuilder url;
    private boolean hasQuery;
    private Object tag;

    public GetRequest(String url) {
        this.url = new StringBuilder(url);
        this.hasQuery = url.contains("?");
    }

    public GetRequest<T> tag(Object tag) {
        // OkGo uses the tag to cancel requests; this stub stores it but never reads it.
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(String key, String value) {
        try {
            url.append(hasQuery ? '&' : '?').append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        hasQuery = true;
        return this;
    }

    public GetRequest<T> params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public void executes(Callback<T> callback) {
        new Thread(() -> {
            int code = -1;
            String message;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                code = connection.getResponseCode();
                message = connection.getResponseMessage();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                }
                if (code < 400) {
                    // OkGo delivers onSuccess and onError on the main thread. This stub calls
                    // them, and convertResponse, on its own background thread.
                    callback.onSuccess(new Response<>(code, message, callback.convertResponse(body.toString("UTF-8"))));
                    return;
                }
            } catch (Exception e) {
                message = e.toString();
            }
            callback.onError(new Response<>(code, message, null));
        }).start();
    }
}
