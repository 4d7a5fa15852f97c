package com.torlatix.robot.tast.http;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.torlatix.robot.tast.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A local server that the app's server setting points at, and a wait for the wrapper's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HttpTestBase {
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // A ButterKnife click re-enables clicks through the main looper, which a test's end clears.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server.start();
        System.setProperty("torlatix.server", server.getHostName() + ":" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("torlatix.server");
        server.shutdown();
    }

    /** Runs the main looper, waits for every request in flight, then delivers their answers. */
    protected static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 5000;
        while (OkHttpUtils.client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    protected static MockResponse body(String body) {
        return new MockResponse().setBody(body);
    }

    protected static AppCompatActivity show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
