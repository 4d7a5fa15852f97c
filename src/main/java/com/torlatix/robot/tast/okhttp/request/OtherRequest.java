/*
 * Request whose method is chosen by the caller; buildRequest picks the body from the two
 * candidates as described below.
 */
package com.torlatix.robot.tast.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method name, e.g. "HEAD"; the body is requestBody, else content, else none.
 */
public class OtherRequest extends OkHttpRequest {
    private RequestBody requestBody;
    private String content;
    private String method;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // requestBody wins when set; otherwise content, if present, becomes a body with no media
        // type. With both null the body is null, which okhttp accepts only for methods that allow
        // no body, such as "HEAD".
        RequestBody body = requestBody != null || content == null ? requestBody : RequestBody.create(null, content);
        return builder.method(method, body).build();
    }
}
