package com.torlatix.robot.tast.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.torlatix.robot.tast.okhttp.builder.GetBuilder;
import com.torlatix.robot.tast.okhttp.builder.HeadBuilder;
import com.torlatix.robot.tast.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP wrapper: one client for every request, results handed to the main thread.
 */
public class OkHttpUtils {

    public static final OkHttpClient client = new OkHttpClient();

    /**
     * The app server's host[:port]; the system property "torlatix.server" points it elsewhere.
     */
    public static String server() {
        return System.getProperty("torlatix.server", "203.0.113.10");
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static HeadBuilder head() {
        return new HeadBuilder();
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
