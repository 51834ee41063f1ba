/*
 * Receives the number of seconds left in a countdown.
 */
package com.hm.saas.callback;

public interface ICountdownListener {
    void onCountDown(int secondsLeft);
}
