/*
 * Reads the notification switch from the shared Torlatix preferences file, treating a value that
 * was never saved as on.
 */
package com.torlatix.robot.tast.video.config.preference;

/**
 * The user's saved switches.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }
}
