/*
 * Base class for the app's activities. onCreate sets the subclass layout, binds its views, then
 * calls initExtraData and setViewData in that order. It then registers the activity as the static
 * network listener and reads the current network state. The state is kept in netMobile, which
 * inspectNet fills by polling NetUtil and onNetChange fills when the receiver pushes a change.
 * isNetConnect reads that state.
 */
package com.torlatix.robot.tast.ui.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torlatix.robot.tast.reciver.NetBroadcastReceiver;
import com.torlatix.robot.tast.utils.NetUtil;

public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvent {

    public static NetBroadcastReceiver.NetEvent netEvent;
    /**
     * Last network state code from NetUtil, compared with NETWORK_WIFI, NETWORK_MOBILE and
     * NETWORK_NONE.
     */
    private int netMobile;
    /**
     * Set only in onDestroy and read only on devices below API 17.
     */
    private boolean destroyed = false;

    public abstract int setCreateView();

    public abstract void initExtraData(Bundle savedInstanceState);

    public abstract void setViewData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setCreateView());
        // Binding has to follow setContentView so the views exist, and both subclass hooks run
        // after it so they can use the bound fields.
        ButterKnife.bind(this);

        initExtraData(savedInstanceState);
        setViewData();

        // Each onCreate overwrites this static field, so it refers to the most recently created
        // activity until that one is destroyed.
        netEvent = this;
        inspectNet();
    }

    public boolean inspectNet() {
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile = netMobile;
        isNetConnect();
    }

    /**
     * True for wifi or mobile, false for none and for any other code.
     */
    public boolean isNetConnect() {
        if (netMobile == NetUtil.NETWORK_WIFI)
            return true;
        else if (netMobile == NetUtil.NETWORK_MOBILE)
            return true;
        else if (netMobile == NetUtil.NETWORK_NONE) {
            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The identity check stops an older activity's destruction from clearing the reference
        // held by a newer one.
        if (netEvent == this) {
            netEvent = null;
        }
        super.onDestroy();
    }

    public boolean isDestroyedCompatible() {
        // Activity.isDestroyed exists from API 17; older devices fall back to the local flag or
        // isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return destroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }
}
