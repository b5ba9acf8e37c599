// Part of the stand-in for the channel SDK: each earlier order, reported at init.
package com.gugame.othersdk;

public interface GuGameOtherInitCallback {
    void payQuery(String payName, boolean success);
}
