// Stand-in for Huawei Mobile Services (stubs/hms), not the real SDK.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    /** A device would draw the buoy over the game; here it is logged. */
    public static class BuoyClient {
        public void showFloatWindow() {
            Log.i("HMS", "float buoy shown");
        }

        public void hideFloatWindow() {
            Log.i("HMS", "float buoy hidden");
        }
    }

    public static class PlayersClient {
        /**
         * The player is built from the signed-in account's display name without asking any
         * service, whereas HMS fetches the player from its game service.
         */
        public Task<Player> getGamePlayer() {
            AuthAccount account = AccountAuthManager.getSignedIn();
            return account == null ? Task.failure(new ApiException(new Status(7400, "not signed in", null)))
                    : Task.success(new Player(account.getDisplayName()));
        }
    }
}
