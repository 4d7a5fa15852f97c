/*
 * The login screen is driven through its four fields and its login button; login() fills the
 * fields and returns the latest toast after the main looper idles. One activity instance takes
 * three attempts in turn, so the failing attempts must leave it open. An empty captcha is refused
 * by the service, and an empty remote-assistance id logs in but saves nothing. Full input saves
 * the login values, the user account and cached user info, then finishes toward MainActivity.
 */
package com.torlatix.robot.tast.messaging;

import android.app.Application;
import android.widget.EditText;

import com.cutecomm.cchelper.sdk.utils.SharedPreferencesUtils;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.torlatix.robot.tast.MainActivity;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.activity.RegisterActivity;
import com.torlatix.robot.tast.video.config.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginSavesFourValuesAndOpensMain() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // no captcha: the service refuses the login
        assertEquals(app.getString(R.string.login_failed), login(activity, "86", "12345", "13800000000", ""));
        // no remote-assistance id: logged in, but the screen keeps it and saves nothing
        login(activity, "86", "", "13800000000", "1234");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty country code shows the second attempt stored none of the four values.
        assertEquals("", SharedPreferencesUtils.getCountryCode(app));

        login(activity, "86", "12345", "13800000000", "1234");
        // Country code, phone and remote-assistance id are stored transformed rather than as
        // typed, while the captcha is kept exactly as entered.
        assertEquals("ODY=", SharedPreferencesUtils.getCountryCode(app));
        assertEquals("MTM4MDAwMDAwMDA=", SharedPreferencesUtils.getPhoneNumber(app));
        assertEquals("MTIzNDU=", SharedPreferencesUtils.getCutecommId(app));
        assertEquals("1234", SharedPreferencesUtils.getCapthca(app));
        // The account is the phone number with a "03_" prefix, so "13800000000" becomes
        // "03_13800000000".
        assertEquals(Nim.USER, Preferences.getUserAccount());
        assertNotNull(NimUserInfoCache.getInstance().getUserInfo(Nim.USER));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * values must follow the order of ids: country code, remote-assistance id, phone, captcha.
     * Fewer than four throws, and extras are ignored.
     */
    private static String login(RegisterActivity activity, String... values) {
        int[] ids = {R.id.et_country_code, R.id.et_cutecomm_id, R.id.et_phone, R.id.et_captcha};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        // The returned toast can be one left over from an earlier attempt, which is why only the
        // first call's result is checked.
        return Nim.click(activity, R.id.btn_login);
    }
}
