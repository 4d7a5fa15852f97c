// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the app's source of user info.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
