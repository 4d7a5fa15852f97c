/*
 * Settings screen whose only action is logging out: tapping the exit row opens the registration
 * screen, closes this one and logs out of the IM service.
 */
package com.torlatix.robot.tast.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.base.BaseActivity;

public class SetActivity extends BaseActivity {
    private TextView tv_ok;
    private TextView tv_cancel;
    private EditText pass_edit;
    private TextView password_no;
    private TextView password_yse;
    private EditText pass_edit_yes;
    private RelativeLayout rl_set_password;
    private SharedPreferences.Editor edit;
    private CheckBox bell_bell;
    private CheckBox bell_shock;
    private CheckBox bell_mute;
    private RelativeLayout rl_set_baojing;
    private CheckBox fire_police;
    private CheckBox police_police;
    private CheckBox stranger_police;

    @Override
    public int setCreateView() {
        return R.layout.activity_set;
    }

    @Override
    public void setViewData() {


    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_exit)
    public void rl_exit() {
        logout();
    }

    private void logout() {
        // finish only marks this activity to close, so the logout call after it still runs in this
        // method; the register screen is started first so that it replaces this one.
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
        NIMClient.getService(AuthService.class).logout();
    }
}
