// Part of the stand-in for the channel SDK: the player confirmed leaving.
package com.gugame.othersdk;

public interface GuGameOtherExitCallback {
    void GuGameExit();
}
