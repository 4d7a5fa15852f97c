/*
 * Lazily created singleton that starts and releases the shared RemoteAssistanceManager. Callers
 * get it through getChelpMessage, call initCChelp once with a context before using remote
 * assistance, and call close to release the manager.
 */
package com.torlatix.robot.tast.application;

import android.content.Context;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;

public class CChelpMessage {

    private static CChelpMessage cChelpMessage;

    private CChelpMessage(){
    }

    /**
     * Double-checked locking: the outer null test avoids the lock after creation, and the inner
     * test stops two racing threads from both constructing an instance.
     */
    public static CChelpMessage getChelpMessage(){
        if (cChelpMessage == null) {
            synchronized (CChelpMessage.class) {
                if (cChelpMessage == null) {
                    cChelpMessage = new CChelpMessage();
                }
            }
        }
        return cChelpMessage;
    }

    private Context mContext;

    /**
     * initialize CChelp
     */
    public void initCChelp(Context context) {
        mContext = context;
        RemoteAssistanceManager.getInstance().init(context);
        RemoteAssistanceManager.getInstance().setDebugMode(true);

    }

    /**
     * close RemoteAssistanceManager
     */
    public void close() {
        RemoteAssistanceManager.getInstance().release();
    }
}
