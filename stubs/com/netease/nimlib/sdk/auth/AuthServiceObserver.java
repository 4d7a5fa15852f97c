// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): observers of the online state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.LinkedHashSet;
import java.util.Set;

public class AuthServiceObserver {
    private final Set<Observer<StatusCode>> observers = new LinkedHashSet<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NIMClient.observe(observers, observer, register);
    }

    /** The server's word that the online state is now code. */
    public void notifyStatus(StatusCode code) {
        NIMClient.notifyObservers(observers, code);
    }
}
