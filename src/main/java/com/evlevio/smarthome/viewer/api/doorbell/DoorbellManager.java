package com.evlevio.smarthome.viewer.api.doorbell;

/**
 * Doorbell service, handed out by ZJViewerSdk.getSystemService(DOORBELL_SERVICE).
 */
public class DoorbellManager {

    private DoorbellManager() {
    }

    public static DoorbellManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final DoorbellManager INSTANCE = new DoorbellManager();
    }
}
