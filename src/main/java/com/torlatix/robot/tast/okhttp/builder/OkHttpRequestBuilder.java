/*
 * Shared base for the fluent request builders. T is the concrete builder, so url and id return it
 * for chaining, and build turns the collected fields into a RequestCall.
 */
package com.torlatix.robot.tast.okhttp.builder;

import com.torlatix.robot.tast.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Passed back unchanged to every callback method of the call; defaults to 0.
     */
    protected int id;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public abstract RequestCall build();
}
