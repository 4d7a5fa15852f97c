// Stand-in for the remote-assistance SDK (com.cutecomm.cchelper.sdk): the callbacks the app's CChelpService implements.
package com.cutecomm.cchelper.sdk;

public interface MasterControlCallbacks {
    void onServerError(int errorType);
    void onBrokerError(int errorType);
    void onLoginSuccess();
    void onRequestSuccess(String clientCutecommId, String clientPhone);
    void onRequestResult(int result);
    void onOtherCancelRequestAccepted();
    void onOtherCancelRequest();
    void onOtherRequest(String cutecommid, String phone, String model, short audioMode, short osType);
    void onBuildConnectSuccess();
    void onReceivedFrameCountFromControlled(int frameCount);
    void onRemoteDesktopResume();
    void onRemoteDesktopStartFailed();
    void onRemoteDesktopRespond(boolean accept);
    void onRemoteDesktopPause();
    void onRemoteDesktopConnected();
    void onRemoteDesktopDisconnected();
    void onQueryStatusSingleResult(int status, String cutecommid, String phone);
    void onQueryStatusMultiResult(String jsonResult);
    void onRespondOtherRequestTimeout();
    void onReceivedStringFromControlled(String string);
    void onRemoteDesktopUpdateH264Data(byte[] data, int length);
}
