/*
 * setUp creates the assistance service for each test, and that service installs its callbacks on
 * the shared manager. The tests therefore play the robot by calling those callbacks, and they read
 * the manager's stopped, voice, callbacks and sent fields. open() builds each screen for robot
 * "02_robot7" and records its controller so tearDown can destroy it, which keeps one test's timers
 * from firing in the next. login() stores the encoded country code, phone and remote-assistance id
 * together with a chosen captcha; an empty captcha makes the robot-settings login fail. Timed
 * steps are checked by advancing the main looper to just before, and then exactly to, each delay.
 */
package com.torlatix.robot.tast.remote;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cutecomm.cchelper.sdk.MasterControlCallbacks;
import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.CommonUtils;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.db.CChelperProvider;
import com.torlatix.robot.tast.service.CChelpService;
import com.torlatix.robot.tast.ui.activity.CChelpActivity;
import com.torlatix.robot.tast.ui.activity.HelpWidowActivity;
import com.torlatix.robot.tast.ui.activity.SetRobotUserActivity;
import com.torlatix.robot.tast.ui.activity.SetRootMusicActivity;
import com.torlatix.robot.tast.utils.Base64Utlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The robot-side screens of remote assistance; the test plays the robot through the SDK's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAssistTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single instance shared by every test and by the screens under test.
     */
    private final RemoteAssistanceManager sdk = RemoteAssistanceManager.getInstance();
    /**
     * A test that destroys a screen early removes its controller from this list first, so tearDown
     * does not destroy it twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.buildService(CChelpService.class).create();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(app, type).putExtra("TO_USERS", "02_robot7")).setup();
        opened.add(c);
        return c.get();
    }

    private static void login(String captcha) {
        SharedPreferencesUtils.recordLoginInfo(RuntimeEnvironment.getApplication(), CommonUtils.Base64EncodeToString("86"),
                CommonUtils.Base64EncodeToString("13800000000"), CommonUtils.Base64EncodeToString("55501"), captcha);
    }

    /**
     * Advances the looper clock by ms and runs every task due within that span; 0 runs only what
     * is already due.
     */
    private static void idle(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // A missing extra prints as "null", so a screen started without TO_USERS reads as the
        // class name followed by "null".
        return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("TO_USERS");
    }

    @Test
    public void robotSettingsLogsInThenOpensHelpWindow() {
        login("1234");
        SetRobotUserActivity a = open(SetRobotUserActivity.class);
        a.findViewById(R.id.rl_set_longrange_torlatix).performClick();
        // The progress bar covers the assistance login until its result is delivered on the next
        // idle.
        assertEquals(View.VISIBLE, a.help_pb.getVisibility());
        idle(0);
        assertEquals(View.GONE, a.help_pb.getVisibility());
        // The help window receives the same robot id the settings screen was opened with.
        assertEquals(HelpWidowActivity.class.getName() + " 02_robot7", started(a));

        login("");
        SetRobotUserActivity b = open(SetRobotUserActivity.class);
        b.findViewById(R.id.rl_set_longrange_torlatix).performClick();
        idle(0);
        assertTrue(ShadowToast.showedToast("远程协助登陆失败"));
        // A failed login stops the manager and starts no screen.
        assertTrue(sdk.stopped);
        assertNull(started(b));
    }

    @Test
    public void helpWindowOpensTheScreenOfTheTappedRow() {
        login("1234");
        // Starts the assistance login directly with the id and captcha that login("1234") stored.
        sdk.startLoginMaster("55501", "1234", 0, 0, "", false);
        Robolectric.setupContentProvider(CChelperProvider.class);
        HelpWidowActivity h = open(HelpWidowActivity.class);
        h.findViewById(R.id.rl_setlookme_time).performClick();
        // Nothing has started at 999 ms; the screen opens only at the full 1000 ms delay.
        idle(999);
        assertNull(started(h));
        idle(1);
        // The remote desktop screen is started without a robot id.
        assertEquals(CChelpActivity.class.getName() + " null", started(h));
        h.findViewById(R.id.rl_call_music).performClick();
        idle(1000);
        // The music row uses the same one-second delay.
        assertEquals(SetRootMusicActivity.class.getName() + " null", started(h));
        assertEquals(View.GONE, h.help_pb.getVisibility());

        // back within the second: no session is requested after the screen is gone
        h.findViewById(R.id.rl_setlookme_time).performClick();
        // Index 0 is the help window, the only screen this test opened; it is destroyed while the
        // delay is still running.
        opened.remove(0).destroy();
        idle(1000);
        assertTrue(sdk.stopped);
    }

    @Test
    public void remoteDesktopConnectsTalksAndClosesOnFailure() {
        CChelpActivity c = open(CChelpActivity.class);
        // With the service's callbacks in place, the connecting dialog has already been dismissed
        // by the time setup returns.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        c.cc_speak_btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The talk button turns voice on while pressed; release or cancel turns it off.
        assertTrue(sdk.voice);
        c.cc_speak_btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(sdk.voice);
        c.cc_speak_btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        c.cc_speak_btn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertFalse(sdk.voice);
        c.findViewById(R.id.close).performClick();
        assertTrue(c.isFinishing());

        // Keeps the service's callbacks and clears the manager's, so the new screen's connecting
        // dialog stays up until a callback is called by hand.
        MasterControlCallbacks service = sdk.callbacks;
        sdk.callbacks = null;
        CChelpActivity f = open(CChelpActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = (TextView) d.findViewById(android.R.id.message);
        assertEquals("正在连接机器人…", message.getText().toString());
        // A start failure keeps the dialog up with a failure message and closes the screen 500 ms
        // later: it is still open at 499 ms and finishing at 500.
        service.onRemoteDesktopStartFailed();
        assertTrue(d.isShowing());
        assertEquals("远程协助连接失败", message.getText().toString());
        idle(499);
        assertFalse(f.isFinishing());
        idle(1);
        assertTrue(f.isFinishing());
    }

    @Test
    public void ringtoneIsRecordedAndSentToTheRobot() throws Exception {
        // Recording needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetRootMusicActivity m = open(SetRootMusicActivity.class);
        m.start.performClick();
        assertEquals("结束录制", m.start.getText().toString());
        // After 8000 ms the countdown has reached zero, and recording can no longer be started.
        idle(8000);
        assertEquals("00:00.00", m.tv_inverted.getText().toString());
        assertFalse(m.start.isEnabled());
        byte[] voice = {35, 33, 65, 77, 82, 10, 1, 2};
        // Overwrites the recorded file with known bytes so that what is sent can be compared.
        FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "ROOTPROMPTTONE/来电提示音.amr"));
        out.write(voice);
        out.close();

        m.bt_set_root.performClick();
        File robot = new File(app.getCacheDir(), "robot.amr");
        // The last string sent to the robot is decoded back into a file with Base64Utlis; equal
        // bytes show the whole ringtone was sent.
        Base64Utlis.decoderBase64File(sdk.sent.get(sdk.sent.size() - 1), robot.getPath());
        assertArrayEquals(voice, Files.readAllBytes(robot.toPath()));
        idle(2999);
        // With no reply, the waiting toast stays the latest until 3000 ms, when the send is
        // reported as failed.
        assertEquals("请稍后，正在发送..", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());

        m.bt_set_root.performClick();
        // A "music_ok" string from the robot reports success at once.
        sdk.callbacks.onReceivedStringFromControlled("music_ok");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        idle(3000);
        // After that reply the 3000 ms failure never fires, so the success toast remains.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // leaving while the count runs stops the timer
        m.action_right_text.performClick();
        // idle(0) lets the right-hand action finish before recording starts again.
        idle(0);
        m.start.performClick();
        idle(1000);
        // Reads the countdown one second in, for comparison after the screen is gone.
        String left = m.tv_inverted.getText().toString();
        // Index 0 is the only screen this test opened.
        opened.remove(0).destroy();
        idle(8000);
        assertEquals(left, m.tv_inverted.getText().toString());
    }
}
