/*
 * Tests the find tab, the live channel list in TowActivity and the live player against
 * HttpTestBase's mock server. page builds a list response from status values. live starts
 * TowActivity in live mode, lets its first request complete and returns it. The tests cover
 * opening the list and the download dialog, filtering and paging the list, opening and playing a
 * channel, and the empty and error cases.
 */
package com.torlatix.robot.tast.http;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.live.activity.NEVideoPlayerActivity;
import com.torlatix.robot.tast.ui.activity.TowActivity;
import com.torlatix.robot.tast.ui.fragment.FindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import android.media.MediaPlayer;
import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab, the live list and the live player, against the local server. */
public class LiveTest extends HttpTestBase {

    /**
     * Channel i gets cid ci and name 频道i; for example, page(1, 0) gives 频道0 with status 1 and 频道1
     * with status 0, while page() gives an empty list under code 200.
     */
    private static MockResponse page(int... statuses) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < statuses.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"status\":").append(statuses[i])
                    .append(",\"cid\":\"c").append(i).append("\",\"name\":\"频道").append(i).append("\"}");
        }
        return body("{\"code\":200,\"ret\":{\"list\":[" + list + "]}}");
    }

    private TowActivity live(MockResponse response) throws Exception {
        // The response must be queued before the activity is built, because its first request goes
        // out during setup.
        server.enqueue(response);
        TowActivity activity = Robolectric.buildActivity(TowActivity.class,
                new Intent().putExtra("tow_putname", "live")).setup().get();
        settle();
        return activity;
    }

    private static String title(ListView list, int row) {
        // Builds a fresh row view for the position and reads its title text.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_live_title)).getText().toString();
    }

    @Test
    public void findOpensLiveAndDownloadDialog() {
        AppCompatActivity activity = show(new FindFragment());
        activity.findViewById(R.id.tv_public_torlatix).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("live", intent.getStringExtra("tow_putname"));
        // Runs the main looper so ButterKnife re-enables clicks; otherwise the second click would
        // be ignored.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_dial).performClick();
        ArrayList<View> views = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, "下载小豆APP", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, views.size());
        // The dialog's custom view is read from its AlertController field so the test can check
        // that it shows the or_code image.
        ImageView picture = (ImageView) ReflectionHelpers.getField(ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mAlert"), "mView");
        assertEquals(R.mipmap.or_code, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void liveListPagesAndPlays() throws Exception {
        // Ten channels with the second at status 0: only the nine with status 1 are listed, so row
        // 1 is 频道2.
        TowActivity activity = live(page(1, 0, 1, 1, 1, 1, 1, 1, 1, 1));
        // The first page request posts pnum 1 with sort 1.
        assertEquals("{\"pnum\":1,\"sort\":1}", server.takeRequest().getBody().readUtf8());
        ListView list = (ListView) activity.findViewById(R.id.live_lv);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("频道0 频道2", title(list, 0) + " " + title(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.live_pb).getVisibility());

        // scrolled to the end: page 2 is asked once while pending, again after it failed; it is
        // empty and ends paging
        list.setSelection(8);
        // A layout tall enough for every row puts the last row on screen, so the scroll listener
        // sees that the end of the list was reached.
        list.layout(0, 0, 480, 20000);
        // The listener is read from the ListView field and called directly instead of simulating a
        // scroll.
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener");
        server.enqueue(new MockResponse().setResponseCode(500));
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Two idle events while page 2 is still pending send only one request, which settle then
        // completes with the queued 500.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals(2, server.getRequestCount());
        assertEquals("{\"pnum\":2,\"sort\":1}", server.takeRequest().getBody().readUtf8());
        server.enqueue(page());
        // After the failure the next idle asks for page 2 again; the empty page ends paging and
        // removes the scroll listener.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        assertEquals("{\"pnum\":2,\"sort\":1}", server.takeRequest().getBody().readUtf8());
        assertNull(ReflectionHelpers.getField(list, "mOnScrollListener"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_live).getVisibility());

        // A row opens the player, which plays once its surface is there and releases on leaving
        list.getAdapter().getView(1, null, list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String url = "rtmp://ve2670c47.live.126.net/live/c2";
        assertEquals(url + " livestream software", intent.getStringExtra("videoPath") + " "
                + intent.getStringExtra("media_type") + " " + intent.getStringExtra("decode_type"));
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer created, so the test can check that none exists before the
        // surface does.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // Registers the URL with the shadow player: 1000 is the duration and 0 the preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<NEVideoPlayerActivity> player = Robolectric.buildActivity(NEVideoPlayerActivity.class, intent).setup();
        assertTrue(players.isEmpty());
        SurfaceView surface = (SurfaceView) player.get().findViewById(R.id.video_view);
        // Announcing a surface to each holder callback is what makes the player create and start
        // its MediaPlayer.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Destroying the activity releases the player, which leaves it in END.
        player.destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void emptyPageAndServerError() throws Exception {
        // A page whose only channel has status 0 and a page with no channels both leave no rows,
        // so tv_live is shown.
        TowActivity empty = live(page(0));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_live).getVisibility());
        TowActivity none = live(page());
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_live).getVisibility());
        // A 500 shows a toast containing the code and still hides the progress bar.
        TowActivity failed = live(new MockResponse().setResponseCode(500));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));
        assertEquals(View.GONE, failed.findViewById(R.id.live_pb).getVisibility());
    }
}
