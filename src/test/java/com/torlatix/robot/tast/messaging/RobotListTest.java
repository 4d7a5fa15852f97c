/*
 * Before each test the robot logs in and names itself, then the user logs in, so the messaging
 * service holds both accounts. MainActivity's robot list reflects the user's friends. Adding the
 * robot before the screen opens fills the list, deleting it hides the list in favour of the
 * add-family prompt, and adding again shows the list without rebuilding the screen. Login statuses
 * pushed through status() drive the notify bar's text and visibility. A kick-out finishes the
 * screen, clears the cached account and returns to RegisterActivity.
 */
package com.torlatix.robot.tast.messaging;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.torlatix.robot.tast.MainActivity;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.ui.activity.MessageActivity;
import com.torlatix.robot.tast.ui.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RobotListTest {
    /**
     * Each test assigns this before calling status(), because status() reads its labels.
     */
    private MainActivity main;

    @Before
    public void start() {
        Nim.robotAndUser();
    }

    @Test
    public void listShowsRobotsAndFollowsChanges() {
        // The robot must be a friend before setup() so the list is already filled when the screen
        // is created.
        Nim.addRobot();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rlv_user_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // The row shows the nickname set in robotAndUser, not the account "02_r1".
        assertEquals("小豆", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        row.findViewById(R.id.tv_message_talk).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        NIMClient.getService(FriendService.class).deleteFriend(Nim.ROBOT);
        // Friend changes reach the screen through the main looper, so it must idle before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_add_familys).getVisibility());
        Nim.addRobot();
        // Nim.addRobot idles the looper itself, so the list is visible again at once.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void statusBarAndKickOut() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No robot was added in this test, so the empty list leaves the add prompt showing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_add_familys).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.status_notify_bar).getVisibility());
        assertEquals(main.getString(R.string.net_broken), status(StatusCode.NET_BROKEN));
        assertEquals(View.VISIBLE, main.findViewById(R.id.status_notify_bar).getVisibility());
        assertEquals(main.getString(R.string.nim_status_unlogin), status(StatusCode.UNLOGIN));
        // The logged-in status hides the bar again.
        status(StatusCode.LOGINED);
        assertEquals(View.GONE, main.findViewById(R.id.status_notify_bar).getVisibility());

        status(StatusCode.KICKOUT);
        assertTrue(main.isFinishing());
        assertNull(TorlatixCache.getAccount());
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pushes the status to the service's observer, lets the screen react, then returns the bar's
     * label text.
     */
    private String status(StatusCode code) {
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(code);
        ShadowLooper.idleMainLooper();
        return ((TextView) main.findViewById(R.id.status_desc_label)).getText().toString();
    }
}
