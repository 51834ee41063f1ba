package com.lanviza.ishome.standin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The host's side of a receiver registered at run time: Android hands its onReceive the context
 * the receiver was registered on (ContextImpl keeps getOuterContext(): the Activity, for a receiver
 * an activity registers; the pom has Robolectric give each activity a context of its own), where
 * Robolectric hands it the context the broadcast was sent from. This shadow registers such a
 * receiver behind one that passes the registering context on, as Android does; the rest is
 * Robolectric's ContextImpl shadow as is.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowReceiverContextImpl extends ShadowContextImpl {

    /** The app's receivers and what is registered for each. */
    private static final Map<BroadcastReceiver, BroadcastReceiver> REGISTERED = new IdentityHashMap<>();

    @RealObject
    private Context contextImpl;

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(onOuterContext(receiver), filter);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return super.registerReceiver(onOuterContext(receiver), filter, flags);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
            Handler scheduler) {
        return super.registerReceiver(onOuterContext(receiver), filter, broadcastPermission, scheduler);
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
            Handler scheduler, int flags) {
        return super.registerReceiver(onOuterContext(receiver), filter, broadcastPermission, scheduler, flags);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver registered;
        synchronized (REGISTERED) {
            registered = REGISTERED.remove(receiver);
        }
        super.unregisterReceiver(registered == null ? receiver : registered);
    }

    private BroadcastReceiver onOuterContext(BroadcastReceiver receiver) {
        if (receiver == null) {
            return null;
        }
        Context outer = ReflectionHelpers.callInstanceMethod(contextImpl, "getOuterContext");
        BroadcastReceiver registered = new OuterContextReceiver(receiver, outer == null ? contextImpl : outer);
        synchronized (REGISTERED) {
            REGISTERED.put(receiver, registered);
        }
        return registered;
    }

    /** Hands the broadcast to the app's receiver with the context it was registered on. */
    private static final class OuterContextReceiver extends BroadcastReceiver {
        private final BroadcastReceiver receiver;
        private final Context context;

        OuterContextReceiver(BroadcastReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public void onReceive(Context sender, Intent intent) {
            receiver.onReceive(context, intent);
        }
    }
}
