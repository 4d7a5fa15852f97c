package com.torlatix.robot.tast.video.team;

/**
 * Group calls: the app places none, so none is ever in progress for the incoming-call check.
 */
public class TeamAVChatHelper {

    private static final TeamAVChatHelper instance = new TeamAVChatHelper();

    public static TeamAVChatHelper sharedInstance() {
        return instance;
    }

    public boolean isTeamAVChatting() {
        return false;
    }
}
