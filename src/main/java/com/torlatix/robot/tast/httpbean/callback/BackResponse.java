/*
 * Turns each network response body into a BackBean by parsing it as JSON with Gson, leaving the
 * remaining Callback methods to subclasses.
 */
package com.torlatix.robot.tast.httpbean.callback;

import com.google.gson.Gson;
import com.torlatix.robot.tast.httpbean.BackBean;
import com.torlatix.robot.tast.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 继承Callback,实现解析方法
 */
public  abstract class BackResponse extends Callback<BackBean> {
    @Override
    public BackBean parseNetworkResponse(Response response, int id) throws Exception {
        Gson gson = new Gson();
        // Reading the whole body as a string consumes it, so it cannot be read again later.
        return gson.fromJson(response.body().string(), BackBean.class);
    }
}
