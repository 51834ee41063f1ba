/*
 * Stand-in for info.mqtt.android.service.MqttAndroidClient (Android MQTT service library), written
 * from this app's call sites only (service/MyMqttService). It hands each call on to a real Eclipse
 * Paho MqttAsyncClient (in-memory persistence) and, as an Android client does, calls the app's
 * MqttCallback and IMqttActionListener on the main thread.
 */
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {

    private final String serverUri;
    private final String clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MqttCallback callback;
    private MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverUri, String clientId, Ack ackType) {
        this.serverUri = serverUri;
        this.clientId = clientId;
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) throws MqttException {
        if (client == null) {
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(new MainThreadCallback());
        }
        return client.connect(options, userContext, listener == null ? null : new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                mainHandler.post(() -> listener.onSuccess(asyncActionToken));
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                mainHandler.post(() -> listener.onFailure(asyncActionToken, exception));
            }
        });
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return connected().subscribe(topic, qos);
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        return connected().publish(topic, payload, qos, retained);
    }

    /** Starts ending the connection, if any; as the Android client does, a failure comes only through the token. */
    public IMqttToken disconnect() throws MqttException {
        return isConnected() ? client.disconnect() : new MqttToken(clientId);
    }

    /** The Android client unbinds its service here; this stand-in binds none, so there is nothing to free. */
    public void unregisterResources() {
    }

    /** Ends the connection, if any (its DISCONNECT given 100 ms on the way out), and frees the client. */
    public void close() throws MqttException {
        if (client != null) {
            if (client.isConnected()) {
                client.disconnectForcibly(0, 100);
            }
            client.close();
            client = null;
        }
    }

    private MqttAsyncClient connected() throws MqttException {
        if (client == null) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        return client;
    }

    /** Passes Paho's callbacks on to the app's callback on the main thread. */
    private class MainThreadCallback implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {
            mainHandler.post(() -> {
                MqttCallback target = callback;
                if (target != null) {
                    target.connectionLost(cause);
                }
            });
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            mainHandler.post(() -> {
                MqttCallback target = callback;
                if (target != null) {
                    try {
                        target.messageArrived(topic, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            mainHandler.post(() -> {
                MqttCallback target = callback;
                if (target != null) {
                    target.deliveryComplete(token);
                }
            });
        }
    }
}
