/*
 * Stands in for the app's MQTT broker (service/MyMqttService): a Moquette broker on 127.0.0.1 on
 * a free port over TLS (its key in src/test/resources/standin/broker.jks, its certificate the app's
 * raw/emqxsl_ca, which MyMqttService trusts), no persistence, telemetry off. The app backend stand-in
 * (CloudBackend) publishes IoT box status on app/device and sensor alarms on app/push
 * through it; what clients publish (heartbeats, "message arrived" acknowledgements) and subscribe
 * to is kept for tests to read.
 *
 * One broker runs per test class loader; BackendsRule disconnects its clients and clears
 * what it kept around each test.
 */
package com.lanviza.ishome.standin;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public final class PushBroker {

    public static final String DEVICE_TOPIC = "app/device";
    public static final String PUSH_TOPIC = "app/push";
    public static final String HEARTBEAT_TOPIC = "app/heartbeat";
    public static final String ARRIVED_TOPIC = "message_arrived";
    static final String OWN_CLIENT_ID = "standin-backend";

    /** One message a client published. */
    public static final class Published {
        public final String clientId;
        public final String topic;
        public final String payload;

        Published(String clientId, String topic, String payload) {
            this.clientId = clientId;
            this.topic = topic;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return clientId + " -> " + topic + ": " + payload;
        }
    }

    private static PushBroker instance;

    private final Server server = new Server();
    private final List<Published> published = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> subscriptions = Collections.synchronizedSet(new LinkedHashSet<>());

    private PushBroker() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("ssl_port", "0");
        p.setProperty("ssl_provider", "JDK");
        p.setProperty("key_store_type", "jks");
        p.setProperty("jks_path", keyStore());
        p.setProperty("key_store_password", "standin");
        p.setProperty("key_manager_password", "standin");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("use_metrics", "false");
        p.setProperty("use_bugsnag", "false");
        List<InterceptHandler> handlers = new ArrayList<>();
        handlers.add(new Recorder());
        server.startServer(new MemoryConfig(p), handlers);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stopServer));
    }

    /** The running broker of this class loader, started on first use. */
    public static synchronized PushBroker start() {
        if (instance == null) {
            try {
                instance = new PushBroker();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the MQTT broker stand-in", e);
            }
        }
        return instance;
    }

    /** Publishes on the broker of this class loader, if one was started (otherwise nobody listens). */
    static void publishIfRunning(String topic, String payload) {
        PushBroker broker;
        synchronized (PushBroker.class) {
            broker = instance;
        }
        if (broker != null) {
            broker.publish(topic, payload);
        }
    }

    private static String keyStore() throws IOException {
        try {
            return new java.io.File(PushBroker.class.getResource("/standin/broker.jks").toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The address clients connect to: "ssl://127.0.0.1:PORT". */
    public String uri() {
        return "ssl://127.0.0.1:" + server.getSslPort();
    }

    /** Publishes as the backend does (QoS 1, not retained) to every subscriber of the topic. */
    public void publish(String topic, String payload) {
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build();
        server.internalPublish(message, OWN_CLIENT_ID);
    }

    /** What clients published on this topic, oldest first. */
    public List<Published> publishedOn(String topic) {
        List<Published> list = new ArrayList<>();
        synchronized (published) {
            for (Published p : published) {
                if (p.topic.equals(topic)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    /** True when this client has subscribed to this topic filter. */
    public boolean isSubscribed(String clientId, String topic) {
        return subscriptions.contains(clientId + " " + topic);
    }

    /** Ids of the clients connected now. */
    public List<String> connectedClients() {
        List<String> ids = new ArrayList<>();
        for (ClientDescriptor c : server.listConnectedClients()) {
            ids.add(c.getClientID());
        }
        return ids;
    }

    /** Disconnects every client and forgets what was published and subscribed. */
    public void clear() {
        for (String id : connectedClients()) {
            server.disconnectAndPurgeClientState(id);
        }
        published.clear();
        subscriptions.clear();
    }

    private final class Recorder extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "standin-recorder";
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            ByteBuf payload = msg.getPayload();
            byte[] bytes = new byte[payload.readableBytes()];
            payload.getBytes(payload.readerIndex(), bytes);
            published.add(new Published(msg.getClientID(), msg.getTopicName(), new String(bytes, StandardCharsets.UTF_8)));
            super.onPublish(msg);
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter());
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }
    }
}
