package com.torlatix.robot.tast.httpbean;

/**
 * A plain server reply read by BackResponse; nothing reads its members.
 */
public class BackBean {
}
