// Stand-in for the messaging service's UI kit (com.netease.nim.uikit): start-up, and the friend
// count read from the service. It keeps no cache of its own.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class NimUIKit {
    public static void init(Context context) {
    }

    public static void clearCache() {
    }

    public static ContactProvider getContactProvider() {
        return new ContactProvider();
    }

    public static class ContactProvider {
        public int getMyFriendsCount() {
            return NIMClient.getService(FriendService.class).getFriendAccounts().size();
        }
    }
}
