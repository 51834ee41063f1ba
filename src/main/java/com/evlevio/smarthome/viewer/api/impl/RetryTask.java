/*
 * Starts a request through a callback and retries it on a timer until it succeeds or runs out of
 * retries. Each time the source is subscribed, onStartRequest runs and its id is stored in the
 * inherited requestId. A result equal to ErrorEnum.ERR ends in an error, and retryWhen turns that
 * error into a one-second wait followed by a fresh attempt. The final outcome is reported once
 * through onRetrySuccess or onRetryFail.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.hm.utils.HmLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.ObservableEmitter;

public class RetryTask extends BaseTask {

    private final String TAG = RetryTask.class.getSimpleName();

    private final String RETRY_FAIL = "retry_fail";
    //重试间隔
    private final int RETRY_INTERVAL = 1000;
    //重试次数
    private final int RETRY_COUNT = 30;

    private boolean isRetry;

    public void startRequestWithRetry(IRetryCallback callback) {
        // One-element array, so the anonymous retry function can change a counter that the
        // enclosing method declares as an effectively final local.
        final int[] retryCount = new int[1];
        isRetry = true;
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // Runs again on every resubscription, so requestId always holds the id from the
                // latest attempt.
                requestId = callback.onStartRequest();
                if (requestId == ErrorEnum.ERR.intValue()) {
                    emitter.onError(new Throwable());
                } else {
                    emitter.onComplete();
                }
            }
        }).retryWhen(new Function() {
            @Override
            public Object apply(Object errors) throws Exception {
                return apply((Observable) errors);
            }

            public ObservableSource apply(Observable oErrors) throws Exception {
                return oErrors.flatMap(new Function() {
                    @Override
                    public Object apply(Object error) throws Exception {
                        return apply((Throwable) error);
                    }

                    public ObservableSource apply(Throwable throwable) throws Exception {
                        // When isRetry is false, any failure ends at once with RETRY_FAIL and no
                        // timer.
                        if (!isRetry) {
                            return Observable.error(new Throwable(RETRY_FAIL));
                        }
                        HmLogUtils.INSTANCE.e(TAG, "link not ready retry:" + retryCount[0]);
                        // The counter rises before the check, so failures 1 through 30 each get a
                        // 1000 ms wait, and the 31st failure gives up. That allows at most 31
                        // attempts in total.
                        if (++retryCount[0] <= RETRY_COUNT) {
                            // The timer's single emission is what makes retryWhen resubscribe and
                            // call onStartRequest again.
                            return Observable.timer(RETRY_INTERVAL, TimeUnit.MILLISECONDS);
                        } else
                            return Observable.error(new Throwable(RETRY_FAIL));
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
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
