package com.torlatix.robot.tast.video.team;

/**
 * Group calls: the app places none, so only the flag the incoming-call check reads is kept.
 */
public class TeamAVChatHelper {

    private static final TeamAVChatHelper instance = new TeamAVChatHelper();
    private boolean isTeamAVChatting;

    public static TeamAVChatHelper sharedInstance() {
        return instance;
    }

    public boolean isTeamAVChatting() {
        return isTeamAVChatting;
    }

    public void setTeamAVChatting(boolean teamAVChatting) {
        isTeamAVChatting = teamAVChatting;
    }
}
