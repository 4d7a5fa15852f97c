/*
 * Bridges the remote assistance SDK to the rest of the app. When created, the service registers
 * one callback object with the RemoteAssistanceManager singleton, and it unregisters that object
 * when stopped or destroyed. Each SDK notification it handles becomes a CChelpEvent or
 * SendMusicEvent posted on the default EventBus. Error and result codes are also shown to the user
 * as toasts. The three private helpers build the toast text from string resources, optionally
 * followed by a literal message. Because onBind returns null, the service runs only when started,
 * never bound.
 */
package com.torlatix.robot.tast.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.cutecomm.cchelper.sdk.MasterControlCallbacks;
import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.bean.event.CChelpEvent;
import com.torlatix.robot.tast.bean.event.SendMusicEvent;
import com.torlatix.robot.tast.utils.RobotLog;

import de.greenrobot.event.EventBus;

public class CChelpService extends Service {
    /**
     * Tag passed to RobotLog for this service's log lines.
     */
    private String type = "phone_CChelpService";
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // masterControlCallbacks is already set here even though it is declared below, because
        // field initializers run when the service object is constructed, before the system calls
        // onCreate.
        RemoteAssistanceManager.getInstance().registerMasterControlCallbacks(this.masterControlCallbacks);
    }

    /**
     * The same instance is passed to registration in onCreate and to both unregistration calls, so
     * it must not be replaced while the service is alive.
     */
    private MasterControlCallbacks masterControlCallbacks = new MasterControlCallbacks() {
        public void onServerError(int errorType) {

            // Every server error first posts CChelpEvent(false), so subscribers see a failed state
            // even for codes that show no toast, such as 10, a negative code or anything above 17,
            // because this switch has no default.
            EventBus.getDefault().post(new CChelpEvent(false));
            switch (errorType) {
                // Codes 0 and 3 take the whole reason from resources through serverError. The
                // other listed codes append a literal reason to the error_server prefix through
                // showToast.
                case 0:
                    serverError(R.string.login_server_failed);
                    return;
                case 1:
                    showToast(R.string.error_server, "与转发服务器断开连接");
                    return;
                case 2:
                    showToast(R.string.error_server, "连接转发服务器失败");
                    return;
                case 3:
                    serverError(R.string.friend_exit);
                    return;
                case 4:
                    showToast(R.string.error_server, "已经作为帮助方登录了");
                    return;
                case 5:
                    showToast(R.string.error_server, "验证码错误");
                    return;
                case 6:
                    showToast(R.string.error_server, "密码错误");
                    return;
                case 7:
                    showToast(R.string.error_server, "账号不存在");
                    return;
                case 8:
                    showToast(R.string.error_server, "应用未登记，不合法");
                    return;
                case 9:
                    showToast(R.string.error_server, "应用已经被禁用");
                    return;
                case 11:
                    showToast(R.string.error_server, "作为求助方已登录");
                    return;
                case 12:
                    showToast(R.string.error_server, "语音探测超时");
                    return;
                case 13:
                    showToast(R.string.error_server, "对端语音探测超时");
                    return;
                case 14:
                    showToast(R.string.error_server, "表示当前服务器已满");
                    return;
                case 15:
                    showToast(R.string.error_server, "同ID账号异地登录踢掉");
                    return;
                case 16:
                    showToast(R.string.error_server, "表示服务关闭");
                    return;
                case 17:
                    showToast(R.string.error_server, "表示未付费");
                    return;
            }
        }

        public void onBrokerError(int errorType) {

            // Broker errors also post CChelpEvent(false) before any toast, whatever the code.
            EventBus.getDefault().post(new CChelpEvent(false));
            // Unlike onServerError, this switch has a default, so an unlisted code still produces
            // a toast. For example, code 25 shows the error_broker text followed by the digits 25.
            switch (errorType) {
                case 0:
                    showToast(R.string.error_broker, "无法获取代理服务器IP");
                    return;
                case 1:
                    showToast(R.string.error_broker, "用户ID为空");
                    return;
                case 2:
                    showToast(R.string.error_broker, "用户密码为空");
                    return;
                case 3:
                    showToast(R.string.error_broker, "已经启动了");
                    return;
                case 4:
                    showToast(R.string.error_broker, "代理服务器连接断开");
                    return;
                case 5:
                    showToast(R.string.error_broker, "登录代理服务器失败");
                    return;
                case 6:
                    showToast(R.string.error_broker, "连接代理服务器失败");
                    return;
                case 7:
                    showToast(R.string.error_broker, "登录代理服务器响应超时");
                    return;
                case 8:
                    showToast(R.string.error_broker, "验证码不正确");
                    return;
                case 9:
                    showToast(R.string.error_broker, "密码错误");
                    return;
                case 10:
                    showToast(R.string.error_broker, "其他错误");
                    return;
                case 11:
                    showToast(R.string.error_broker, "无法获取转发服务器地址");
                    return;
                case 12:
                    showToast(R.string.error_broker, "作为求助方已登录");
                    return;
                case 13:
                    showToast(R.string.error_broker, "注册手机号码或者互乐帮ID不存在");
                    return;
                case 14:
                    showToast(R.string.error_broker, "应用未进行登记");
                    return;
                case 15:
                    showToast(R.string.error_broker, "应用已经被禁用");
                    return;
                case 16:
                    showToast(R.string.error_broker, "作为帮助方已登录");
                    return;
                case 17:
                    showToast(R.string.error_broker, "服务器已满");
                    return;
                case 18:
                    showToast(R.string.error_broker, "表示服务关闭");
                    return;
                case 19:
                    showToast(R.string.error_broker, "表示未付费");
                    return;
                default:
                    showToast(R.string.error_broker, errorType + "");
                    return;
            }
        }

        // Shows a short toast and then posts CChelpEvent(true), the only place in this service
        // that posts a true state.
        public void onLoginSuccess() {
            Toast.makeText(getApplicationContext(), "登陆成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new CChelpEvent(true));


        }

        // This and several callbacks below have empty bodies, so the SDK notifications they
        // receive have no effect in this app.
        public void onRequestSuccess(String clientCutecommId, String clientPhone) {
        }

        public void onRequestResult(int result) {
            // Posts CChelpEvent(false) for every result code, before any toast, including codes
            // the switch does not list.
            EventBus.getDefault().post(new CChelpEvent(false));
            switch (result) {
                // Codes 0 to 5 show a long toast from a string resource through requestFailed.
                // Codes 6 to 18 show literal texts. Any other value shows the unknown-error prefix
                // followed by the number; for example, 30 yields that prefix plus 30.
                case 0:
                    requestFailed(R.string.cc_request_failed);
                    return;
                case 1:
                    requestFailed(R.string.cc_other_offline);
                    // Result 1 also posts the connect_err string event after the toast, so
                    // subscribers receive two events for this code: false first, then connect_err.
                    EventBus.getDefault().post(new CChelpEvent("connect_err"));
                    return;
                case 2:
                    requestFailed(R.string.cc_other_busy);
                    return;
                case 3:
                    requestFailed(R.string.cc_other_unregist);
                    return;
                case 4:
                    requestFailed(R.string.cc_account_error);
                    return;
                case 5:
                    requestFailed(R.string.cc_other_reject);
                    return;
                case 6:
                    Toast.makeText(getApplicationContext(), "没有登录", Toast.LENGTH_LONG).show();
                    return;
                case 7:
                    Toast.makeText(getApplicationContext(), "注册手机号码或者CutecommID不存在", Toast.LENGTH_LONG).show();
                    return;
                case 8:
                    Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_LONG).show();
                    return;
                case 9:
                    Toast.makeText(getApplicationContext(), "密码不正确", Toast.LENGTH_LONG).show();
                    return;
                case 10:
                    Toast.makeText(getApplicationContext(), "其他错误，登录失败", Toast.LENGTH_LONG).show();
                    return;
                case 11:
                    Toast.makeText(getApplicationContext(), "应用未登记，不合法", Toast.LENGTH_LONG).show();
                    return;
                case 12:
                    Toast.makeText(getApplicationContext(), "应用已经被禁用", Toast.LENGTH_LONG).show();
                    return;
                case 13:
                    Toast.makeText(getApplicationContext(), "异地登录无法请求", Toast.LENGTH_LONG).show();
                    return;
                case 14:
                    Toast.makeText(getApplicationContext(), "自己无法请求自己", Toast.LENGTH_LONG).show();
                    return;
                case 15:
                    Toast.makeText(getApplicationContext(), "无法获取到请求用户所在的服务器地址", Toast.LENGTH_LONG).show();
                    return;
                case 16:
                    Toast.makeText(getApplicationContext(), "必须先登录，才能发起请求", Toast.LENGTH_LONG).show();
                    return;
                case 17:
                    Toast.makeText(getApplicationContext(), "应用不在同一分组，无法进行通信", Toast.LENGTH_LONG).show();
                    return;
                case 18:
                    Toast.makeText(getApplicationContext(), "当前服务器已满", Toast.LENGTH_LONG).show();
                    return;
                default:
                    Toast.makeText(getApplicationContext(), "未知错误 ：" + result, Toast.LENGTH_LONG).show();
                    return;
            }
        }

        public void onOtherCancelRequestAccepted() {
        }

        public void onOtherCancelRequest() {
        }

        public void onOtherRequest(String cutecommid, String phone, String model, short audioMode, short osType) {
        }

        public void onBuildConnectSuccess() {
            // Posts connect_ok when the SDK reports that the connection was built. It pairs with
            // connect_err, posted in onRequestResult.
            EventBus.getDefault().post(new CChelpEvent("connect_ok"));

        }

        public void onReceivedFrameCountFromControlled(int frameCount) {
        }

        public void onRemoteDesktopResume() {
        }

        public void onRemoteDesktopStartFailed() {
            // Logs under the type tag and then posts error_help_home; onRemoteDesktopConnected
            // posts the matching ok_help_home.
            RobotLog.log_String(type,"远程桌面启动失败");

            EventBus.getDefault().post(new CChelpEvent("error_help_home"));
        }

        public void onRemoteDesktopRespond(boolean accept) {
        }

        public void onRemoteDesktopPause() {
        }

        public void onRemoteDesktopConnected() {
            EventBus.getDefault().post(new CChelpEvent("ok_help_home"));

        }

        public void onRemoteDesktopDisconnected() {
        }

        public void onQueryStatusSingleResult(int status, String cutecommid, String phone) {
        }

        public void onQueryStatusMultiResult(String jsonResult) {
        }

        public void onRespondOtherRequestTimeout() {
        }

        public void onReceivedStringFromControlled(String string) {

            // Only the exact text music_ok, compared case-sensitively, posts SendMusicEvent(true).
            // Any other string from the controlled side is ignored.
            if (string.equals("music_ok")){
                EventBus.getDefault().post(new SendMusicEvent(true));
            }

        }

        public void onRemoteDesktopUpdateH264Data(byte[] data, int length) {
        }
    };

    /**
     * The toast text is the resource text followed directly by the message, with no separator; for
     * example, the error_broker text is followed by the broker reason. The toast is short and uses
     * the service's own context.
     */
    private void showToast(int resId, String msg) {
        StringBuilder sb = new StringBuilder(getString(resId));
        sb.append(msg);
        Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Works like showToast, but the reason also comes from a string resource, so both parts are
     * resource strings joined without a separator.
     */
    private void serverError(int reasonId) {
        StringBuilder sb = new StringBuilder(getString(R.string.error_server));
        sb.append(getString(reasonId));
        Toast.makeText(this, sb.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the makeText overload that takes a resource id directly, with a long duration and the
     * application context, unlike the short toasts built by the two helpers above.
     */
    private void requestFailed(int failedMsgResId) {
        Toast.makeText(getApplicationContext(), failedMsgResId, Toast.LENGTH_LONG).show();
    }

    public boolean stopService(Intent name) {
        // Drops the listener registered in onCreate before passing the call on; onDestroy drops
        // it too, however the service is stopped.
        RemoteAssistanceManager.getInstance().unregisterMasterControlCallbacks(this.masterControlCallbacks);
        return super.stopService(name);
    }

    public void onDestroy() {
        // Unregisters before super.onDestroy, so the listener added in onCreate is removed while
        // the service is still fully set up.
        RemoteAssistanceManager.getInstance().unregisterMasterControlCallbacks(this.masterControlCallbacks);
        super.onDestroy();
    }
}
