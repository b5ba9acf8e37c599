// Part of the stand-in for the GuGame billing SDK: the game's settings that the SDK reports.
package com.gugame.gusdk;

public interface BuyInfoCallback {
    void setHappiness(int id, int j1, int value);

    void onCreateAfter();

    void setOtherKong(String appVer, String payChannelId, String gameId);

    void setdrop(int typeA, int typeB, int typeC);

    void setMianFei(int key);

    void setMonth(int key);

    void setSound(boolean typeA);

    void setKong(int a, int buy, int a3, int a4);

    void setMyDlog(int i);
}
