/*
 * Parses each network response body as JSON into a LiveBackBean with Gson, leaving the other
 * Callback methods to subclasses.
 */
package com.torlatix.robot.tast.httpbean.callback;

import com.google.gson.Gson;
import com.torlatix.robot.tast.httpbean.LiveBackBean;
import com.torlatix.robot.tast.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 继承Callback,实现解析方法
 */
public  abstract class LiveListResponse extends Callback<LiveBackBean> {
    @Override
    public LiveBackBean parseNetworkResponse(Response response, int id) throws Exception {
        // A new Gson instance is created for each response, and the id argument is not used.
        Gson gson = new Gson();
        return gson.fromJson(response.body().string(), LiveBackBean.class);
    }
}
