/*
 * Runs one call screen through AVChatManager. setViewData marks the shared AVChatProfile as
 * chatting and mutes the microphone. It then places a call or accepts the stored incoming one, and
 * passes success or failure to the control panel's setControlView. ConnectControlView calls back
 * into the activity for speaker, microphone, call type, view visibility, snapshot and ending.
 * onDestroy hangs up and clears the chatting flag. The accept path needs
 * AVChatProfile.launchActivity to have stored the chat data before this screen starts.
 */
package com.torlatix.robot.tast.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.ui.widgets.ConnectControlView;
import com.torlatix.robot.tast.utils.RobotLog;
import com.torlatix.robot.tast.video.avchat.AVChatProfile;

/**
 * 视频通话: places the call (source 1) or accepts the incoming one (source 0), shows the robot's
 * video and the robot's remote control panel.
 */
public class AVChatActivity extends BaseActivity implements ConnectControlView.ConnectControlCallBack {
    @Bind(R.id.avchat_remote_video)
    public FrameLayout avchat_remote_video;
    @Bind(R.id.avchat_control)
    public ConnectControlView avchat_control;

    private String account;
    /**
     * Starts true and changes only in onSwitchCall; isShowView reads it to show or hide the remote
     * video frame.
     */
    private boolean isVideo = true;
    /**
     * Used only as the tag passed to RobotLog.log_String.
     */
    private String type = "AVChatActivity";

    /**
     * Also started from the application context for incoming calls, hence the new-task flag.
     */
    public static void launch(Context context, String account, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account", account);
        intent.putExtra("callType", callType);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int setCreateView() {
        return R.layout.activity_avchat;
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("account");
    }

    @Override
    public void setViewData() {
        // Set before the call starts so AVChatProfile reports a call in progress while this screen
        // is up; onDestroy sets it back to false.
        AVChatProfile.getInstance().setAVChatting(true);
        avchat_control.setConnectControlCallBack(this);
        // Talk is push-to-talk on the video view: the microphone stays muted until the talk button
        // is held.
        AVChatManager.getInstance().muteLocalAudio(true);
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                avchat_control.setControlView(true);
            }

            @Override
            public void onFailed(int code) {
                RobotLog.log_String(type, "call failed " + code);
                avchat_control.setControlView(false);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions are reported as code -1, so they take the same logging and
                // control-panel path as a failed call.
                onFailed(-1);
            }
        };
        // A missing source extra counts as 0, so only an explicit 1 places an outgoing call; a
        // missing callType falls back to video.
        if (getIntent().getIntExtra("source", 0) == 1) {
            AVChatType callType = AVChatType.typeOfValue(getIntent().getIntExtra("callType", AVChatType.VIDEO.getValue()));
            AVChatManager.getInstance().call(account, callType, callback);
        } else {
            // The chat id comes from the data AVChatProfile.launchActivity stored, not from the
            // intent, so this branch needs that data set before launch.
            AVChatManager.getInstance().accept(AVChatProfile.getInstance().getChatData().getChatId(), callback);
        }
    }

    @Override
    public void onOpenSpeaker(boolean isSpeaker) {
        AVChatManager.getInstance().setSpeaker(isSpeaker);
    }

    @Override
    public void onMaike(boolean isMaike) {
        // The flag goes straight to muteLocalAudio, so true from the control view means the
        // microphone is muted.
        AVChatManager.getInstance().muteLocalAudio(isMaike);
    }

    /**
     * Leaving the video view makes it a voice call; leaving the call view brings the video back.
     */
    @Override
    public void onSwitchCall(boolean isGoogHome) {
        // For example, onSwitchCall(true) sets isVideo to false and switches the call to AUDIO;
        // false switches it back to VIDEO.
        isVideo = !isGoogHome;
        AVChatManager.getInstance().switchCallType(isVideo ? AVChatType.VIDEO : AVChatType.AUDIO);
    }

    @Override
    public void isShowView() {
        // INVISIBLE rather than GONE keeps the frame's space in the layout while the call is voice
        // only.
        avchat_remote_video.setVisibility(isVideo ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onScreenshot() {
        boolean ok = AVChatManager.getInstance().takeSnapshot(account);
        // The toast reports only the boolean that takeSnapshot returned.
        Toast.makeText(this, ok ? "截图成功" : "截图失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopVideo() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hangs up before the flag is cleared and before super.onDestroy, so the call ends however
        // the screen closes, including through stopVideo.
        AVChatManager.getInstance().hangUp();
        AVChatProfile.getInstance().setAVChatting(false);
        super.onDestroy();
    }
}
