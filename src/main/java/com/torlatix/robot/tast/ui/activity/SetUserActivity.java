/*
 * Shows an account's nickname and lets the user change it. actionStart passes the account under
 * the "rootuser" extra, and initExtraData reads it into put_name. setViewData looks that account
 * up in the NIM user-info cache and shows the cached name. rl_set_username opens a dialog, checks
 * that the typed name is not blank, and sends it to UserService.updateUserInfo. The asynchronous
 * callback updates the label only on code 200. rl_set_head has an empty body.
 */
package com.torlatix.robot.tast.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.ui.widgets.ClearEditText;
import com.torlatix.robot.tast.video.widgets.CirImageView;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

public class SetUserActivity extends BaseActivity{
    @Bind({R.id.tv_hind_username})
    public  TextView tv_hind_username;
    /**
     * Account id read from the "rootuser" extra and used as the cache key in setViewData.
     */
    private String put_name;
    private Map<Integer, UserInfoFieldEnum> fieldMap;
    private TextInputLayout til_add_name;
    private ClearEditText ed_set_user;
    private MaterialDialog userDialog;
    private String data;
    @Bind(R.id.iv_my_head)
    public CirImageView iv_my_head;
    private NimUserInfo userInfo;

    /**
     * The extra key must match the one read in initExtraData, or put_name ends up null.
     */
    public static void actionStart(Activity activity,String userName) {
        Intent intent = new Intent(activity, SetUserActivity.class);
        intent.putExtra("rootuser", userName);
        activity.startActivity(intent);
    }

    @Override
    public int setCreateView() {
        return R.layout.activity_set_user;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void setViewData() {
        // put_name must already hold the account; the cached info for it, once there, supplies the
        // name shown.
        userInfo = NimUserInfoCache.getInstance().getUserInfo(put_name);
        // A null means the cache has no entry for the account, and the label keeps the text from
        // the layout.
        if (userInfo != null) {
            tv_hind_username.setText(userInfo.getName());
        }
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
        put_name = getIntent().getStringExtra("rootuser");
    }
    @OnClick(R.id.rl_set_head)
    public void rl_set_head(){

    }

    @OnClick(R.id.rl_set_username)
    public void rl_set_username(){
        // Each click inflates a new dialog view and builds a new MaterialDialog, so ed_set_user,
        // til_add_name and userDialog always point at the latest dialog.
        View setUserView = getLayoutInflater().inflate(R.layout.dialog_set_user, (ViewGroup) findViewById(R.id.dialog));
        til_add_name = (TextInputLayout) setUserView.findViewById(R.id.til_add_name);
        ed_set_user  = (ClearEditText) setUserView.findViewById(R.id.ed_set_user);
        userDialog = new MaterialDialog(this);
        userDialog.setPositiveButton(R.string.Yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() makes whitespace-only input count as empty. For example, "  " becomes "",
                // which shows the error and shakes the field without sending anything.
                final String username = ed_set_user.getText().toString().trim();
                if(TextUtils.isEmpty(username)){
                    til_add_name.setError("请输入昵称");
                    ed_set_user.startShakeAnimation();
                } else{
                    // Only the Name field is put in the map, so only the nickname changes on the
                    // server.
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.Name, username);
                    // The update is asynchronous. The dialog stays open until onResult runs.
                    NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // 200 is success, and only then the label shows the typed name. Any
                            // other code shows the failure toast. In every case the dialog closes.
                            if (code == 200) {
                                Toast.makeText(TorlatixCache.getContext(), R.string.user_info_update_success, Toast.LENGTH_SHORT).show();
                                tv_hind_username.setText(username);
                            } else {
                                Toast.makeText(TorlatixCache.getContext(), R.string.user_info_update_failed, Toast.LENGTH_SHORT).show();
                            }
                            userDialog.dismiss();
                        }
                    });
                }
            }
        });
        userDialog.setNegativeButton(R.string.No, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without sending or changing the label.
                userDialog.dismiss();
            }
        });
        userDialog.setView(setUserView);
        userDialog.show();
    }
}
