/*
 * Holds the process Application in one static field. It is reachable both through static methods
 * and through a single Companion instance, so either form of access reads and writes the same
 * value. The field is null until one of the setters is called.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.app.Application;

public final class ApplicationProxy {

    public static Application application;

    public static final Companion Companion = new Companion();

    /**
     * Static forms of the Companion accessors, for callers that reach them as
     * ApplicationProxy.getApplication().
     */
    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ApplicationProxy.application = application;
    }

    public static final class Companion {

        /**
         * Private, so the Companion field holds the only instance.
         */
        private Companion() {}

        public final void setApplication(Application application) {
            ApplicationProxy.application = application;
        }

        public final Application getApplication() {
            return ApplicationProxy.application;
        }
    }
}
