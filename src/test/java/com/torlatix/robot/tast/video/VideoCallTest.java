/*
 * Robolectric tests of the video call screen (AVChatActivity) against singletons that outlive each
 * test: AVChatManager, AVChatProfile's chatting flag and RemoteAssistanceManager's list of strings
 * sent to the robot. The first test places a call from the main list and then drives the screen's
 * controls: direction and video buttons, push to talk, the speaker, switching between video and
 * voice, screenshot and hang-up. The other two tests cover a second call placed while one is up,
 * and incoming calls turned away while busy. Every started activity is taken from the shadow
 * application's queue by open(), which sets the screen that the view, touch and assert helpers
 * read.
 */
package com.torlatix.robot.tast.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.torlatix.robot.tast.MainActivity;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.video.activity.AVChatActivity;
import com.torlatix.robot.tast.video.avchat.AVChatProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video calls with the robot: the call screen and its controls, and incoming calls. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One manager for the whole run, so any call a test leaves open is still the current call in
     * the next test unless idle() hangs it up.
     */
    private final AVChatManager chat = AVChatManager.getInstance();
    /**
     * Holds the activity from the latest open(). The helpers below read it, so they must not run
     * before the first open() of a test.
     */
    private Activity screen;

    @Before
    public void idle() {
        // The three resets keep one test's call, busy flag and recorded robot strings from
        // carrying into the next test.
        chat.hangUp();
        AVChatProfile.getInstance().setAVChatting(false);
        RemoteAssistanceManager.getInstance().sent.clear();
    }

    @Test
    public void callScreenDrivesRobotAndCall() {
        // a user who logged in, with one robot in the list
        for (String account : new String[]{"02_r1", "03_1"}) {
            // The robot account logs in first and the user last, so the user is the account left
            // logged in. Idling after each login lets its answers, which are posted to the main
            // looper, run before the next login starts.
            NIMClient.getService(AuthService.class).login(new LoginInfo(account, "1234"));
            ShadowLooper.idleMainLooper();
        }
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("02_r1", VerifyType.DIRECT_ADD, ""));
        // Stores the remote-assistance login values in preferences before the main screen is
        // built.
        SharedPreferencesUtils.recordLoginInfo(app, "ODY=", "MTM4MDAwMDAwMDA=", "MTIzNDU=", "1234");
        // Runs the friend-add answer and any other posted callbacks, so the list is filled when
        // MainActivity reads it.
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.rlv_user_list)).getChildAt(0).findViewById(R.id.tv_video_talk).performClick();
        // The click should have started AVChatActivity; open() takes that intent and builds the
        // screen from it.
        ActivityController<AVChatActivity> call = open();
        assertEquals("02_r1", screen.getIntent().getStringExtra("account"));
        assertTrue(AVChatProfile.getInstance().isAVChatting());
        // A nonzero id means the manager holds a current call; 127 expects it to drop back to 0
        // after teardown.
        assertTrue(chat.getCurrentChatId() != 0);
        assertEquals(View.VISIBLE, view(R.id.ll_control_all).getVisibility());
        // Controls shown and progress hidden is the connected state; failedCallShowsNoControls
        // expects a different panel.
        assertEquals(View.GONE, view(R.id.control_pb).getVisibility());

        for (int id : new int[]{R.id.left_button, R.id.right_button, R.id.top_button, R.id.buttom_buttom,
                R.id.left_video, R.id.right_video, R.id.top_video, R.id.buttom_video}) {
            touch(id, MotionEvent.ACTION_DOWN);
            touch(id, MotionEvent.ACTION_UP);
        }
        // Each of the 8 buttons sends one string on press and one on release, so there are 16
        // entries at indices 0 to 15. The first four buttons send a direction and "STOP"; the four
        // video buttons send "s_"-prefixed strings.
        assertEquals(Arrays.asList("left", "STOP", "right", "STOP", "top", "STOP", "after", "STOP",
                "s_left", "s_stop", "s_right", "s_stop", "s_top", "s_stop", "s_after", "s_stop"),
                RemoteAssistanceManager.getInstance().sent);
        touch(R.id.left_button, MotionEvent.ACTION_DOWN);
        touch(R.id.left_button, MotionEvent.ACTION_CANCEL);
        // The press adds "left" at index 16, and a cancelled touch must still send "STOP" at index
        // 17, just as a release does.
        assertEquals("STOP", RemoteAssistanceManager.getInstance().sent.get(17));

        // push to talk: the microphone is open only while the talk button is held
        assertTrue(chat.isLocalAudioMuted());
        touch(R.id.microphone_button, MotionEvent.ACTION_DOWN);
        assertFalse(chat.isLocalAudioMuted());
        // The send indicator shows only while the microphone is open.
        assertEquals(View.VISIBLE, view(R.id.iv_isok_send).getVisibility());
        touch(R.id.microphone_button, MotionEvent.ACTION_UP);
        assertTrue(chat.isLocalAudioMuted());
        assertEquals(View.GONE, view(R.id.iv_isok_send).getVisibility());

        view(R.id.shineishengyin).performClick();
        assertTrue(chat.speakerEnabled());
        assertImage(R.id.voice_image, R.mipmap.maikejingyin);

        // to the voice call: no video, no talk button, speaker off, microphone open
        switchMode(AVChatType.AUDIO, View.INVISIBLE, "回家看看", "麦克", R.mipmap.qiehuandianhua, R.mipmap.maike_tow);
        // Entering voice mode turns the speaker off even though it was on, and opens the
        // microphone for good, with no button to hold.
        assertFalse(chat.speakerEnabled());
        assertFalse(chat.isLocalAudioMuted());
        // In voice mode the same button mutes the microphone instead of toggling the speaker.
        view(R.id.shineishengyin).performClick();
        assertTrue(chat.isLocalAudioMuted());
        assertImage(R.id.voice_image, R.mipmap.maike_tow_jing);

        // back to the video: speaker as it was, push to talk again
        switchMode(AVChatType.VIDEO, View.VISIBLE, app.getString(R.string.switch_call), app.getString(R.string.maike_string),
                R.mipmap.huijiakank, R.mipmap.maikejingyin);
        // Back in video mode the speaker is on again, as it was before the switch, and the
        // microphone is muted again for push to talk.
        assertTrue(chat.speakerEnabled());
        assertTrue(chat.isLocalAudioMuted());

        view(R.id.jietu).performClick();
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());

        view(R.id.llyt_control).performClick();
        assertTrue(screen.isFinishing());
        // The call id and the flag are checked only after destroy, so they pass whether the
        // hang-up happens on the click or in the activity's teardown.
        call.destroy();
        assertEquals(0, chat.getCurrentChatId());
        assertFalse(AVChatProfile.getInstance().isAVChatting());
    }

    @Test
    public void failedCallShowsNoControls() {
        // a second call while the first is up
        AVChatActivity.launch(app, "02_robot", AVChatType.VIDEO.getValue(), 1);
        open();
        // The first screen is never destroyed, so its call is still current when the second launch
        // happens.
        AVChatActivity.launch(app, "02_robot", AVChatType.VIDEO.getValue(), 1);
        open();
        // The second screen shows the no-control panel; both the controls and the progress bar
        // stay hidden.
        assertEquals(View.VISIBLE, view(R.id.ll_no_control).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_control_all).getVisibility());
        assertEquals(View.GONE, view(R.id.control_pb).getVisibility());
    }

    @Test
    public void incomingCallOpensScreenOnlyWhenIdle() throws Exception {
        AVChatProfile.getInstance().setAVChatting(true);
        // The busy flag alone is enough to reject call 7.
        assertRejected(7);
        AVChatProfile.getInstance().setAVChatting(false);

        AVChatActivity.launch(app, "02_robot", AVChatType.VIDEO.getValue(), 1);
        ActivityController<AVChatActivity> placed = open();
        // With the flag cleared by hand, call 8 is still rejected while the placed call's screen
        // is alive, so the manager's own current call also counts as busy.
        AVChatProfile.getInstance().setAVChatting(false);
        assertRejected(8);
        placed.destroy();

        // A ringing phone rejects call 9; the idle broadcast that follows clears that state for
        // the next call.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertRejected(9);
        phone(TelephonyManager.EXTRA_STATE_IDLE);

        chat.incomingCall(new AVChatData(10, "02_robot", AVChatType.VIDEO, null));
        // The flag is set as soon as the call comes in, before the screen is built.
        assertTrue(AVChatProfile.getInstance().isAVChatting());
        ActivityController<AVChatActivity> call = open();
        assertEquals(10, chat.getCurrentChatId());
        assertEquals(View.VISIBLE, view(R.id.ll_control_all).getVisibility());

        // once that call is over, the next one is not taken for busy
        call.pause().stop().destroy();
        chat.incomingCall(new AVChatData(11, "02_robot", AVChatType.VIDEO, null));
        open();
        assertEquals(11, chat.getCurrentChatId());
    }

    /** Clicks the mode switch; checks the call type, what shows, and the switch's and voice part's text and image. */
    private void switchMode(AVChatType type, int shown, String switchText, String voiceText, int switchImage, int voiceImage) {
        view(R.id.qiehuantonghua).performClick();
        assertEquals(type, chat.getCallType());
        // These three views share one visibility in each mode: hidden (INVISIBLE) for voice,
        // VISIBLE for video.
        for (int id : new int[]{R.id.avchat_remote_video, R.id.microphone_button, R.id.jietu}) {
            assertEquals(shown, view(id).getVisibility());
        }
        assertText(R.id.gohome_image_text, switchText);
        assertText(R.id.voice_text, voiceText);
        assertImage(R.id.gohome_image, switchImage);
        assertImage(R.id.voice_image, voiceImage);
    }

    private void assertRejected(long chatId) {
        chat.incomingCall(new AVChatData(chatId, "02_robot", AVChatType.VIDEO, null));
        // The last control command must be the chat id followed by ":9"; for call 7 that is "7:9".
        assertEquals(chatId + ":9", chat.getControlCommands().get(chat.getControlCommands().size() - 1));
        // No activity may start: a rejected call opens no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Sends the phone-state broadcast as the system does; the manifest's receiver takes it. */
    private void phone(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        // Lets the receiver in the manifest handle the broadcast before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<AVChatActivity> open() {
        // Takes the intent out of the shadow's queue of started activities, so each open()
        // consumes one launch. If nothing was started, the intent is null and the next line
        // throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity with the captured intent keeps its extras, such as the account
        // checked at 76. setup() takes the activity through create, start and resume.
        ActivityController<AVChatActivity> call = Robolectric.buildActivity(AVChatActivity.class, intent).setup();
        screen = call.get();
        return call;
    }

    private View view(int id) {
        // Searches only the latest screen, so it gives null for an id outside that layout.
        return screen.findViewById(id);
    }

    private void touch(int id, int action) {
        // The event has all-zero times and coordinates, and a meta state of 0. It is sent straight
        // to the view, so the view's touch handling runs without any hit test on its parent.
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void assertText(int id, String text) {
        assertEquals(text, ((TextView) view(id)).getText().toString());
    }

    private void assertImage(int id, int res) {
        // Robolectric's shadow drawable records the resource id it was made from, so this compares
        // resource ids, not pixels.
        assertEquals(res, shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId());
    }
}
