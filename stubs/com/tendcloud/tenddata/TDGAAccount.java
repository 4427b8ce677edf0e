// Stand-in for TalkingData's account: it logs what it is given.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * setAccount returns a new instance each call, storing nothing.
 */
public class TDGAAccount {

    public enum AccountType {
        ANONYMOUS
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) {
        Log.i(TalkingDataGA.TAG, "setAccountType " + type);
    }

    public void setGameServer(String gameServer) {
        Log.i(TalkingDataGA.TAG, "setGameServer " + gameServer);
    }
}
