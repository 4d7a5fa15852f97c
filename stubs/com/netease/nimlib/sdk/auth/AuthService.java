// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): login and logout. A login with a
// non-empty account and token succeeds and makes the account known (named as the account until
// changed); any other fails with code 302.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(302, null);
        }
        NIMClient.account = info.getAccount();
        if (!NIMClient.names.containsKey(NIMClient.account)) {
            NIMClient.names.put(NIMClient.account, NIMClient.account);
        }
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(StatusCode.LOGINED);
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        NIMClient.account = null;
    }
}
