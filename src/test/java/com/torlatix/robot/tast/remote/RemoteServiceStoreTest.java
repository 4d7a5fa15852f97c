/*
 * The first test creates the assistance service, takes the callbacks it installed on the manager,
 * and calls them as the robot side would. It checks each resulting toast and records each event
 * posted on the default EventBus through onEventMainThread. Destroying the service removes those
 * callbacks. The second test registers the contacts provider and exercises its user table through
 * the content resolver: row selection, single-row URIs, a limit parameter, updates, deletes and
 * URI matching. It then checks the UserUtils helpers built on the same store.
 */
package com.torlatix.robot.tast.remote;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cutecomm.cchelper.sdk.MasterControlCallbacks;
import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.torlatix.robot.tast.bean.event.CChelpEvent;
import com.torlatix.robot.tast.db.CChelperContent;
import com.torlatix.robot.tast.db.CChelperProvider;
import com.torlatix.robot.tast.service.CChelpService;
import com.torlatix.robot.tast.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    public void onEventMainThread(CChelpEvent e) {
        // An event is recorded by its text when it has one, otherwise as "true" or "false" from
        // its success flag.
        events.add(e.getText() != null ? e.getText() : String.valueOf(e.isSuccess()));
    }

    @Test
    public void serviceTurnsCallbacksIntoEventsAndToasts() {
        ServiceController<CChelpService> service = Robolectric.buildService(CChelpService.class).create();
        MasterControlCallbacks sdk = RemoteAssistanceManager.getInstance().callbacks;
        // Registering only after the service exists means only events from the calls below are
        // recorded.
        EventBus.getDefault().register(this);
        try {
            sdk.onServerError(0);
            assertEquals("服务器错误：登录服务器失败", ShadowToast.getTextOfLatestToast());
            sdk.onServerError(10);
            // Server error 10 shows no toast; the count still holds only the first.
            assertEquals(1, ShadowToast.shownToastCount());
            sdk.onBrokerError(2);
            assertEquals("代理服务器错误：用户密码为空", ShadowToast.getTextOfLatestToast());
            sdk.onBrokerError(25);
            // An unknown broker code falls back to the prefix plus the number, so 25 gives
            // "代理服务器错误：25".
            assertEquals("代理服务器错误：25", ShadowToast.getTextOfLatestToast());
            sdk.onRequestResult(1);
            assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
            sdk.onRequestResult(99);
            // An unknown request result likewise has its code appended, here 99.
            assertEquals("未知错误 ：99", ShadowToast.getTextOfLatestToast());
            sdk.onLoginSuccess();
            assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
            // Seven calls post eight events, so at least one call posts more than one. Every event
            // before the last reports failure, one of them carrying the text "connect_err", and
            // the list ends with the success posted after onLoginSuccess.
            assertEquals(Arrays.asList("false", "false", "false", "false", "false", "connect_err", "false", "true"), events);
            service.destroy();
            // Destroying the service clears the manager's callbacks.
            assertNull(RemoteAssistanceManager.getInstance().callbacks);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this test registered
            // on the shared bus.
            EventBus.getDefault().unregister(this);
        }
    }

    private static ContentValues row(String id, String phone) {
        ContentValues v = new ContentValues();
        v.put("cutecomm_id", id);
        v.put("phone_number", phone);
        return v;
    }

    /**
     * Concatenates the cutecomm_id of every row in cursor order and closes the cursor, so rows a
     * then b give "ab".
     */
    private static String ids(Cursor c) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(c.getColumnIndexOrThrow("cutecomm_id")));
        c.close();
        return sb.toString();
    }

    @Test
    public void contactsStoreThroughContentResolver() {
        Robolectric.setupContentProvider(CChelperProvider.class);
        ContentResolver cr = app.getContentResolver();
        Uri users = CChelperContent.USER_URI;
        Uri a = cr.insert(users, row("a", "1"));
        cr.insert(users, row("b", "2"));
        cr.insert(users, row("c", "3"));
        assertEquals("b", ids(cr.query(users, null, "phone_number=?", new String[]{"2"}, null)));
        // The item URI returned by insert selects only that row.
        assertEquals("a", ids(cr.query(a, null, null, null, null)));
        // The limit parameter caps the result: of three rows ordered by _id, only "a" and "b" come
        // back.
        assertEquals("ab", ids(cr.query(users.buildUpon().appendQueryParameter("limit", "2").build(), null, null, null, "_id")));
        // An update through the item URI reports one changed row.
        assertEquals(1, cr.update(a, row("a", "9"), null, null));
        assertEquals(1, cr.delete(users, "cutecomm_id=?", new String[]{"c"}));
        assertEquals("ab", ids(cr.query(users, null, null, null, "_id")));
        // The integrityCheck path accepts an update but changes no rows.
        assertEquals(0, cr.update(Uri.withAppendedPath(CChelperContent.CONTENT_URI, "integrityCheck"), row("x", "0"), null, null));
        try {
            // A numeric id directly under CONTENT_URI matches no known URI, so the query throws
            // IllegalArgumentException.
            cr.query(ContentUris.withAppendedId(CChelperContent.CONTENT_URI, 5), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        UserUtils.addUser(app, "a", "2");
        // Before addUser the table held "a" with phone "9" and "b" with phone "2"; afterwards it
        // holds only "a", with phone "2".
        assertEquals("a", ids(cr.query(users, null, null, null, null)));
        assertEquals("2", UserUtils.getClientInfoById(app, "a").phoneNumber);
        UserUtils.addProvider(app, "p", "7");
        UserUtils.addProvider(app, "q", "7");
        // Two providers are added with phone "7": looking up "7" returns the later one, "q", and
        // looking up "p" returns null.
        assertEquals("q", UserUtils.getProviderInfoById(app, "7").cutecommId);
        assertNull(UserUtils.getProviderInfoById(app, "p"));
    }
}
