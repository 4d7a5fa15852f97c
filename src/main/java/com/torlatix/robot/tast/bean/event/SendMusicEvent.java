/*
 * Event object carrying one boolean flag, set at construction and exposed through a getter and
 * setter.
 */
package com.torlatix.robot.tast.bean.event;

public class SendMusicEvent {
    public boolean mBool;

    public boolean ismBool() {
        return mBool;
    }

    public void setmBool(boolean mBool) {
        this.mBool = mBool;
    }

    public SendMusicEvent(boolean bool) {
        mBool = bool;
    }
}
