// Stand-in for the messaging service SDK's video-call part (com.netease.nimlib.sdk.avchat): call types.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1), VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AVChatType typeOfValue(int value) {
        return value == AUDIO.value ? AUDIO : VIDEO;
    }
}
