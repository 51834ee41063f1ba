/*
 * Keeps one TLS MQTT connection open while the service runs, turns incoming messages into device
 * status updates or event alerts, and reports liveness. Each start command tears down the shared
 * static client, builds a new one and connects; on success it subscribes to the push and device
 * topics and starts a 60-second heartbeat chain on the handler. A lost connection, or a heartbeat
 * tick that finds the client disconnected, calls reconnect, which retries every 3 seconds while no
 * network is available. Every received message is acknowledged by publishing to the
 * message-arrived topic.
 */
package com.lanviza.ishome.service;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;

import app.device.DeviceManager;
import app.res.DrawableResources;
import app.res.StringRes;
import app.res.StringResources;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.iot.IotDeviceActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.boxiot.IotEventBean;
import com.lanviza.ishome.bean.boxiot.IotStatuBean;
import com.lanviza.ishome.bean.boxiot.MqttHeart;
import com.lanviza.ishome.util.NotificationHelper;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.JsonUtils;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class MyMqttService extends Service {
    public static String heartbeatTopic = "app/heartbeat";//心跳发送消息主题
    public static String pushTopic = "app/push";//推送报警消息主题
    public static String deviceTopic = "app/device";//推送设备上下线消息主题
    public static String messageArrivedTopic = "message_arrived";//推送消息已到达
    public final String logTag = MyMqttService.class.getSimpleName();
    /**
     * The broker each new service connects to; set it before the service starts to use another.
     */
    public static String brokerUri = "wss://mqtt.example:8084";
    /**
     * Copied from brokerUri when the service object is constructed, so a later change to brokerUri
     * only reaches service instances created afterwards.
     */
    public String serverUri = brokerUri;
    public String userName = "MQTT_USERNAME";
    public String password = "MQTT_PASSWORD";
    /**
     * Used as the MQTT client id, in the will payload and in each heartbeat; it is read through
     * the application instance because it is computed during field initialization.
     */
    public String deviceId = getAndroidId();
    private MqttConnectOptions connectOptions;
    /**
     * Static so the static sendHeartbeat can publish; connectMqtt replaces it on every start, and
     * it still points at the closed client after onDestroy.
     */
    private static MqttAndroidClient mqttClient;
    /**
     * Created during construction, which runs on the main thread, so every heartbeat and retry
     * runnable runs on the main looper.
     */
    private Handler handler =new Handler();
    /**
     * While connected, each run publishes one heartbeat and reposts itself 60000 ms later; when
     * disconnected it calls reconnect and stops rescheduling, and the chain resumes only after a
     * successful connect reposts it.
     */
    private Runnable heartbeatRunnable= new Runnable() {
        @Override
        public void run() {
            if (mqttClient.isConnected()){
                MqttHeart mqttHeart= new MqttHeart(com.lanviza.ishome.util.DeviceManager.getInstance().getUserId(),deviceId);
                sendHeartbeat(JsonUtils.toJson(mqttHeart));
                Log.e(logTag,"======mqttHeart"+JsonUtils.toJson(mqttHeart));
                handler.postDelayed(heartbeatRunnable, 1000 * 60);
            }else {
                    reconnect();
                }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.i(logTag, "连接成功 ");
            try {
                mqttClient.subscribe(pushTopic, 2);
                mqttClient.subscribe(deviceTopic, 2);
                // Any pending heartbeat is removed before posting, so repeated successful connects
                // never leave two heartbeat chains running at once.
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, 1000 * 60);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // A failed connect is only logged here and schedules no retry of its own.
            exception.printStackTrace();
            Log.i(logTag, "连接失败 " + exception.getMessage());
        }
    };

    private void reconnect() {
        try {
            // All three conditions must hold; isNetworkAvailable is called last and, when offline,
            // schedules this method again after 3 s, which produces the offline retry loop.
            if (mqttClient !=null && !mqttClient.isConnected() && isNetworkAvailable()) {
                mqttClient.connect(connectOptions, null, connectListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void messageArrived(String topicName, MqttMessage message)
                throws Exception {
            Log.i(logTag, "收到消息： " + new String(message.getPayload()));
            String msgStr=new String(message.getPayload());
            // Payloads are classified by substring: anything containing device_sn is parsed as a
            // status update even if it also contains iotAddress, and payloads matching neither are
            // ignored apart from the acknowledgement.
            if (msgStr.contains("device_sn")){
                IotStatuBean iotStatuBean=(IotStatuBean) JsonUtils.fromJson(msgStr,IotStatuBean.class);
                if (iotStatuBean!=null){
                    DeviceManager.getInstance().updateDeviceStatus(iotStatuBean);
                }
            }else if (msgStr.contains("iotAddress")){
                IotEventBean iotEventBean=(IotEventBean) JsonUtils.fromJson(msgStr,IotEventBean.class);
                if (iotEventBean!=null){
                    handleIotEvent(iotEventBean);
                }
            }
            // The acknowledgement is published after every message, whichever branch ran and
            // whether or not parsing produced a bean.
            sendMessageArrived("message arrived");

        }

        @Override
        public void connectionLost(Throwable cause) {
            //连接丢失后，一般在这里面进行重连
            try {
                Log.i(logTag, "连接断开 ");
                reconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    private void connectMqtt() {
        // The previous client is disconnected, closed and unregistered first, so each start
        // command leaves exactly one live client and callback.
        if (mqttClient != null) {
            try {
                mqttClient.disconnect();
                mqttClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mqttClient.unregisterResources();
        }
        mqttClient = new MqttAndroidClient(this, serverUri, deviceId, Ack.AUTO_ACK);
        mqttClient.setCallback(mqttCallback);
        connectOptions = new MqttConnectOptions();
        // A clean session keeps no subscriptions across connects, which is why connectListener
        // subscribes again after every successful connection.
        connectOptions.setCleanSession(true); //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
        connectOptions.setConnectionTimeout(60);
        connectOptions.setKeepAliveInterval(60); //设置心跳间隔时间 默认为60秒
        connectOptions.setUserName(userName);
        connectOptions.setPassword(password.toCharArray());
        // The CA certificate comes from a raw resource; if loading or building the factory fails,
        // the error is printed and the connect goes ahead without the custom socket factory.
        try (InputStream caStream = getBaseContext().getResources().openRawResource(StringRes.emqxsl_ca)) {
            SSLSocketFactory sslSocketFactory=createSslSocketFactory(caStream);
            connectOptions.setSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String message = "{\"terminal_uid\":\"" + deviceId + "\"}";
        String topic = heartbeatTopic;
        Integer qos = 2;
        Boolean retained = false;
        // The will message always contains literal text, so this condition holds and the will is
        // set; the broker publishes the terminal_uid JSON on the heartbeat topic if the client
        // drops without disconnecting.
        if ((!message.equals("") || (!topic.equals("")))) {
            try {
                connectOptions.setWill(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
            } catch (Exception e) {
                Log.i(logTag, "Exception Occured", e);
                // If setting the will fails, the failure is reported through the connect listener
                // with a null token and no connection attempt is made.
                connectListener.onFailure(null, e);
                return;
            }
        }
        reconnect();
    }

    /**
     * 判断网络是否可用
     */
    private boolean isNetworkAvailable() {
        // Returns false both when there is no active network and when the active network is not
        // available, and in that case it also posts a reconnect 3000 ms later as a side effect.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isAvailable()) {
            Log.i(logTag, "没有可用网络");
            Handler handler = this.handler;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // 延迟3s后执行
                    reconnect();
                }
            }, 3000);
            return false;
        }
        String name = networkinfo.getTypeName();
        Log.i(logTag, "当前网络名称：" + name);
        return true;

    }

    /**
     * Publishes at QoS 2 without retain through the shared static client; any exception, including
     * one from a client that is not connected, is printed and swallowed.
     */
    public static void sendHeartbeat(String text) {
        try {
            String topic = heartbeatTopic;
            String message = text;
            Integer qos = 2;
            Boolean retained = false;
            mqttClient.publish(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showNotification(IotEventBean iotEventBean) {
        Device  device = new Device();
        device.setDeviceId(iotEventBean.getExtras().getSn());
        device.setDeviceName("");
        device.setNet(1);
        device.setOwner(true);
        // The localized template is filled with the device serial, and Html.fromHtml strips markup
        // so the notification shows plain text.
        String content = String.format(MyApp.Companion.getInstance().getResources().getString(StringResources.add_device_method_push_n),
                iotEventBean.getExtras().getSn());
        String title = Html.fromHtml(content).toString();
        Intent intent = new Intent(this, IotDeviceActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // SINGLE_TOP with CLEAR_TOP brings an existing IotDeviceActivity to the top instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NotificationHelper.INSTANCE.showCallNotification(MyApp.Companion.getInstance().getApplicationContext(),
                11,
                DrawableResources.ic_launcher,
                AppUtils.getAppName(this),
                title,
                true,
                intent);
    }

    /**
     * Events become a notification while the app is in the background; in the foreground they go
     * out as a broadcast that carries an EventBean built from the event's app code and serial,
     * with the serial also used as the device name.
     */
    private void handleIotEvent(IotEventBean iotEventBean) {
        EventBean eventBean = new EventBean();
        eventBean.setEventId(iotEventBean.getExtras().getAppCode());
        eventBean.setDeviceId(iotEventBean.getExtras().getSn());
        eventBean.setDeviceName(iotEventBean.getExtras().getSn());
        if (!MyApp.Companion.isForeground()){
            showNotification(iotEventBean);
        }else {
            Intent eventIntent = new Intent();
            eventIntent.setAction(MyApp.Companion.getInstance().getApplicationContext().getPackageName() + ".torrelia.action.BroadcastReceiver");
            eventIntent.putExtra("eventbean", eventBean);
            // The second argument is a receiver permission, so only receivers holding the
            // package-prefixed permission get the event.
            sendBroadcast(eventIntent, getPackageName() + ".torrelia.BroadcastReceiver");
        }
    }

    public String getAndroidId() {
            String androidId = android.provider.Settings.Secure.getString(MyApp.Companion.getInstance().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            return androidId;
    }
    /**
     * Reads every certificate in the stream but keeps only the last one as the single trusted CA,
     * so the returned factory trusts that CA instead of the system store.
     */
    public SSLSocketFactory createSslSocketFactory(InputStream caInput) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        InputStream caInputStream = new BufferedInputStream(caInput);
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        X509Certificate caCert = null;

        while (caInputStream.available() > 0) {
            caCert = (X509Certificate) certificateFactory.generateCertificate(caInputStream);
        }

        // Create a KeyStore containing our trusted CAs
        KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null parameters initializes an empty keystore, which is required before any
        // entry can be added.
        caKeyStore.load(null, null);
        caKeyStore.setCertificateEntry("cert-certificate", caCert);

        // Create a TrustManager that trusts the CAs in our KeyStore.
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(caKeyStore);

        // Create an SSLContext that uses our TrustManager.
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // Null key managers mean no client certificate is presented, and a null random source lets
        // the platform choose its default.
        context.init(null, tmf.getTrustManagers(), null);

        return context.getSocketFactory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command rebuilds the client, so starting an already running service drops
        // and reopens the connection.
        connectMqtt();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used in started mode.
        return null;
    }

    @Override
    public void onDestroy() {
        // Clearing every pending callback stops both the heartbeat chain and any queued 3-second
        // retries before the client is closed, so none of them fire on a closed client.
        handler.removeCallbacksAndMessages(null);
        try {
            if (mqttClient != null) {
                mqttClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Sends the acknowledgement with the same QoS 2, non-retained settings as the heartbeat, and
     * exceptions are printed rather than thrown back to messageArrived.
     */
    public void sendMessageArrived(String text) {
        try {
            String topic = messageArrivedTopic;
            String message = text;
            Integer qos = 2;
            Boolean retained = false;
            mqttClient.publish(topic, message.getBytes(), qos.intValue(), retained.booleanValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
