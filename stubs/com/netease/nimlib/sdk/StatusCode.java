// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the online states.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, LOGINED, KICKOUT, PWD_ERROR;

    /** Kicked out or refused: the service will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
