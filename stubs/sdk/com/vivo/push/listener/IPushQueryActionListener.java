/*
 * Stand-in for vivo push's com.vivo.push.listener.IPushQueryActionListener, written from this app's
 * call sites only.
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {

    void onSuccess(String regId);

    void onFail(int errorCode);
}
