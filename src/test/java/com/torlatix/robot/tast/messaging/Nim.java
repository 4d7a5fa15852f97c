package com.torlatix.robot.tast.messaging;

import android.app.Activity;
import android.view.View;

import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.video.config.preference.Preferences;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The other side of the messaging service for the tests: the robot and a user who logged in.
 */
class Nim {
    static final String USER = "03_13800000000";
    static final String ROBOT = "02_r1";

    /** The robot logs in and names itself 小豆; then the user is logged in as the login screen leaves it. */
    static void robotAndUser() {
        login(ROBOT);
        NIMClient.getService(UserService.class).updateUserInfo(Collections.<UserInfoFieldEnum, Object>singletonMap(UserInfoFieldEnum.Name, "小豆"));
        login(USER);
        Preferences.saveUserAccount(USER);
        TorlatixCache.setAccount(USER);
        SharedPreferencesUtils.recordLoginInfo(TorlatixCache.getContext(), "ODY=", "MTM4MDAwMDAwMDA=", "MTIzNDU=", "1234");
    }

    static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "1234"));
        ShadowLooper.idleMainLooper();
    }

    static void addRobot() {
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(ROBOT, VerifyType.DIRECT_ADD, ""));
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view and lets the answers arrive; returns the latest toast. */
    static String click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    static String click(Activity activity, int id) {
        return click(activity.findViewById(id));
    }
}
