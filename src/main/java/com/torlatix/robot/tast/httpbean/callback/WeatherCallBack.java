/*
 * Decodes the response body as JSON into a Root object with Gson; the class stays abstract, so
 * subclasses handle the parsed result.
 */
package com.torlatix.robot.tast.httpbean.callback;

import com.google.gson.Gson;
import com.torlatix.robot.tast.httpbean.Root;
import com.torlatix.robot.tast.okhttp.callback.Callback;

import okhttp3.Response;

public  abstract class WeatherCallBack extends Callback<Root> {
    @Override
    public Root parseNetworkResponse(Response response, int id) throws Exception {
        Gson gson = new Gson();
        // Only the body text decides the result, and the id argument is ignored.
        return gson.fromJson(response.body().string(), Root.class);
    }
}
