package com.torlatix.robot.tast.httpbean;

/**
 * The weather reply read by WeatherCallBack; nothing reads its members.
 */
public class Root {
}
