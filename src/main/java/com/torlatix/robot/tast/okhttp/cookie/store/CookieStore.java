/*
 * Caches OkHttp cookies per HttpUrl so they can be looked up again by domain; both removal methods
 * report their outcome as a boolean.
 */
package com.torlatix.robot.tast.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    //将cookie进行缓存
    void add(HttpUrl uri, List<Cookie> cookie);

    //从缓存中获得对应域名的所有cookie
    List<Cookie> get(HttpUrl uri);

    //获得所有的cookie
    List<Cookie> getCookies();

    //移除指定域名,cookie
    boolean remove(HttpUrl uri, Cookie cookie);

    //移除所有的cookie
    boolean removeAll();
}
