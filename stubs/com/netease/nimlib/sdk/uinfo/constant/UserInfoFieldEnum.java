// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the fields of a user's info.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name
}
