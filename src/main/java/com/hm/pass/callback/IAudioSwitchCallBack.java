/*
 * Single-method callback that delivers an int sound type, with no failure method.
 */
package com.hm.pass.callback;

public interface IAudioSwitchCallBack {
    void onSuccess(int nSoundType);
}
