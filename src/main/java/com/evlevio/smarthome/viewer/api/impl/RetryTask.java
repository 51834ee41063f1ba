package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.hm.utils.HmLogUtils;

import reactive.ObservableStream;
import reactive.ObservableOnSubscribe;
import reactive.OptionClickListener;
import reactive.Observer;

import schedulers.MainScheduler;

import disposables.Subscription;

import java.util.concurrent.TimeUnit;

import functions.ErrorFunction;
import reactive.ValueEmitter;

/**
 * Retries a native request until it returns something other than ERR, or the retry limit is
 * reached.
 */
public class RetryTask extends BaseTask {

    private final String TAG = RetryTask.class.getSimpleName();

    private final String RETRY_FAIL = "retry_fail";
    //重试间隔
    private final int RETRY_INTERVAL = 1000;
    //重试次数
    private final int RETRY_COUNT = 30;

    private boolean isRetry;

    public void startRequestWithRetry(IRetryCallback callback) {
        // A one-element array so the anonymous classes can increment the count. It counts across
        // the whole call.
        final int[] retryCount = new int[1];
        isRetry = true;
        ObservableStream.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ValueEmitter emitter) throws Exception {
                // Runs on the main thread because of subscribeOn. The returned id is kept in
                // requestId.
                requestId = callback.onStartRequest();
                if (requestId == ErrorEnum.ERR.intValue()) {
                    // An error here triggers retryWhen, which decides whether to try again.
                    emitter.onError(new Throwable());
                } else {
                    emitter.onComplete();
                }
            }
        }).retryWhen(new ErrorFunction() {
            @Override
            public Object apply(Object errors) throws Exception {
                return apply((ObservableStream) errors);
            }

            public OptionClickListener apply(ObservableStream oErrors) throws Exception {
                return oErrors.flatMap(new ErrorFunction() {
                    @Override
                    public Object apply(Object error) throws Exception {
                        return apply((Throwable) error);
                    }

                    public OptionClickListener apply(Throwable throwable) throws Exception {
                        // When isRetry is false, the request fails immediately without waiting.
                        if (!isRetry) {
                            return ObservableStream.error(new Throwable(RETRY_FAIL));
                        }
                        HmLogUtils.INSTANCE.e(TAG, "link not ready retry:" + retryCount[0]);
                        // Allows 30 retries after the first attempt, so up to 31 requests about 1
                        // s apart, roughly 30 s in all.
                        if (++retryCount[0] <= RETRY_COUNT) {
                            // Emitting after the delay resubscribes, which calls onStartRequest
                            // again.
                            return ObservableStream.timer(RETRY_INTERVAL, TimeUnit.MILLISECONDS);
                        } else
                            return ObservableStream.error(new Throwable(RETRY_FAIL));
                    }
                });
            }
        }).subscribeOn(MainScheduler.mainThread())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Subscription d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when retries run out or isRetry is false.
                        HmLogUtils.INSTANCE.e(TAG, "request error:" + e.toString());
                        if (callback != null) {
                            callback.onRetryFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onRetrySuccess();
                        }
                    }
                });
    }
}
