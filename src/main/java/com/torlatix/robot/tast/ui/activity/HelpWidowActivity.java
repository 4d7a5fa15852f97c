/*
 * Opens a remote assistance connection to one contact and then routes to a follow-up screen.
 * actionStart passes the contact string as the TO_USERS extra. A click on either option row
 * records the choice in index and shows the progress bar. One second later it parses the contact
 * id from that extra and asks the SDK for a connection using the stored Base64-decoded id and the
 * captcha. A "connect_ok" event then opens the desktop screen for index 0 or the music settings
 * screen for index 1, and any event hides the progress bar.
 */
package com.torlatix.robot.tast.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.CommonUtils;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.bean.event.CChelpEvent;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.utils.UserUtils;

import de.greenrobot.event.EventBus;

public class HelpWidowActivity extends BaseActivity {
    @Bind(R.id.help_pb)
    public ProgressBar help_pb;
    private String user;
    /**
     * Result of splitting the contact string; element 1 is the contact id.
     */
    private String[] split;
    /**
     * Selected option: 0 opens CChelpActivity and 1 opens SetRootMusicActivity once connected.
     */
    private int index = 0;
    /**
     * Shared so that onDestroy can drop a connection attempt still waiting in the queue.
     */
    private Handler handler = new Handler();

    @Override
    public int setCreateView() {
        return R.layout.activity_help_widow;
    }

    public static void actionStart(Activity activity, String user) {
        Intent intent = new Intent(activity, HelpWidowActivity.class);
        intent.putExtra("TO_USERS", user);
        activity.startActivity(intent);
    }

    @Override
    public void setViewData() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.rl_setlookme_time)
    public void rl_setlookme_time() {
        //让我看看
        index = 0;
        help_pb.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            public void run() {
                connectViewHelp();
            }
        }, 1000);

    }

    @OnClick(R.id.rl_call_music)
    public void rl_call_music() {
        //调整音量
        index = 1;
        help_pb.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            public void run() {
                connectViewHelp();
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the SDK session before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RemoteAssistanceManager.getInstance().stopMaster();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(CChelpEvent event) {
        String text = event.getText();
        if (!TextUtils.isEmpty(text)) {

            switch (text) {
                case "connect_ok":
                    Toast.makeText(this, "远程协助连接成功", Toast.LENGTH_SHORT).show();
                    if (index == 0) {
                        startActivity(new Intent(this, CChelpActivity.class));
                    } else if (index == 1) {
                        startActivity(new Intent(this, SetRootMusicActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every event, including unrecognised or empty text, so the bar hides even when
        // no screen is opened.
        help_pb.setVisibility(View.GONE);
    }

    private void connectViewHelp() {
        user = getIntent().getStringExtra("TO_USERS");
        // The id follows a "02_" or "03_" marker: for "abc02_77", split("02_") gives ["abc", "77"]
        // and split[1] is "77"; strings without "02_" are split on "03_".
        if (user.contains("02_")) {
            split = user.split("02_");
        } else {
            split = user.split("03_");
        }
        UserUtils.ClientInfo mIMClient = UserUtils.getClientInfoById(this, split[1]);
        String cutecommIdByMe = "";
        String phoneNumByMe = "";
        String name;
        if (mIMClient != null) {
            name = UserUtils.getContactNameByNumber(this, mIMClient.phoneNumber);
            phoneNumByMe = mIMClient.phoneNumber;
            cutecommIdByMe = mIMClient.cutecommId;
        } else {
            name = UserUtils.getContactNameByNumber(this, split[1]);
        }

        requestConnect(split[1], cutecommIdByMe, phoneNumByMe, name);
    }

    private void requestConnect(String userID, String CutecommId, String phone, String userName) {
        String providerId = CommonUtils.Base64DecodeToString(SharedPreferencesUtils.getCutecommId(getApplicationContext()));
        String capthca = SharedPreferencesUtils.getCapthca(getApplicationContext());
        // The outcome is not returned here; this screen reacts only to a CChelpEvent whose text is
        // "connect_ok".
        RemoteAssistanceManager.getInstance().startRequestMaster(providerId, capthca, 0, userID);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing pending callbacks keeps a delayed connectViewHelp from running after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null);
        RemoteAssistanceManager.getInstance().stopMaster();
        super.onDestroy();
    }
}
