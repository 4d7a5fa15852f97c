/*
 * Inflates the remote-control panel and turns touches and clicks into commands. Touch handlers
 * send a command string to the controlled device through RemoteAssistanceManager on press and a
 * stop string on release. They also unmute local call audio only while the microphone button is
 * held. Click handlers keep three flags: isGoogHome for the current mode, and isSpeaker and
 * isMaike for the audio state of each mode. They update icons and labels from these flags before
 * reporting to the optional ConnectControlCallBack, and every call to that callback is
 * null-checked. setControlView hides the progress view and shows either the controls or the
 * no-control view.
 */
package com.torlatix.robot.tast.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.utils.RobotLog;

/**
 * Remote control panel. Direction and camera buttons send a command string while pressed and a
 * stop string on release. The other buttons switch the audio and call mode and report each change
 * through ConnectControlCallBack.
 */
public class ConnectControlView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * inflate is called with this view as root, so it returns the panel itself and the layout's
     * children are attached directly under it.
     */
    private View mRootView;

    private ImageView left_button;
    private ImageView right_button;
    private ImageView top_button;
    /**
     * The four movement buttons (left, right, top, buttom_buttom) and the four *_video camera
     * buttons are handled only through onTouch.
     */
    private ImageView buttom_buttom;
    private ImageView buttom_video;
    private ImageView top_video;
    private ImageView right_video;
    private ImageView left_video;
    private ImageView voice_image;
    private TextView voice_text;
    private ImageView gohome_image;
    private TextView gohome_image_text;
    private LinearLayout llyt_control;
    private LinearLayout qiehuantonghua;
    private ImageView microphone_button;
    private LinearLayout jietu;

    // 是否开启说话静音
    private boolean isMaike = false;
    /**
     * Speaker state for the home mode. It starts false and is flipped by shineishengyin only while
     * isGoogHome is true.
     */
    private boolean isSpeaker = false;
    // 是否是视频还是 咕噜
    private boolean isGoogHome = true;

    /**
     * After setControlView, control_pb is hidden and exactly one of ll_control_all and
     * ll_no_control is visible.
     */
    private LinearLayout ll_control_all, ll_no_control, control_pb;

    private LinearLayout shineishengyin;
    /**
     * Visible only while the microphone button is pressed.
     */
    private ImageView iv_isok_send;

    /**
     * Unlike the other constructors, this one does not inflate the layout or look up the child
     * views.
     */
    public ConnectControlView(Context context) {
        super(context);
    }

    public ConnectControlView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so inflation and lookup happen only in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public ConnectControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Tag used for RobotLog calls from this view.
     */
    private String type = "ConnectControlView";

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_connect, this);

        iv_isok_send=(ImageView)mRootView.findViewById(R.id.iv_isok_send);

        left_button = (ImageView) mRootView.findViewById(R.id.left_button);
        right_button = (ImageView) mRootView.findViewById(R.id.right_button);
        top_button = (ImageView) mRootView.findViewById(R.id.top_button);
        buttom_buttom = (ImageView) mRootView.findViewById(R.id.buttom_buttom);

        buttom_video = (ImageView) mRootView.findViewById(R.id.buttom_video);
        top_video = (ImageView) mRootView.findViewById(R.id.top_video);
        right_video = (ImageView) mRootView.findViewById(R.id.right_video);
        left_video = (ImageView) mRootView.findViewById(R.id.left_video);

        voice_image = (ImageView) mRootView.findViewById(R.id.voice_image);
        voice_text = (TextView) mRootView.findViewById(R.id.voice_text);
        gohome_image = (ImageView) mRootView.findViewById(R.id.gohome_image);
        gohome_image_text = (TextView) mRootView.findViewById(R.id.gohome_image_text);

        llyt_control = (LinearLayout) mRootView.findViewById(R.id.llyt_control);
        microphone_button = (ImageView) mRootView.findViewById(R.id.microphone_button);

        shineishengyin = (LinearLayout) mRootView.findViewById(R.id.shineishengyin);
        qiehuantonghua = (LinearLayout) mRootView.findViewById(R.id.qiehuantonghua);
        jietu = (LinearLayout) mRootView.findViewById(R.id.jietu);

        ll_control_all = (LinearLayout) mRootView.findViewById(R.id.ll_control_all);
        ll_no_control = (LinearLayout) mRootView.findViewById(R.id.ll_no_control);
        control_pb = (LinearLayout) mRootView.findViewById(R.id.control_pb);

        // The press-and-hold buttons use touch listeners so that both press and release can be
        // seen. The four option areas use plain click listeners.
        left_button.setOnTouchListener(this);
        right_button.setOnTouchListener(this);
        top_button.setOnTouchListener(this);
        buttom_buttom.setOnTouchListener(this);

        buttom_video.setOnTouchListener(this);
        top_video.setOnTouchListener(this);
        right_video.setOnTouchListener(this);
        left_video.setOnTouchListener(this);

        microphone_button.setOnTouchListener(this);

        shineishengyin.setOnClickListener(this);
        qiehuantonghua.setOnClickListener(this);
        jietu.setOnClickListener(this);
        llyt_control.setOnClickListener(this);

    }

    /**
     * Can be called any number of times; each call resets the three panels to match isControl.
     */
    public void setControlView(boolean isControl) {
        control_pb.setVisibility(View.GONE);

        if (isControl) {
            ll_control_all.setVisibility(View.VISIBLE);
            ll_no_control.setVisibility(View.GONE);
        } else {
            ll_control_all.setVisibility(View.GONE);
            ll_no_control.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each button sends its command on ACTION_DOWN and a stop on ACTION_UP or ACTION_CANCEL.
     * Movement buttons stop with "STOP" and camera buttons with "s_stop". ACTION_MOVE sends nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Because true is returned below for every touch, these buttons never receive click or
        // long-click events.
        switch (v.getId()) {

            case R.id.left_button:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // For example, pressing left sends "left", and lifting the finger sends
                        // "STOP". A cancel, such as when a parent view takes over the gesture,
                        // also sends "STOP", so a movement does not keep running after the press
                        // ends.
                        RemoteAssistanceManager.getInstance().sendStringToControlled("left");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RobotLog.log_String(type, "抬起了");
                        RemoteAssistanceManager.getInstance().sendStringToControlled("STOP");
                        break;
                }
                break;


            case R.id.right_button:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("right");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("STOP");
                        break;
                }
                break;


            case R.id.top_button:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("top");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("STOP");
                        break;
                }
                break;


            case R.id.buttom_buttom:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bottom movement button sends "after", and its camera counterpart
                        // further down sends "s_after".
                        RemoteAssistanceManager.getInstance().sendStringToControlled("after");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("STOP");
                        break;
                }
                break;


            case R.id.left_video:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Camera commands carry an "s_" prefix, and every camera button stops with
                        // "s_stop" rather than "STOP".
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_left");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_stop");
                        break;
                }
                break;

            case R.id.right_video:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_right");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_stop");
                        break;
                }
                break;

            case R.id.top_video:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_top");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_stop");
                        break;
                }
                break;

            case R.id.buttom_video:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_after");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        RemoteAssistanceManager.getInstance().sendStringToControlled("s_stop");
                        break;
                }
                break;

            case R.id.microphone_button:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Push-to-talk: local audio is unmuted for exactly as long as the press
                        // lasts and muted again on release or cancel. The indicator follows the
                        // same timing.
                        iv_isok_send.setVisibility(VISIBLE);
                        AVChatManager.getInstance().muteLocalAudio(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        iv_isok_send.setVisibility(GONE);
                        AVChatManager.getInstance().muteLocalAudio(true);
                        break;
                }
                break;
        }

        // Also returned for any view id not listed above.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 说话静音
            case R.id.shineishengyin:

                // The flag this button flips depends on the mode: isSpeaker on the home view and
                // isMaike in full screen. The icon is picked from the value before the flip.
                if (isGoogHome) {
                    // 主页
                    if (isSpeaker) {
                        // For example, on the home view with isSpeaker false the icon becomes
                        // maikejingyin, isSpeaker becomes true and onOpenSpeaker(true) is sent.
                        voice_image.setImageResource(R.mipmap.maike);
                    } else {
                        voice_image.setImageResource(R.mipmap.maikejingyin);
                    }
                    isSpeaker = !isSpeaker;
                    if (mConnectControlCallBack != null)
                        mConnectControlCallBack.onOpenSpeaker(isSpeaker);
                } else {
                    // 全屏
                    if (isMaike) {
                        voice_image.setImageResource(R.mipmap.maike_tow);
                    } else {
                        voice_image.setImageResource(R.mipmap.maike_tow_jing);
                    }


                    // For example, in full screen with isMaike false the icon becomes
                    // maike_tow_jing, isMaike becomes true and onMaike(true) is sent.
                    isMaike = !isMaike;
                    if (mConnectControlCallBack != null)
                        mConnectControlCallBack.onMaike(isMaike);
                }
                break;
            // 切换视频
            case R.id.qiehuantonghua:
                // isGoogHome still holds the mode being left here, because it is flipped only at
                // the end of this case.
                if (isGoogHome) {

                    // 全屏呼叫
                    gohome_image_text.setText("回家看看");
                    // INVISIBLE keeps the button's space in the layout but makes push-to-talk
                    // unavailable in full screen.
                    microphone_button.setVisibility(View.INVISIBLE);
                    gohome_image.setImageResource(R.mipmap.qiehuandianhua);

                    if (isMaike) {
                        // This mapping matches the one in shineishengyin after its flip: isMaike
                        // true goes with maike_tow_jing, so the icon shows the stored state when
                        // entering full screen.
                        voice_image.setImageResource(R.mipmap.maike_tow_jing);
                    } else {
                        voice_image.setImageResource(R.mipmap.maike_tow);
                    }

                    // Entering full screen turns the speaker off and reapplies the saved microphone
                    // state.
                    if (mConnectControlCallBack != null) {
                        mConnectControlCallBack.onOpenSpeaker(false);
                        mConnectControlCallBack.onMaike(isMaike);
                    }
                    voice_text.setText("麦克");
                    // The screenshot area is hidden in full screen and shown again on the home
                    // view.
                    jietu.setVisibility(View.INVISIBLE);
                } else {
                    // 主页视频
                    gohome_image_text.setText(R.string.switch_call);
                    microphone_button.setVisibility(View.VISIBLE);
                    gohome_image.setImageResource(R.mipmap.huijiakank);

                    // As in the home branch of shineishengyin, isSpeaker true goes with
                    // maikejingyin, so the restored icon agrees with the stored speaker state.
                    if (isSpeaker) {
                        voice_image.setImageResource(R.mipmap.maikejingyin);
                    } else {
                        voice_image.setImageResource(R.mipmap.maike);
                    }

                    // Returning to the home view restores the saved speaker state and forces the
                    // microphone on.
                    if (mConnectControlCallBack != null) {
                        mConnectControlCallBack.onOpenSpeaker(isSpeaker);
                        mConnectControlCallBack.onMaike(true);
                    }
                    voice_text.setText(R.string.maike_string);

                    jietu.setVisibility(View.VISIBLE);

                }
                // Sent after the mode-specific audio calls and before the flip, so onSwitchCall
                // receives the mode being left: true when switching into full screen.
                if (mConnectControlCallBack != null) {
                    mConnectControlCallBack.onSwitchCall(isGoogHome);
                    mConnectControlCallBack.isShowView();
                }

                isGoogHome = !isGoogHome;
                break;
            case R.id.jietu:
                // Forwards the screenshot request; the view itself does nothing else.
                if (mConnectControlCallBack != null)
                    mConnectControlCallBack.onScreenshot();
                break;
            case R.id.llyt_control:
                // A tap on the llyt_control area asks the callback to stop the video.
                if (mConnectControlCallBack != null)
                    mConnectControlCallBack.stopVideo();
                break;
            default:
                break;
        }
    }


    /**
     * Null is accepted: onClick checks for it, and onTouch never uses the callback.
     */
    public void setConnectControlCallBack(ConnectControlCallBack connectControlCallBlack) {
        mConnectControlCallBack = connectControlCallBlack;
    }

    private ConnectControlCallBack mConnectControlCallBack;


    /**
     * isSpeaker and isMaike carry the new audio state, while isGoogHome carries the mode held
     * before the switch.
     */
    public interface ConnectControlCallBack {
        void onOpenSpeaker(boolean isSpeaker);

        void onMaike(boolean isMaike);

        void onSwitchCall(boolean isGoogHome);

        void onScreenshot();

        void stopVideo();

        void isShowView();
    }

}
