// Stand-in for the phone game service's player: taken from the signed-in account, signed over its id and sign-in time.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Player {

    private final AuthHuaweiId account;

    public Player(AuthHuaweiId account) {
        this.account = account;
    }

    public String getPlayerId() {
        return account.getOpenId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    /** A newly signed-in player of this stand-in has played no levels yet. */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return String.valueOf(account.getSignInTime());
    }

    public String getPlayerSign() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((getPlayerId() + getSignTs()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
