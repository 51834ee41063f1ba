package com.lanviza.ishome.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PushBroker;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.DeviceEventNotifier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import app.device.DeviceManager;
import app.network.CloudApi;
import app.network.CmdMessage2;
import app.network.ResponseCallback;

/** MyMqttService started as Android starts it, against the broker stand-in (MyMqttService.brokerUri). */
@RunWith(RobolectricTestRunner.class)
public class MyMqttServiceTest {

    private static final String PHONE = "phone-0001";
    private static final String BOX = "IOT0009";

    @Rule
    public final BackendsRule backends = new BackendsRule();

    private final SdkSteps sdk = new SdkSteps(backends);
    private ServiceController<MyMqttService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void boxStatusArrivesAndHeartbeatGoesOut() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, PHONE);
        sdk.startSdk(app, DeviceEventNotifier.serverDomain, DeviceEventNotifier.baseWebUrl);
        String userId = sdk.signUpAndLogIn("ann@example.com", "secret1");
        // an IoT box on the account, offline when the app loads its list
        backends.cloud().switchOnIotBox(BOX);
        send(api -> api.registerUser("push-1", userId, "ann@example.com", ""));
        send(api -> api.addDevice("KEY_BIND_0", BOX, userId, BOX, 1, 0));
        backends.cloud().setIotBoxOnline(BOX, false);
        DeviceManager.getInstance().syncDevices();
        backends.await("box in the device list", () -> DeviceManager.getInstance().findDevice(BOX) != null);

        service = Robolectric.buildService(MyMqttService.class).create().startCommand(0, 1);
        backends.await("subscribed to device status", () -> backends.broker().isSubscribed(PHONE, PushBroker.DEVICE_TOPIC));

        backends.cloud().setIotBoxOnline(BOX, true);
        backends.await("status message handled",
                () -> !backends.broker().publishedOn(PushBroker.ARRIVED_TOPIC).isEmpty());
        Device box = DeviceManager.getInstance().findDevice(BOX);
        assertEquals(1, box.getStatus());
        assertEquals("message arrived", backends.broker().publishedOn(PushBroker.ARRIVED_TOPIC).get(0).payload);

        // the first heartbeat goes out a minute after connecting
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        backends.await("heartbeat", () -> !backends.broker().publishedOn(PushBroker.HEARTBEAT_TOPIC).isEmpty());
        List<PushBroker.Published> beats = backends.broker().publishedOn(PushBroker.HEARTBEAT_TOPIC);
        JsonObject beat = JsonParser.parseString(beats.get(0).payload).getAsJsonObject();
        assertEquals(userId, beat.get("uid").getAsString());
        assertEquals(PHONE, beat.get("clientCode").getAsString());
        assertTrue(beats.get(0).clientId.equals(PHONE));
    }

    interface Request {
        void send(CloudApi api);
    }

    private void send(Request request) {
        boolean[] done = new boolean[1];
        request.send(new CloudApi(new ResponseCallback() {
            @Override
            public void onResult(String tag, CmdMessage2 msg) {
                assertEquals(msg.toString(), "0", msg.getString("code"));
                done[0] = true;
            }

            @Override
            public void onError() {
                throw new AssertionError("CloudApi error");
            }
        }));
        backends.await("CloudApi reply", () -> done[0]);
    }
}
