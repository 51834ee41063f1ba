/*
 * Checks that a SerializedSubscriber queues signals that arrive while its downstream is inside
 * onNext. A completion queued this way is delivered after that call returns, later signals are
 * dropped, and the late error goes to the RxJavaPlugins error handler.
 */
package app.reactive.serial;

import static org.junit.Assert.assertEquals;

import io.reactivex.internal.subscriptions.BooleanSubscription;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** Signals that arrive while the downstream is being called (as from another thread) are serialized. */
public class SerializedSubscriberTest {

    private final List<String> seen = new ArrayList<>();
    private final List<Throwable> undeliverable = new ArrayList<>();

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aCompletionQueuedWhileEmittingEndsTheStreamForLaterSignals() {
        // Errors that cannot reach the downstream are sent to this handler; resetPlugins restores
        // the default after each test.
        RxJavaPlugins.setErrorHandler(undeliverable::add);
        // A one-element array lets the anonymous subscriber call back into the serializer that
        // wraps it, which is assigned only after the subscriber is built.
        SerializedSubscriber[] serialized = new SerializedSubscriber[1];
        serialized[0] = new SerializedSubscriber(new Subscriber<Object>() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onNext(Object item) {
                seen.add("next " + item);
                if (item.equals(1)) {
                    // the upstream completes, then misbehaves, while item 1 is still being handled
                    serialized[0].onComplete();
                    serialized[0].onNext(2);
                    serialized[0].onError(new IllegalStateException("late"));
                }
            }

            @Override
            public void onError(Throwable t) {
                seen.add("error " + t.getMessage());
            }

            @Override
            public void onComplete() {
                seen.add("complete");
            }
        });
        serialized[0].onSubscribe(new BooleanSubscription());

        serialized[0].onNext(1);

        // Only the first item and the completion arrive: item 2 is dropped and the error is not
        // delivered downstream.
        assertEquals(List.of("next 1", "complete"), seen);
        assertEquals(1, undeliverable.size());
        assertEquals("late", undeliverable.get(0).getMessage());
    }
}
