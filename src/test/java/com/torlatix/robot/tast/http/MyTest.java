/*
 * Each test shows the me-tab fragment against the test server. The server answers the fragment's
 * update-info request with a JSON reply, and the reply's "code" field decides the outcome. me()
 * logs the user in, saves the account, queues that reply, shows and settles the fragment, then
 * checks the request path and both labels before handing back the activity. A code of "1.0" leaves
 * the badge hidden and a click only toasts. A code of "2.0" shows the badge, opens a dialog and
 * downloads from the reply's apkurl. Queued bodies are served in the order they were queued.
 */
package com.torlatix.robot.tast.http;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.fragment.MyFragment;
import com.torlatix.robot.tast.video.config.preference.Preferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab's name, phone and update check. */
public class MyTest extends HttpTestBase {

    private AppCompatActivity me(String version) throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("01_13800000000", "t"));
        Preferences.saveUserAccount("01_13800000000");
        // apkurl points back at the same server, so a later download is served by whatever body is
        // queued next.
        server.enqueue(body("{\"code\":\"" + version + "\",\"des\":\"修复\",\"apkurl\":\"" + server.url("/new.apk") + "\"}"));
        AppCompatActivity activity = show(new MyFragment());
        settle();
        assertEquals("/torlatix-app/updateinfo.html", server.takeRequest().getPath());
        // The two labels differ: the name label shows the full account, while the phone label
        // drops its prefix, so "01_13800000000" gives "13800000000".
        assertEquals("01_13800000000 13800000000", ((TextView) activity.findViewById(R.id.username_text)).getText()
                + " " + ((TextView) activity.findViewById(R.id.usernaie_user)).getText());
        return activity;
    }

    @Test
    public void sameVersionIsCurrent() throws Exception {
        AppCompatActivity activity = me("1.0");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_new_establish).getVisibility());
        activity.findViewById(R.id.rl_uptates).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherVersionOffersUpdateButInstallsOnlySigned() throws Exception {
        AppCompatActivity activity = me("2.0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_new_establish).getVisibility());
        activity.findViewById(R.id.rl_uptates).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本:2.0 修复", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        // Opening the update dialog also clears the badge.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_new_establish).getVisibility());

        // This 10-byte body is what the download will save; it is not an installable package.
        server.enqueue(body("not an apk"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("/new.apk", server.takeRequest().getPath());
        File apk = new File(Environment.getExternalStorageDirectory(), "TorlaTixPhone.apk");
        // A length of 10 shows the whole body was written to external storage.
        assertEquals(10, apk.length());
        assertTrue(activity.findViewById(R.id.rl_uptates).isEnabled());
        // No install screen is started for the unsigned file, and the update row is clickable
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userNotCachedYetShowsThePhone() throws Exception {
        // Only the preference is saved here, with no login, so the fragment has no cached name for
        // this account and still shows the phone.
        Preferences.saveUserAccount("01_13900000000");
        // A reply holding only a version code is enough for the fragment to finish loading.
        server.enqueue(body("{\"code\":\"1.0\"}"));
        AppCompatActivity activity = show(new MyFragment());
        settle();
        assertEquals("13900000000", ((TextView) activity.findViewById(R.id.usernaie_user)).getText().toString());
    }
}
