// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.jos.games.player;

import java.util.UUID;

/** The signed-in account as a game player: its ids follow from the account, its access token is new each time. */
public class Player {
    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The same kind and display name always give the same id here, whereas HMS assigns player ids
     * on its servers.
     */
    private String id(String kind) {
        return UUID.nameUUIDFromBytes((kind + ":" + displayName).getBytes()).toString();
    }

    public String getAccessToken() {
        return UUID.randomUUID().toString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return id("union");
    }

    public String getOpenId() {
        return id("open");
    }

    public String getPlayerId() {
        return id("player");
    }
}
