/*
 * Stand-in for vivo push's com.vivo.push.IPushActionListener, written from this app's call sites only.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
