/*
 * Process-wide setup that runs once at application start. It stores itself for static lookups,
 * initializes the video messaging and CChelp singletons, starts CChelpService, and registers
 * NetBroadcastReceiver for connectivity broadcasts. getVersionName reads instance, so it works
 * only after onCreate has run.
 */
package com.torlatix.robot.tast;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.torlatix.robot.tast.application.CChelpMessage;
import com.torlatix.robot.tast.application.VideoMessage;
import com.torlatix.robot.tast.reciver.NetBroadcastReceiver;
import com.torlatix.robot.tast.service.CChelpService;

/**
 * Starts messaging, remote assistance, its service and the network watch.
 */
public class PhoneApplication extends Application {

    private static PhoneApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything started below can already call getVersionName.
        instance = this;
        VideoMessage.getMessage().initVideo(this);
        CChelpMessage.getChelpMessage().initCChelp(this);
        startService(new Intent(this, CChelpService.class));
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTerminate() {
        CChelpMessage.getChelpMessage().close();
        super.onTerminate();
    }

    /**
     * The installed versionName, or "" if the package can't be read.
     */
    public static String getVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
