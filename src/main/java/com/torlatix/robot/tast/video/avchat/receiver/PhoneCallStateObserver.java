/*
 * Keeps the phone's call state as one shared enum value. Each call to onCallStateChanged
 * overwrites it from a TelephonyManager state string, and getPhoneCallState returns the latest
 * value.
 */
package com.torlatix.robot.tast.video.avchat.receiver;

import android.telephony.TelephonyManager;

/**
 * The phone's own call state, kept current by IncomingCallReceiver.
 */
public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum {
        IDLE, INCOMING_CALL, OFFHOOK
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();
    /**
     * Stays IDLE until the first state change arrives.
     */
    private PhoneCallStateEnum state = PhoneCallStateEnum.IDLE;

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return state;
    }

    /**
     * Takes TelephonyManager's EXTRA_STATE value; any other value counts as idle.
     */
    public void onCallStateChanged(String phoneState) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
            state = PhoneCallStateEnum.INCOMING_CALL;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) {
            state = PhoneCallStateEnum.OFFHOOK;
        } else {
            // A null value, a missing extra and EXTRA_STATE_IDLE all end up here.
            state = PhoneCallStateEnum.IDLE;
        }
    }
}
