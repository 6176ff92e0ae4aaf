// Stand-in for the phone game service's real-name information: the signed-in player is a verified adult.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {

    private final String playerId;
    private final int playerDuration;

    public PlayerExtraInfo(String playerId, int playerDuration) {
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    public boolean getIsRealName() {
        return true;
    }

    public boolean getIsAdult() {
        return true;
    }

    public String getPlayerId() {
        return playerId;
    }

    /** Minutes played since sign-in. */
    public int getPlayerDuration() {
        return playerDuration;
    }
}
