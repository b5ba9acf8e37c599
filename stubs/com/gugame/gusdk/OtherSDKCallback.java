// Part of the stand-in for the GuGame billing SDK: what it asks of the channel SDK.
package com.gugame.gusdk;

public interface OtherSDKCallback {
    void pay(String code, String info);

    void orherExit();
}
