package com.lanviza.ishome.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanviza.ishome.AppSession;
import com.lanviza.ishome.UiSteps;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.iot.IotSetActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.PushBroker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import app.device.DeviceManager;
import app.res.ViewIds;

/**
 * MyMqttService as the logged-in app starts it, against the broker stand-in (MyMqttService.brokerUri):
 * box status and sensor alarms reach the app, heartbeats go out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMqttServiceTest {

    private static final String BOX = "IOT0009";
    private static final String SENSOR = "S-DOOR-9";

    @Rule
    public final BackendsRule backends = new BackendsRule();
    @Rule
    public final AppSession app = new AppSession(backends);

    @Test
    public void boxStatusAndAlarmsReachTheLoggedInAppAndHeartbeatGoesOut() {
        MainActivity main = app.start();
        String userId = UiSteps.userId();
        // an IoT box with a door sensor on the account, online when the app loads its list
        backends.cloud().switchOnIotBox(BOX);
        UiSteps.backend(backends, api -> api.registerUser("push-1", userId, AppSession.EMAIL, ""));
        UiSteps.backend(backends, api -> api.addDevice("KEY_BIND_0", BOX, userId, BOX, 1, 0));
        UiSteps.backend(backends, api -> api.addSubDevice(BOX, System.currentTimeMillis() / 1000, userId));
        assertTrue(backends.cloud().pressSensorButton(BOX, SENSOR, 2));
        DeviceManager.getInstance().syncDevices();
        RecyclerView list = main.findViewById(ViewIds.video_list);
        backends.await("the box listed online", () -> list.getChildCount() == 1
                && DeviceManager.getInstance().findDevice(BOX).getNet() == DeviceStatusEnum.ONLINE.intValue());

        // the main screen started the service: it is connected under the phone's ANDROID_ID
        backends.await("subscribed", () -> backends.broker().isSubscribed(BackendsRule.ANDROID_ID, PushBroker.DEVICE_TOPIC)
                && backends.broker().isSubscribed(BackendsRule.ANDROID_ID, PushBroker.PUSH_TOPIC));

        // a sensor alarm shows its banner on the main screen
        backends.cloud().sensorAlarm(BOX, SENSOR, 7);
        ViewGroup banner = main.findViewById(ViewIds.ll_event_layout);
        backends.await("alarm banner", () -> banner.getChildCount() == 1);

        // the box goes offline: it shows, and opens, as offline (its settings, not its page)
        backends.cloud().setIotBoxOnline(BOX, false);
        backends.await("status message handled",
                () -> backends.broker().publishedOn(PushBroker.ARRIVED_TOPIC).size() == 2);
        Device box = DeviceManager.getInstance().findDevice(BOX);
        assertEquals(DeviceStatusEnum.OFFLINE.intValue(), box.getNet());
        list.getChildAt(0).performClick();
        assertEquals(IotSetActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals("message arrived", backends.broker().publishedOn(PushBroker.ARRIVED_TOPIC).get(0).payload);

        // the first heartbeat goes out a minute after connecting
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        backends.await("heartbeat", () -> !backends.broker().publishedOn(PushBroker.HEARTBEAT_TOPIC).isEmpty());
        List<PushBroker.Published> beats = backends.broker().publishedOn(PushBroker.HEARTBEAT_TOPIC);
        JsonObject beat = JsonParser.parseString(beats.get(0).payload).getAsJsonObject();
        assertEquals(userId, beat.get("uid").getAsString());
        assertEquals(BackendsRule.ANDROID_ID, beat.get("clientCode").getAsString());
        assertEquals(BackendsRule.ANDROID_ID, beats.get(0).clientId);
    }
}
