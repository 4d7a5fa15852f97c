// Stand-in for the remote-assistance SDK (com.cutecomm.cchelper.sdk): no broker and no robot; it answers from its input only, on the main thread.
package com.cutecomm.cchelper.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class RemoteAssistanceManager {
    private static final RemoteAssistanceManager INSTANCE = new RemoteAssistanceManager();
    /** Strings sent to the robot, in order. */
    public final List<String> sent = new ArrayList<String>();
    public MasterControlCallbacks callbacks;
    public boolean voice;
    public boolean stopped;
    private boolean loggedIn;

    public static RemoteAssistanceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        release();
    }

    public void setDebugMode(boolean debug) {
    }

    public void release() {
        callbacks = null;
        loggedIn = false;
        sent.clear();
    }

    public void registerMasterControlCallbacks(MasterControlCallbacks c) {
        callbacks = c;
    }

    public void unregisterMasterControlCallbacks(MasterControlCallbacks c) {
        if (callbacks == c) callbacks = null;
    }

    public void startLoginMaster(String id, String captcha, int a, int b, String address, boolean c) {
        stopped = false;
        loggedIn = !TextUtils.isEmpty(id) && !TextUtils.isEmpty(captcha);
        answer(loggedIn ? "login" : "broker", TextUtils.isEmpty(id) ? 1 : 2);
    }

    public void startRequestMaster(String id, String captcha, int a, String userId) {
        stopped = false;
        answer(loggedIn ? "connect" : "request", 16);
    }

    public void startRemoteDesktopMaster(String id, short a, short b) {
        stopped = false;
        answer("desktop", 0);
    }

    public void setSurfaceViewMaster(SurfaceView view) {
    }

    public void toggleVoiceMaster(boolean on) {
        voice = on;
    }

    public void stopMaster() {
        stopped = true;
        voice = false;
    }

    public void sendStringToControlled(String s) {
        sent.add(s);
    }

    private void answer(final String callback, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callbacks == null) return;
                switch (callback) {
                    case "login": callbacks.onLoginSuccess(); break;
                    case "broker": callbacks.onBrokerError(code); break;
                    case "request": callbacks.onRequestResult(code); break;
                    case "connect": callbacks.onBuildConnectSuccess(); break;
                    default: callbacks.onRemoteDesktopConnected();
                }
            }
        });
    }
}
