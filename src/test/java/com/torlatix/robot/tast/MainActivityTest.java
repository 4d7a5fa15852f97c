package com.torlatix.robot.tast;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.service.CChelpService;
import com.torlatix.robot.tast.ui.activity.RegisterActivity;
import com.torlatix.robot.tast.ui.fragment.FindFragment;
import com.torlatix.robot.tast.ui.fragment.UserListFragment;
import com.torlatix.robot.tast.utils.NetUtil;
import com.torlatix.robot.tast.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of start-up, tabs, network state and the dynamic password helper. With no
 * login stored, the main screen finishes and opens registration. With login info recorded, it
 * shows the user list and can switch to the find tab. It follows connectivity broadcasts, and the
 * helper picks a four-digit code out of a message. Robolectric gives each test a fresh
 * application, so the queued service and stored preferences do not carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartGoesToLogin() {
        // The application queues CChelpService before any activity is built, so it is the first
        // started service.
        assertEquals(CChelpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login info, MainActivity finishes during setup and hands off to
        // RegisterActivity.
        assertTrue(activity.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTabs() {
        // Recording login info before the activity is built makes MainActivity stay open and show
        // its tabs.
        SharedPreferencesUtils.recordLoginInfo(app, "ODY=", "MTM4MDAwMDAwMDA=", "MTIzNDU=", "1234");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // The user list is the first tab shown in main_container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof UserListFragment);
        activity.findViewById(R.id.rb_find).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof FindFragment);
        // The find tab is added as the second fragment and the user list is hidden rather than
        // removed, so both stay in the fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void networkStateReachesActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The shadow sets the active network directly, and NetUtil reads it back as mobile.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetUtil.NETWORK_MOBILE, NetUtil.getNetWorkState(app));
        shadowOf(manager).setActiveNetworkInfo(null);
        // Each change is announced with CONNECTIVITY_ACTION and delivered by idling the main
        // looper; after that, isNetConnect reflects the new state.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(NetUtil.NETWORK_NONE, NetUtil.getNetWorkState(app));
        assertFalse(activity.isNetConnect());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isNetConnect());
    }

    @Test
    public void dynamicPasswordIsTheFourDigitNumber() {
        // The four digits inside the message are picked out while the two-digit and five-digit
        // numbers are ignored; a message with only a six-digit number gives the empty string.
        assertEquals("4821", UserUtils.getDynamicPassword("验证码4821，10分钟内有效，客服电话12345"));
        assertEquals("", UserUtils.getDynamicPassword("订单号 123456"));
    }
}
