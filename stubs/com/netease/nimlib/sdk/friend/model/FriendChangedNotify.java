// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the notice that friends changed.
package com.netease.nimlib.sdk.friend.model;

public class FriendChangedNotify {
}
