/*
 * Registers an observer with the NIM auth service that logs each login status change under the
 * OnlineState tag.
 */
package com.torlatix.robot.tast.video.event;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.torlatix.robot.tast.utils.RobotLog;

/**
 * Logs each change of the messaging login state.
 */
public class OnlineStateEventManager {

    public static void init() {
        // The final true registers the observer; init keeps no reference to it, so it stays
        // registered.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                RobotLog.log_String("OnlineState", "status " + code);
            }
        }, true);
    }
}
