/*
 * Common request state that the builders pass in. build wraps this object in a RequestCall, which
 * later calls generateRequest to produce the okhttp Request. generateRequest parses the url,
 * appends every param as a query parameter, sets the tag and headers, and finally lets the
 * subclass's buildRequest add the method and body.
 */
package com.torlatix.robot.tast.okhttp.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Holds what a builder collected; params go into the query, the subclass sets method and body.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Throws IllegalArgumentException for a malformed url.
     */
    Request generateRequest() {
        // E.g. a url with no http or https scheme, such as "localhost/x", fails here; RequestCall
        // catches that and reports it through onError.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes, so a value "a b" is sent as a%20b; query
                // parameters already in the url are kept.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        if (headers != null) {
            // Headers.of replaces every header on the builder with the map's entries.
            builder.headers(Headers.of(headers));
        }
        return buildRequest(builder);
    }
}
