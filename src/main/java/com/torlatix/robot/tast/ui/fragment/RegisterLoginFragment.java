/*
 * Login form fragment. Its four inputs are bound by annotation, and the button calls login, which
 * trims the inputs and submits a login to the messaging service. The outcome arrives through the
 * service callback: on success the account and token are stored in Preferences, the process-wide
 * account is set in TorlatixCache, and the host's listener is told; on failure or exception only a
 * toast is shown. The BaseFragment hooks do nothing here.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.ui.base.BaseFragment;
import com.torlatix.robot.tast.utils.RobotLog;
import com.torlatix.robot.tast.video.config.preference.Preferences;

/**
 * 登录表单: logs into the messaging service as "03_" + phone with the captcha as token, then hands
 * the four values to the listener.
 */
public class RegisterLoginFragment extends BaseFragment {
    /**
     * Public because the binder class assigns these fields directly.
     */
    @Bind(R.id.et_country_code)
    public EditText et_country_code;
    @Bind(R.id.et_cutecomm_id)
    public EditText et_cutecomm_id;
    @Bind(R.id.et_phone)
    public EditText et_phone;
    @Bind(R.id.et_captcha)
    public EditText et_captcha;

    /**
     * Optional; when unset, a successful login still saves the credentials but tells no one.
     */
    private OnRegisterListener mOnRegisterListener;
    private String type = "RegisterLoginFragment";

    public interface OnRegisterListener {
        void onRegisterSuccess(String mCountryCode, String mCutecommId, String mPhone, String mCaptcha);
    }

    public void setOnRegisterListener(OnRegisterListener listener) {
        mOnRegisterListener = listener;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_register_login;
    }

    @Override
    protected void initExtraData() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_login)
    public void login() {
        final String countryCode = et_country_code.getText().toString().trim();
        final String cutecommId = et_cutecomm_id.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        final String captcha = et_captcha.getText().toString().trim();
        // E.g. phone "12345" gives account "03_12345".
        final String account = "03_" + phone;
        // No input is checked before this call, so empty fields are submitted unchanged.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, captcha)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                RobotLog.log_String(type, "登录成功 " + account);
                // Account and token are saved before the listener runs, so the host can rely on
                // them being stored.
                Preferences.saveUserAccount(account);
                Preferences.saveUserToken(captcha);
                TorlatixCache.setAccount(account);
                if (mOnRegisterListener != null) {
                    // The listener receives the trimmed values, exactly as they were sent.
                    mOnRegisterListener.onRegisterSuccess(countryCode, cutecommId, phone, captcha);
                }
            }

            @Override
            public void onFailed(int code) {
                RobotLog.log_String(type, "登录失败 " + code);
                // The service's code is only logged; the user sees the generic login_failed text.
                Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                // Unlike onFailed, an exception is not logged, only shown as the same toast.
                Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
