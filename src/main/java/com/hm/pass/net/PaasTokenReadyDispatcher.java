package com.hm.pass.net;

import com.evlevio.smarthome.viewer.callback.IPaasTokenReadyListener;
import com.hm.HmSdk;
import com.hm.saas.api.IHMUserInfoManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PaasTokenReadyDispatcher {

    public static final PaasTokenReadyDispatcher INSTANCE = new PaasTokenReadyDispatcher();
    /**
     * A copy-on-write set keeps out duplicate listeners and lets iteration run while other threads
     * register or unregister.
     */
    private static final CopyOnWriteArraySet<IPaasTokenReadyListener> listeners = new CopyOnWriteArraySet<>();

    private PaasTokenReadyDispatcher() {
    }

    public boolean isReady() {
        return HmSdk.Companion.getPassTokenSetSuccess()
                && IHMUserInfoManager.Companion.getPaasToken().length() > 0
                && IHMUserInfoManager.Companion.getPaasAddress().length() > 0;
    }

    /**
     * Each listener fires once, because it is removed from the set after it is called. One registered
     * during the loop is missing from the iterator's snapshot and is picked up by a fresh pass.
     */
    public void notifyReady() {
        Iterator<IPaasTokenReadyListener> iterator = listeners.iterator();

        while(iterator.hasNext()) {
            IPaasTokenReadyListener listener = iterator.next();
            listener.onPaasTokenReady();
            listeners.remove(listener);
            if (!iterator.hasNext()) {
                iterator = listeners.iterator();
            }
        }
    }

    public void register(IPaasTokenReadyListener listener) {
        listeners.add(listener);
    }

    public void unregister(IPaasTokenReadyListener listener) {
        listeners.remove(listener);
    }

}
