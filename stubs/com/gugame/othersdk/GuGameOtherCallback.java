// Part of the stand-in for the channel SDK: a purchase's result from the channel.
package com.gugame.othersdk;

public interface GuGameOtherCallback {
    void paySusses();

    void payCancal();

    void payFaild(String res);
}
