package com.torlatix.robot.tast.utils;

import android.util.Log;

/**
 * 打印开关
 *
 */
public class RobotLog {
    /**
     * Set to false to silence every call to log_String.
     */
    private static boolean isLogShow = true;//false to close log;true to open log

    public static void log_String(String tag, String msg) {
        if (isLogShow) {
            // Logs at error level with a "Robot_" tag prefix so the app's lines can be filtered
            // together.
            Log.e("Robot_" + tag, msg);
        }
    }
}
