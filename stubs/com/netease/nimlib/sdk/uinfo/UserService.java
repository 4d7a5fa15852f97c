// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the known accounts' info; an
// unknown account has none (null).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        String name = NIMClient.names.get(account);
        return name == null ? null : new NimUserInfo(account, name);
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> users = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Changes the logged-in account's name; fails with code 302 when nobody is logged in. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (NIMClient.account == null) {
            return new InvocationFuture<>(302, null);
        }
        if (fields.containsKey(UserInfoFieldEnum.Name)) {
            NIMClient.names.put(NIMClient.account, (String) fields.get(UserInfoFieldEnum.Name));
        }
        return new InvocationFuture<>(200, null);
    }
}
