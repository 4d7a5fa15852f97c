// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD
}
