// Part of the stand-in for the GuGame billing SDK: a purchase's result for the game.
package com.gugame.gusdk;

public interface GuGameCallback {
    void paySusses();

    void payFaild();

    void payCancal();
}
