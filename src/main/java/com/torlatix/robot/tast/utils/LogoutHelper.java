/*
 * Clears client-side session state on logout: two caches are emptied, then the login-sync observer
 * and the drop manager singletons are reset.
 */
package com.torlatix.robot.tast.utils;

import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.torlatix.robot.tast.TorlatixCache;

/**
 * 注销帮助类
 */
public class LogoutHelper {
    public static void logout() {
        // 清理缓存&注销监听
        NimUIKit.clearCache();
        TorlatixCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();

    }
}
