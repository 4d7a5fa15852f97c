/*
 * POST variant that sends content as the body, labelled with mediaType.
 */
package com.torlatix.robot.tast.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringRequest extends OkHttpRequest {
    private String content;
    private MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // okhttp encodes content with mediaType's charset, or with UTF-8 when mediaType is null or
        // names none.
        return builder.post(RequestBody.create(mediaType, content)).build();
    }
}
