/*
 * Forwards connectivity broadcasts to the single listener held in BaseActivity.netEvent, passing
 * the state that NetUtil computes. Broadcasts with another action, or arriving when no listener is
 * set, are dropped.
 */
package com.torlatix.robot.tast.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.utils.NetUtil;

/**
 * Hands each connectivity change to the most recently created activity.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvent {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.netEvent != null) {
            BaseActivity.netEvent.onNetChange(NetUtil.getNetWorkState(context));
        }
    }
}
