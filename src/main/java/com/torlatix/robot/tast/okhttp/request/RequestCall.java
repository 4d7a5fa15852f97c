/*
 * Runs one built request. execute turns the stored OkHttpRequest into an okhttp Request and
 * enqueues it on the shared client. A malformed url, a network failure, a non-2xx status or an
 * exception from parseNetworkResponse ends in onError; only a successful parse reaches onResponse.
 * Both are posted to the main thread, and the request's id is passed back unchanged.
 */
package com.torlatix.robot.tast.okhttp.request;

import com.torlatix.robot.tast.okhttp.OkHttpUtils;
import com.torlatix.robot.tast.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request in the background; the callback's onResponse or onError runs on the main thread.
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = okHttpRequest.id;
        Request request;
        try {
            request = okHttpRequest.generateRequest();
        } catch (IllegalArgumentException e) {
            // No Call exists yet, so onError receives null for call.
            sendError(null, e, callback, id);
            return;
        }
        OkHttpUtils.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException carrying the code, e.g. 404
                        // gives "服务器错误:404", and takes the onError path.
                        throw new IOException("服务器错误:" + response.code());
                    }
                    // Parsing (and a file download) runs here, off the main thread.
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(call, e, callback, id);
                } finally {
                    // Closing in finally frees the connection whether parsing succeeded or threw,
                    // so a callback must read everything it needs inside parseNetworkResponse.
                    response.close();
                }
            }
        });
    }

    /**
     * Static so that both the early failure path and the okhttp thread can use it; it posts
     * onError to the main thread.
     */
    private static void sendError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        OkHttpUtils.onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
