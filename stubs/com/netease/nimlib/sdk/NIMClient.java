// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): the entry point, and the whole
// service (a sign-in and messaging server) kept in memory; init() starts it empty. Answers and
// notices reach the app on the main thread.
// For tests and tries: a robot's account becomes known as the robot itself would make it known,
// by logging in through AuthService (then log in again as the user); a change of the online state
// that the server would send (NET_BROKEN, UNLOGIN, KICKOUT) is played by
// getService(AuthServiceObserver.class).notifyStatus(code).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIMClient {
    /** The service's state: known accounts with their names, each account's friends, who is logged in. */
    public static final Map<String, String> names = new HashMap<>();
    public static final Map<String, List<String>> friends = new HashMap<>();
    public static String account;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        names.clear();
        friends.clear();
        services.clear();
        account = null;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static void toggleNotification(boolean on) {
    }

    public static <T> void observe(Set<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** Hands the event to each of the observers on the main thread. */
    public static <T> void notifyObservers(Set<Observer<T>> observers, final T event) {
        final List<Observer<T>> list = new ArrayList<>(observers);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : list) {
                    observer.onEvent(event);
                }
            }
        });
    }
}
