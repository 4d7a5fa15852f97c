// Stand-in for the messaging service's UI kit (com.netease.nim.uikit): the login data-sync state,
// which the in-memory service never has pending, so reset() has nothing to do.
package com.netease.nim.uikit;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void reset() {
    }
}
