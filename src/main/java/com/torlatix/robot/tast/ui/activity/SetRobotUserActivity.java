/*
 * Settings for one robot contact, whose id arrives in the TO_USERS extra. Tapping the remote row
 * logs in to the remote assistance service with the stored Base64-decoded id and the raw captcha.
 * The resulting CChelpEvent either opens HelpWidowActivity for the same contact or, if no login
 * has succeeded yet, reports failure and stops the session. Tapping delete asks for confirmation,
 * then removes the contact from the IM friend list and closes the screen on success. The screen
 * stays subscribed to the bus until it is destroyed.
 */
package com.torlatix.robot.tast.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.CommonUtils;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.bean.event.CChelpEvent;
import com.torlatix.robot.tast.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 *设置窗口
 */
public class SetRobotUserActivity extends BaseActivity {
    /**
     * Contact id taken from the TO_USERS extra and passed on to HelpWidowActivity and to the
     * friend deletion.
     */
    private String username;
    /**
     * True until the first successful login event.
     */
    private boolean loginPending = true;
    @Bind(R.id.help_pb)
    public ProgressBar help_pb;
    @Override
    public int setCreateView() {
        return R.layout.activity_robot_set;
    }
    public static void actionStart(Activity activity, String user) {
        Intent intent = new Intent(activity, SetRobotUserActivity.class);
        intent.putExtra("TO_USERS", user);
        activity.startActivity(intent);
    }

    /**
     * This screen stays registered while the screens it opens are in front, so it also receives
     * events posted during those screens; loginPending keeps a later failure from stopping a
     * session that has already logged in.
     */
    public void onEventMainThread(CChelpEvent event){
     help_pb.setVisibility(View.GONE);

        if (event.isSuccess()) {
            Toast.makeText(this, "远程协助登陆成功", Toast.LENGTH_SHORT).show();
            loginPending = false;
            //登陆成功，跳入窗口查看界面
            HelpWidowActivity.actionStart(this, username);

        }else {
            if (loginPending){
                Toast.makeText(this, "远程协助登陆失败", Toast.LENGTH_SHORT).show();
                RemoteAssistanceManager.getInstance().stopMaster();
            }
        }
    }
    @Override
    public void setViewData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        username = intent.getStringExtra("TO_USERS");
    }
    @OnClick(R.id.rl_set_longrange_torlatix)
    public void rl_set_longrange_torlatix(){
        //登陆
        help_pb.setVisibility(View.VISIBLE);
        CommonUtils.Base64DecodeToString(SharedPreferencesUtils.getCountryCode(this));
        CommonUtils.Base64DecodeToString(SharedPreferencesUtils.getPhoneNumber(this));
        String providerId = CommonUtils.Base64DecodeToString(SharedPreferencesUtils.getCutecommId(this));
        String capthca = SharedPreferencesUtils.getCapthca(this);
        String address = CommonUtils.getLocalIpAddress();
        RemoteAssistanceManager.getInstance().toggleVoiceMaster(false);
        // The login result arrives later through onEventMainThread, which hides the progress bar
        // shown above.
        RemoteAssistanceManager.getInstance().startLoginMaster(providerId, capthca, 0, 0, address, false);
    }
    @OnClick(R.id.rl_delete_root)
    public void rl_delete_root(){
        //删除好友
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.remove_friend), getString(R.string.remove_friend_tip), true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                DialogMaker.showProgressDialog(SetRobotUserActivity.this, "", true);
                // The deletion runs asynchronously; each callback first dismisses the progress
                // dialog, and only success closes the screen.
                NIMClient.getService(FriendService.class).deleteFriend(username).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(SetRobotUserActivity.this, R.string.remove_friend_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        // Code 408 is shown as the network-unavailable message; any other code is
                        // shown as a raw number.
                        if (code == 408) {
                            Toast.makeText(SetRobotUserActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SetRobotUserActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(SetRobotUserActivity.this, "on exception:" + exception, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // The dialog is built first but shown only while the activity is neither finishing nor
        // destroyed, since showing a dialog over a closing activity can fail.
        if (isFinishing() || isDestroyedCompatible()) {
            return;
        }
        dialog.show();
    }
    @Override
    protected void onDestroy() {
        // Unregisters so that no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
