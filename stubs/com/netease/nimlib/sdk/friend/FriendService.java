// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the logged-in account's friends.
// Adding an account that is not known fails with code 404; each change reaches the
// FriendServiceObserve observers.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, friend lists live in memory and each call answers at once, while the SDK sends the
 * request to its server and reports the result later.
 */
public class FriendService {
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (!NIMClient.names.containsKey(data.getAccount())) {
            return new InvocationFuture<>(404, null);
        }
        if (!mine().contains(data.getAccount())) {
            mine().add(data.getAccount());
        }
        return changed();
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        mine().remove(account);
        return changed();
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(mine());
    }

    private static List<String> mine() {
        List<String> list = NIMClient.friends.get(NIMClient.account);
        if (list == null) {
            list = new ArrayList<>();
            NIMClient.friends.put(NIMClient.account, list);
        }
        return list;
    }

    private static InvocationFuture<Void> changed() {
        NIMClient.getService(FriendServiceObserve.class).notifyChanged(new FriendChangedNotify());
        return new InvocationFuture<>(200, null);
    }
}
