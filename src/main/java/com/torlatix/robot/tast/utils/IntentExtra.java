/*
 * Holds public string constants shared across the app, grouped in one class so that a value
 * written by one component and read by another cannot drift apart. Each constant is a fixed
 * literal, so changing a value changes it for every reader and writer at once.
 */
package com.torlatix.robot.tast.utils;

/**
 * Extra数据常量定义
 */
public class IntentExtra {


    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String TOP = "top";
    public static final String MUSIC_OK = "music_ok";
    public static final String ROOTUSER = "rootuser";
    public static final String AFTER = "after";
    public static final String TO_USERS = "TO_USERS";
    public static final String S_TOP = "s_top";
    public static final String S_RIGHT = "s_right";
    public static final String S_LEFT = "s_left";
    public static final String S_AFTER = "_safter";
    public static final String STOP = "STOP";
    public static final String S_STOP = "s_stop";
    public static final String LIVE = "live";
    public static final String LIVEURL = "rtmp://live.example/live/";
    public static final String ADDFAMILY = "addfamily";
    public static final String TOW_PUTNAME = "tow_putname";
    public static final String XIAODOWURI = "http://203.0.113.10/robot-app";
}
