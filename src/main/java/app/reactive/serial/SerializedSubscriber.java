/*
 * Wraps a Reactive Streams subscriber so that onNext, onError and onComplete reach the downstream
 * one at a time and in order, even when called from several threads. A thread that finds another
 * already emitting queues its signal as a NotificationLite entry in a shared list. The emitting
 * thread drains that list in drainLoop before it releases the emitting flag. The volatile done
 * flag is read once without the lock and again under it, so signals after a terminal one are
 * dropped. The downstream gets this object as its Subscription, and request and cancel pass on to
 * upstream.
 */
package app.reactive.serial;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedSubscriber implements FlowableSubscriber, Subscription {
    final Subscriber downstream;
    final boolean delayError;
    Subscription upstream;
    /**
     * True while some thread owns delivery to downstream; read and written only under this
     * object's monitor.
     */
    boolean emitting;
    /**
     * Created lazily for signals that arrive while another thread is emitting; null means nothing
     * is pending.
     */
    AppendOnlyLinkedArrayList queue;
    volatile boolean done;

    public SerializedSubscriber(Subscriber downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // SubscriptionHelper.validate rejects a second subscription, so only the first upstream is
        // kept.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            // Downstream receives this wrapper, not upstream, so its request and cancel calls go
            // through the methods below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void onNext(Object event) {
        if (done) {
            return;
        }
        // A null value cancels upstream and is turned into a NullPointerException error, which
        // ends the stream.
        if (event == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the value is queued, and that thread's drainLoop
            // will deliver it.
            if (emitting) {
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.next(event));
                return;
            }

            emitting = true;
        }
        // Delivery happens outside the lock, so other producers can still queue while downstream
        // is busy.
        downstream.onNext(event);
        drainLoop();
    }

    /**
     * Takes the whole pending list under the lock and replays it outside the lock, repeating until
     * the list is empty. emitting is cleared only when the list is found empty under the lock, so
     * no queued signal is stranded. accept returns true after it delivers a terminal signal, which
     * ends the drain.
     */
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A terminal call after done goes to the global RxJava error handler, so the error is
        // neither lost nor delivered twice.
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(e);
                    // With delayError the error waits behind the queued values. Otherwise setFirst
                    // puts it in the first slot, so it reaches downstream ahead of the queued
                    // values.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }

                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(e);
            return;
        }
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Completion that arrives during another thread's emission is queued after any pending
            // values and delivered by that thread's drain.
            if (emitting) {
                done = true;
                AppendOnlyLinkedArrayList q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }
}
