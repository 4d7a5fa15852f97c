/*
 * Covers adding a robot through the add-family form and deleting one after a confirmation. add()
 * types the robot id and its repeat, idles, clicks add and returns the latest toast, so each
 * refusal is read from its toast. A robot that does not exist is reported in a dialog instead of a
 * toast. "R1" typed twice becomes the robot account "02_r1", while "r1" against "r2" is refused.
 * Deletion first checks for a network, then asks for confirmation, then removes the friend, toasts
 * and finishes.
 */
package com.torlatix.robot.tast.messaging;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.activity.SetRobotUserActivity;
import com.torlatix.robot.tast.ui.activity.TowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RobotTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        Nim.robotAndUser();
    }

    @Test
    public void addRobotRefusesWrongInputAndAddsTheRobot() {
        ActivityController<TowActivity> controller = Robolectric.buildActivity(TowActivity.class,
                new Intent(app, TowActivity.class).putExtra("tow_putname", "addfamily")).setup().recreate();
        TowActivity tow = controller.get();
        // After recreation exactly one fragment is attached, so the rebuild does not stack a
        // second form.
        assertEquals(1, tow.getSupportFragmentManager().getFragments().size());
        // An empty repeat field is refused before any lookup.
        assertEquals(app.getString(R.string.not_allow_empty), add(tow, "r1", ""));
        assertEquals(app.getString(R.string.cc_user_unregister), add(tow, "r1", "r2"));
        // The user's own account is refused even when both fields match.
        assertEquals(app.getString(R.string.add_friend_self_tip), add(tow, Nim.USER, Nim.USER));
        // "r9" names no account, so this outcome is an alert dialog rather than a toast.
        add(tow, "r9", "r9");
        assertEquals(app.getString(R.string.user_not_exsit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // None of the refused inputs left a friend behind.
        assertTrue(NIMClient.getService(FriendService.class).getFriendAccounts().isEmpty());

        assertEquals("添加机器人成功", add(tow, "R1", "R1"));
        // The typed "R1" was lower-cased and given the "02_" prefix, which matches Nim.ROBOT.
        assertEquals(Collections.singletonList(Nim.ROBOT), NIMClient.getService(FriendService.class).getFriendAccounts());
    }

    @Test
    public void deleteRobotAfterConfirm() {
        Nim.addRobot();
        ActivityController<SetRobotUserActivity> controller = Robolectric.buildActivity(SetRobotUserActivity.class,
                new Intent(app, SetRobotUserActivity.class).putExtra("TO_USERS", Nim.ROBOT)).setup();
        SetRobotUserActivity set = controller.get();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click stops at a toast, and no confirmation dialog opens.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(app.getString(R.string.network_is_not_available), Nim.click(set, R.id.rl_delete_root));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Later clicks must go to the recreated instance, so set is replaced.
        set = controller.recreate().get();
        Nim.click(set, R.id.rl_delete_root);
        // The first click only opens the confirmation dialog; the screen stays open.
        assertFalse(set.isFinishing());
        assertEquals(app.getString(R.string.remove_friend_success),
                Nim.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)));
        assertTrue(NIMClient.getService(FriendService.class).getFriendAccounts().isEmpty());
        // Confirming removes the friend, toasts success and closes the screen.
        assertTrue(set.isFinishing());
    }

    private static String add(TowActivity tow, String id, String again) {
        ((EditText) tow.findViewById(R.id.boy_id)).setText(id);
        ((EditText) tow.findViewById(R.id.boy_passwoed)).setText(again);
        // Runs whatever the text changes queued on the main looper before the click happens.
        ShadowLooper.idleMainLooper();
        return Nim.click(tow, R.id.rl_add_tow_family);
    }
}
