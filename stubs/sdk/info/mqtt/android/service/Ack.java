/*
 * Stand-in for info.mqtt.android.service.Ack (Android MQTT service library), written from this app's
 * call sites only: AUTO_ACK, a message counts as received once messageArrived has been handed it.
 */
package info.mqtt.android.service;

public enum Ack {
    AUTO_ACK
}
