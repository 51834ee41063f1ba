package com.evlevio.smarthome.viewer.internal.callback;

/**
 * A request that RetryTask starts again while it returns ERR, and the outcome of the retries.
 */
public interface IRetryCallback {
    int onStartRequest();

    void onRetrySuccess();

    void onRetryFail();
}
