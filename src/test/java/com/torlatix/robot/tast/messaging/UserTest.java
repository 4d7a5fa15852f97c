/*
 * Each test starts with the robot and the user logged in. The nickname screen is opened for an
 * account via the "rootuser" extra and shows that account's cached name. Its row opens a dialog
 * whose confirm button rejects blank input with an animation and an error on the input layout.
 * Otherwise the button saves the name, toasts, updates the cache and the label, and closes the
 * dialog. An account with no cached info shows an empty label. The settings screen's exit row logs
 * out, finishes and returns to RegisterActivity.
 */
package com.torlatix.robot.tast.messaging;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.activity.RegisterActivity;
import com.torlatix.robot.tast.ui.activity.SetActivity;
import com.torlatix.robot.tast.ui.activity.SetUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Before
    public void start() {
        Nim.robotAndUser();
    }

    @Test
    public void nicknameRefusesBlankAndSavesAName() {
        SetUserActivity activity = Robolectric.buildActivity(SetUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetUserActivity.class).putExtra("rootuser", Nim.USER)).setup().recreate().get();
        TextView label = (TextView) activity.findViewById(R.id.tv_hind_username);
        // No nickname has been set yet, so the cached name is the account itself.
        assertEquals(Nim.USER, label.getText().toString());
        Nim.click(activity, R.id.rl_set_username);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = (TextView) dialog.findViewById(R.id.ed_set_user);

        // Whitespace alone counts as blank.
        name.setText("  ");
        dialog.findViewById(R.id.btn_p).performClick();
        // A refused entry gets an animation on the field rather than a toast.
        assertNotNull(name.getAnimation());
        assertEquals("请输入昵称", ((TextInputLayout) dialog.findViewById(R.id.til_add_name)).getError().toString());
        // Idling flushes any queued update; the cached name is still the account, so nothing was
        // saved.
        ShadowLooper.idleMainLooper();
        assertEquals(Nim.USER, NimUserInfoCache.getInstance().getUserInfo(Nim.USER).getName());

        name.setText("小明");
        // Nim.click idles after clicking, so the save has landed by the time the toast is read.
        assertEquals(activity.getString(R.string.user_info_update_success), Nim.click(dialog.findViewById(R.id.btn_p)));
        assertEquals("小明", NimUserInfoCache.getInstance().getUserInfo(Nim.USER).getName());
        assertEquals("小明", label.getText().toString());
        // A successful save closes the dialog.
        assertFalse(dialog.isShowing());

        // an account whose info is not cached yet opens with an empty label
        activity = Robolectric.buildActivity(SetUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetUserActivity.class).putExtra("rootuser", "03_nobody")).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_hind_username)).getText().toString());
    }

    @Test
    public void exitLogsOutToLogin() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        Nim.click(activity, R.id.rl_exit);
        assertTrue(activity.isFinishing());
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the client's account field.
        assertNull(NIMClient.account);
    }
}
