package com.torlatix.robot.tast.bean.event;

/**
 * Remote-assistance event: a login result (success flag) or a tag text such as "connect_ok".
 */
public class CChelpEvent {
    private boolean success;
    private String text;

    public CChelpEvent(boolean success) {
        this.success = success;
    }

    public CChelpEvent(String text) {
        this.text = text;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }
}
