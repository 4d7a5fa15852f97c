// Stand-in for the messaging service's UI kit (com.netease.nim.uikit): the user info source handed
// to the service at start; the in-memory service needs nothing from it.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {
    public DefaultUserInfoProvider(Context context) {
    }
}
