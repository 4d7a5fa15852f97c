/*
 * Hosts the registration and login fragment. When the fragment reports success with all four
 * credentials present, the activity stores them and moves on to the main screen.
 */
package com.torlatix.robot.tast.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cutecomm.cchelper.sdk.utils.CommonUtils;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.MainActivity;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.ui.fragment.RegisterLoginFragment;

public class RegisterActivity extends BaseActivity implements RegisterLoginFragment.OnRegisterListener {
    private RegisterLoginFragment mRegisterLoginFragment;
    private String type = "RegisterActivity";
    @Override
    public int setCreateView() {
        return R.layout.activity_register;
    }

    @Override
    public void setViewData() {
        mRegisterLoginFragment = new RegisterLoginFragment();
        mRegisterLoginFragment.setOnRegisterListener(this);
        // commitAllowingStateLoss lets the fragment swap run even after the activity's state was
        // saved instead of throwing, and the tag "register" lets the fragment be found later.
        getSupportFragmentManager().beginTransaction().replace(R.id.login, mRegisterLoginFragment, "register").commitAllowingStateLoss();
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {

    }

    @Override
    public void onRegisterSuccess(String mCountryCode, String mCutecommId, String mPhone, String mCaptcha) {
        // If any of the four values is empty, nothing is stored and the user stays here. Country
        // code, phone and id are saved Base64-encoded, while the captcha is saved as given; other
        // screens decode the id and phone but read the captcha directly.
        if (!TextUtils.isEmpty(mCountryCode) && !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mCaptcha) && !TextUtils.isEmpty(mCutecommId)) {
            SharedPreferencesUtils.recordLoginInfo(this.getApplicationContext(), CommonUtils.Base64EncodeToString(mCountryCode), CommonUtils.Base64EncodeToString(mPhone), CommonUtils.Base64EncodeToString(mCutecommId), mCaptcha);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
