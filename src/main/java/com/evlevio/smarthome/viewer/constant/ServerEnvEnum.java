package com.evlevio.smarthome.viewer.constant;

/**
 * Server environments the SDK can be started against.
 */
public enum ServerEnvEnum {
    PRODUCTION,
    TEST
}
