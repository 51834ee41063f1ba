/*
 * Stand-in for info.mqtt.android.service.QoS (Android MQTT service library), written from this app's
 * use of it (app/mqtt/message/MqMessageEntity keeps one per message): the three MQTT QoS levels,
 * in level order (0, 1, 2).
 */
package info.mqtt.android.service;

public enum QoS {
    AT_MOST_ONCE,
    AT_LEAST_ONCE,
    EXACTLY_ONCE
}
