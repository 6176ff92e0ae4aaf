// Stand-in for the phone game service's player client: answers for the account signed in through the sign-in stand-in.
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClient {

    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthManager.getSignedIn();
        return account == null ? PlayersClient.<Player>notSignedIn() : Task.forResult(new Player(account));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        AuthHuaweiId account = HuaweiIdAuthManager.getSignedIn();
        if (account == null) {
            return notSignedIn();
        }
        // Play time is the whole minutes since this account signed in, so 90 s gives 1.
        int minutes = (int) ((System.currentTimeMillis() - account.getSignInTime()) / 60000);
        return Task.forResult(new PlayerExtraInfo(account.getOpenId(), minutes));
    }

    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        if (HuaweiIdAuthManager.getSignedIn() == null) {
            return notSignedIn();
        }
        // Only logs; nothing is stored.
        Log.d(HuaweiIdAuthManager.TAG, "player " + info.playerId + " saved: area=" + info.area
                + " rank=" + info.rank + " role=" + info.role + " sociaty=" + info.sociaty);
        return Task.forResult(null);
    }

    private static <T> Task<T> notSignedIn() {
        return Task.forException(new ApiException(new Status(HuaweiIdAuthManager.NOT_SIGNED_IN, "no player signed in", null)));
    }
}
