/*
 * Sets up the NIM messaging and audio/video SDK for the application. The UI kit, notifications,
 * online-state events and an incoming-call observer are set up only in the main process. initVideo
 * must run before anything else here, because inMainProcess, options and loginInfo all read the
 * context it stores. Incoming calls are turned away while a phone call, a one-to-one chat, a team
 * chat or any SDK chat is active. Otherwise the call is marked as in progress and the call
 * activity is launched.
 */
package com.torlatix.robot.tast.application;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.utils.SystemUtil;
import com.torlatix.robot.tast.video.avchat.AVChatProfile;
import com.torlatix.robot.tast.video.avchat.receiver.PhoneCallStateObserver;
import com.torlatix.robot.tast.video.config.preference.Preferences;
import com.torlatix.robot.tast.video.config.preference.UserPreferences;
import com.torlatix.robot.tast.video.event.OnlineStateEventManager;
import com.torlatix.robot.tast.video.team.TeamAVChatHelper;

public class VideoMessage {

    private static VideoMessage message;
    private String type = "registerAVChatIncomingCallObserver";

    private VideoMessage() {

    }

    /**
     * Double-checked locking on the class object, so only one VideoMessage is ever constructed,
     * even when threads race on the first call.
     */
    public static VideoMessage getMessage() {
        if (message == null) {
            synchronized (VideoMessage.class) {
                if (message == null) {
                    message = new VideoMessage();
                }
            }
        }
        return message;
    }

    private Context mContext;

    /**
     * initialize video message
     *
     * @param context
     */
    public void initVideo(Context context) {
        // The context must be stored before NIMClient.init runs, because options() and loginInfo()
        // are evaluated as its arguments and options() reads mContext.
        TorlatixCache.setContext(context);

        //the global context
        mContext = context;

        // sdk initialize
        NIMClient.init(context, loginInfo(), options());

        // A process whose name differs from the package name only gets the base SDK init. The UI
        // kit, call observer, notification toggle and online-state events are set up in the main
        // process alone.
        if (inMainProcess()) {

            NimUIKit.init(context);

            registerAVChatIncomingCallObserver(true);

            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            OnlineStateEventManager.init();
        }
    }

    /**
     * Compares the package name with the process name that SystemUtil reports. For example, a
     * service running in a separately named process yields false.
     */
    public boolean inMainProcess() {
        String packageName = mContext.getPackageName();
        String processName = SystemUtil.getProcessName(mContext);
        return packageName.equals(processName);
    }

    private SDKOptions options() {
        // Storage goes in a folder named after the package, with a nim subfolder, under the
        // external storage directory. The user info provider and read-ack sync across devices are
        // also configured here.
        SDKOptions options = new SDKOptions();

        // config storage path
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName()
                + "/nim";

        // encrypt database
        options.databaseEncryptKey = "NETEASE";

        //provide user information
        options.userInfoProvider = new DefaultUserInfoProvider(mContext);

        //sync multiport
        options.sessionReadAck = true;

        return options;
    }

    // get login information
    private LoginInfo loginInfo() {
        // Returns null unless both the stored account and the stored token are non-empty; only in
        // that case is the account cached in TorlatixCache.
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        LoginInfo info = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // The cached account is lowercased, while LoginInfo receives the account exactly as
            // stored.
            TorlatixCache.setAccount(account.toLowerCase());
            info = new LoginInfo(account, token);
        }

        return info;
    }

    /**
     * The register flag is passed straight to observeIncomingCall, and each call builds a new
     * anonymous observer instance.
     */
    private void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                String extra = data.getExtra();
                Log.e("Extra", "Extra Message->" + extra);

                // reject the call when a phone call or another chat is in progress
                if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                        || AVChatProfile.getInstance().isAVChatting()
                        || TeamAVChatHelper.sharedInstance().isTeamAVChatting()
                        || AVChatManager.getInstance().getCurrentChatId() != 0) {
                    // Busy case: a control command carrying this call's id is sent back and
                    // nothing is launched, so the ongoing phone call or chat is left undisturbed.
                    AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                    return;
                }

                // set as is calling
                AVChatProfile.getInstance().setAVChatting(true);

                // launch activity
                AVChatProfile.getInstance().launchActivity(data, 0);
            }
        }, register);
    }
}
