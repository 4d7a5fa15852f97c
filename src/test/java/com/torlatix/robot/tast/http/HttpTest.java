/*
 * Drives the OkHttpUtils builders against HttpTestBase's mock server. It checks what reached the
 * server and what came back for a GET with encoded params, a string POST, a HEAD, a file download
 * with progress, an HTTP 500 and a URL that cannot be parsed. Every callback appends to one list,
 * tagged with whether it ran on the main looper. The final assertion therefore checks order and
 * thread in a single comparison.
 */
package com.torlatix.robot.tast.http;

import android.os.Looper;

import com.torlatix.robot.tast.okhttp.OkHttpUtils;
import com.torlatix.robot.tast.okhttp.callback.FileCallBack;
import com.torlatix.robot.tast.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

/** Each kind of request through the wrapper, answered on the main thread. */
public class HttpTest extends HttpTestBase {
    private final List<String> got = new ArrayList<>();

    private void record(String what) {
        // Tags each entry with the thread it ran on; for example, the GET's answer is recorded as
        // "main got 7".
        got.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + what);
    }

    private final StringCallback strings = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            record("error " + id);
        }

        @Override
        public void onResponse(String response, int id) {
            record(response + " " + id);
        }
    };

    @Test
    public void requestsAnswerOnMainThread() throws Exception {
        server.enqueue(body("got"));
        // The space in the param reaches the server as %20, as the path assertion checks, and id 7
        // is echoed back to the callback.
        OkHttpUtils.get().url(server.url("/g").toString()).addParams("a", "1 2").id(7).build().execute(strings);
        settle();
        assertEquals("/g?a=1%202", server.takeRequest().getPath());

        server.enqueue(body("posted"));
        // No id is set, so the callback reports 0.
        OkHttpUtils.postString().url(server.url("/p").toString()).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"a\":1}").build().execute(strings);
        settle();
        RecordedRequest post = server.takeRequest();
        assertEquals("POST application/json; charset=utf-8 {\"a\":1}", post.getMethod() + " " + post.getHeader("Content-Type") + " " + post.getBody().readUtf8());

        // An empty MockResponse gives the HEAD call an empty body, which is recorded as "main  0"
        // with two spaces.
        server.enqueue(new MockResponse());
        OkHttpUtils.head().url(server.url("/h").toString()).addParams("b", "2").build().execute(strings);
        settle();
        RecordedRequest head = server.takeRequest();
        assertEquals("HEAD /h?b=2", head.getMethod() + " " + head.getPath());

        server.enqueue(body("0123456789"));
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d");
        // For this 10-byte body, progress is reported once as 1.0 of 10, and then f.bin is
        // delivered with all 10 bytes.
        OkHttpUtils.get().url(server.url("/f").toString()).build().execute(new FileCallBack(dir.getPath(), "f.bin") {
            @Override
            public void inProgress(float progress, long total, int id) {
                record(progress + "/" + total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                record("error");
            }

            @Override
            public void onResponse(File response, int id) {
                record(response.getName() + " " + response.length());
            }
        });
        settle();

        // A 500 reaches onError rather than onResponse, and is recorded as "error 3".
        server.enqueue(new MockResponse().setResponseCode(500));
        OkHttpUtils.get().url(server.url("/e").toString()).id(3).build().execute(strings);
        settle();
        // A URL that cannot be parsed still fails through onError on the main thread, carrying its
        // id 4.
        OkHttpUtils.get().url("no url").id(4).build().execute(strings);
        settle();
        assertEquals(Arrays.asList("main got 7", "main posted 0", "main  0", "main 1.0/10", "main f.bin 10",
                "main error 3", "main error 4"), got);
    }
}
