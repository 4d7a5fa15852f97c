// Stand-in for the messaging service SDK's video-call part (com.netease.nimlib.sdk.avchat): keeps the
// current call, mute, speaker and mode in memory; incomingCall hands a call to the registered observer.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();
    private Observer<AVChatData> incomingObserver;
    private final List<String> controlCommands = new ArrayList<>();
    private long chatId;
    private long nextChatId = 1;
    private boolean muted;
    private boolean speaker;
    private AVChatType callType;

    public static AVChatManager getInstance() {
        return instance;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        if (register) {
            incomingObserver = observer;
        } else if (incomingObserver == observer) {
            incomingObserver = null;
        }
    }

    /** The service's side: a call from another account arrives. */
    public void incomingCall(AVChatData data) {
        if (incomingObserver != null) {
            incomingObserver.onEvent(data);
        }
    }

    public void sendControlCommand(long chatId, byte command, RequestCallback<Void> callback) {
        controlCommands.add(chatId + ":" + command);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Each command sent, as "chatId:command", oldest first. */
    public List<String> getControlCommands() {
        return controlCommands;
    }

    public long getCurrentChatId() {
        return chatId;
    }

    /** Like accept, the call fails with 403 while another call is current. */
    public void call(String account, AVChatType type, RequestCallback<Void> callback) {
        if (chatId == 0) {
            callType = type;
        }
        accept(nextChatId++, callback);
    }

    public void accept(long chatId, RequestCallback<Void> callback) {
        if (this.chatId != 0) {
            callback.onFailed(403);
            return;
        }
        this.chatId = chatId;
        callback.onSuccess(null);
    }

    public void hangUp() {
        chatId = 0;
    }

    public void muteLocalAudio(boolean mute) {
        muted = mute;
    }

    public boolean isLocalAudioMuted() {
        return muted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void switchCallType(AVChatType type) {
        callType = type;
    }

    public AVChatType getCallType() {
        return callType;
    }

    /** True when a call is current to take the remote picture from. */
    public boolean takeSnapshot(String account) {
        return chatId != 0;
    }
}
