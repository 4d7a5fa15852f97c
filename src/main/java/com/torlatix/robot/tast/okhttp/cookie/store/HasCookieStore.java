/*
 * Lets a component expose the CookieStore that holds its cookies.
 */
package com.torlatix.robot.tast.okhttp.cookie.store;

public interface HasCookieStore {
  CookieStore getCookieStore();
}
