// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): observers of friend changes.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Friend changes reach these observers at once, inside the addFriend or deleteFriend call, not
 * from the server.
 */
public class FriendServiceObserve {
    private final Set<Observer<FriendChangedNotify>> observers = new LinkedHashSet<>();

    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NIMClient.observe(observers, observer, register);
    }

    void notifyChanged(FriendChangedNotify notify) {
        NIMClient.notifyObservers(observers, notify);
    }
}
