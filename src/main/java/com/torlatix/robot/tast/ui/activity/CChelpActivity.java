/*
 * Shows a remote desktop session. On setup it opens a connecting dialog, subscribes to EventBus,
 * starts the session with the Base64-decoded stored phone number as provider id and hands the SDK
 * the surface to draw into. CChelpEvent texts posted on the bus then either close the dialog or
 * show a failure message and close the screen half a second later. Holding the speak button
 * streams voice, and leaving the screen stops the session and unsubscribes.
 */
package com.torlatix.robot.tast.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.CommonUtils;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.bean.event.CChelpEvent;
import com.torlatix.robot.tast.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 远程协助
 */
public class CChelpActivity extends BaseActivity {
    @Bind(R.id.cc_desktop)
    public SurfaceView cc_desktop;
    @Bind(R.id.cc_speak_btn)
    public Button cc_speak_btn;
    /**
     * Connecting dialog, kept so that later events and onDestroy can change or close it.
     */
    private AlertDialog show;
    private AlertDialog.Builder dialog;
    @Override
    public int setCreateView() {
        return R.layout.activity_help;
    }

    @Override
    public void setViewData() {
        dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.connection);
        show = dialog.show();
        // Registering before the session starts means a result posted while the session is
        // starting is still delivered here.
        EventBus.getDefault().register(this);
        String providerId = CommonUtils.Base64DecodeToString(SharedPreferencesUtils.getPhoneNumber(getApplicationContext()));
        RemoteAssistanceManager.getInstance().startRemoteDesktopMaster(providerId,(short)0,(short)1);
        RemoteAssistanceManager.getInstance().setSurfaceViewMaster(cc_desktop);
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
    }
    /**
     * EventBus calls this on the main thread for every CChelpEvent posted while this screen is
     * registered; texts other than the two checked here are ignored, as are empty or null texts.
     */
    public void onEventMainThread(CChelpEvent event){
        String text = event.getText();
        if (!TextUtils.isEmpty(text)){
            if (text.equals("ok_help_home")){
                //远程协助连接成功
                show.dismiss();
            }else if(text.equals("error_help_home")){
                //远程协助连接失败
                show.setMessage(getString(R.string.error_connect_failed));
                // The 500 ms delay leaves the failure message on screen briefly before finish.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                       finish();
                    }
                }, 500);

            }

        }

    }
    /**
     * Push-to-talk: voice is on only while the button is held. Returning true consumes the press,
     * so ACTION_UP or ACTION_CANCEL is also delivered here.
     */
    @OnTouch(R.id.cc_speak_btn)
    public boolean help_speak(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RemoteAssistanceManager.getInstance().toggleVoiceMaster(true);
                break;
            case MotionEvent.ACTION_UP:
                RemoteAssistanceManager.getInstance().toggleVoiceMaster(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                RemoteAssistanceManager.getInstance().toggleVoiceMaster(false);
                break;
        }
        return true;
    }
    @OnClick(R.id.close)
    public void close_help(){
     finish();
    }
    @Override
    protected void onDestroy() {
         // Stops the SDK session and the event subscription so that no event reaches a destroyed
         // screen.
         RemoteAssistanceManager.getInstance().stopMaster();
         EventBus.getDefault().unregister(this);
         show.dismiss();
        super.onDestroy();
    }
}
