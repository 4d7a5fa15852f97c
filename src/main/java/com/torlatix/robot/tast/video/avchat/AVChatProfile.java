package com.torlatix.robot.tast.video.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.video.activity.AVChatActivity;

/**
 * Whether a call screen is up, and the incoming call it answers.
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();
    private boolean isAVChatting;
    private AVChatData chatData;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    public AVChatData getChatData() {
        return chatData;
    }

    /**
     * Keeps data for the call screen, which reads it back when source is 0 (incoming).
     */
    public void launchActivity(AVChatData data, int source) {
        chatData = data;
        AVChatActivity.launch(TorlatixCache.getContext(), data.getAccount(), data.getChatType().getValue(), source);
    }
}
