/*
 * Builder for GET calls. It collects the url, the id and query params, and build hands them to
 * GetRequest, which appends the params to the url's query string.
 */
package com.torlatix.robot.tast.okhttp.builder;

import com.torlatix.robot.tast.okhttp.request.GetRequest;
import com.torlatix.robot.tast.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces any params added earlier and keeps the caller's map itself, so later addParams
        // calls write into that map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (params == null) {
            // LinkedHashMap keeps insertion order, so the query lists params in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
