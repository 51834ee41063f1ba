/*
 * Drives the app's CloudApi against local backends and parses each reply with JsonUtils into the
 * bean its callers use. Before each test, logIn starts the SDK with the app's server domain and
 * web URL, signs up a user and keeps its id for the requests. Each request goes through call,
 * which hands a fresh Reply callback to a new CloudApi, waits on the rule until the reply arrives,
 * and parses it. Between calls the rule's cloud backend changes server state, such as switching on
 * a box, pressing a sensor button or marking an order paid.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanviza.ishome.bean.ChargeStatuBean;
import com.lanviza.ishome.bean.OrderBean;
import com.lanviza.ishome.bean.OrderDataDataBean;
import com.lanviza.ishome.bean.OrderQueryBean;
import com.lanviza.ishome.bean.WxPayBean;
import com.lanviza.ishome.bean.boxiot.AddSubBean;
import com.lanviza.ishome.bean.boxiot.IotListBean;
import com.lanviza.ishome.bean.iot.BaseIotBean;
import com.lanviza.ishome.bean.iot.IotDeviceBean;
import com.lanviza.ishome.bean.iot.IotItemBean;
import com.lanviza.ishome.standin.BackendsRule;
import com.lanviza.ishome.standin.CloudBackend;
import com.lanviza.ishome.standin.SdkSteps;
import com.lanviza.ishome.util.DeviceEventNotifier;
import com.lanviza.ishome.util.JsonUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/** The app's own backend through CloudApi and its ResponseCallback, parsed into the callers' beans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudApiTest {

    @Rule
    public final BackendsRule backends = new BackendsRule();

    /**
     * Built from the rule field, so it must be declared after it, because field initializers run
     * in source order.
     */
    private final SdkSteps sdk = new SdkSteps(backends);
    private String userId;

    @Before
    public void logIn() {
        sdk.startSdk(RuntimeEnvironment.getApplication(), DeviceEventNotifier.serverDomain, DeviceEventNotifier.baseWebUrl);
        // Passed to the requests below that name the user.
        userId = sdk.signUpAndLogIn("ann@example.com", "secret1");
    }

    @Test
    public void registeredUserSeesTheIotBoxItAdded() {
        backends.cloud().switchOnIotBox("IOT0001");

        // The IoT endpoints answer with an integer code, 0 on success here, while the order
        // endpoints below answer with the string "1000".
        assertEquals(0, call(BaseIotBean.class, api -> api.registerUser("push-1", userId, "ann@example.com", "")).getCode());
        assertEquals(0, call(BaseIotBean.class, api -> api.addDevice("KEY_BIND_0", "IOT0001", userId, "Hall box", 1, 0)).getCode());
        IotDeviceBean list = call(IotDeviceBean.class, api -> api.getDeviceList("1", "20", userId));

        assertEquals(0, list.getCode());
        assertEquals(1, list.getData().getList().size());
        IotItemBean box = list.getData().getList().get(0);
        assertEquals("IOT0001", box.getSn());
        assertEquals("Hall box", box.getName());
        assertEquals(1, box.getStatus());
    }

    @Test
    public void sensorPairedThroughTheBoxIsListed() {
        backends.cloud().switchOnIotBox("IOT0002");
        call(BaseIotBean.class, api -> api.registerUser("push-1", userId, "ann@example.com", ""));
        call(BaseIotBean.class, api -> api.addDevice("KEY_BIND_0", "IOT0002", userId, "IOT0002", 1, 0));

        // the first poll puts the box in pairing mode; the sensor's button is then pressed
        AddSubBean poll = call(AddSubBean.class, api -> api.addSubDevice("IOT0002", System.currentTimeMillis() / 1000, userId));
        assertEquals(0, poll.getData().getResult());
        assertTrue(backends.cloud().pressSensorButton("IOT0002", "S-DOOR-1", 2));
        // The second poll, made after the button press, reports result 1 where the first reported
        // 0, and only then does getIotList show the sensor.
        poll = call(AddSubBean.class, api -> api.addSubDevice("IOT0002", System.currentTimeMillis() / 1000, userId));
        assertEquals(1, poll.getData().getResult());

        IotListBean sensors = call(IotListBean.class, api -> api.getIotList("IOT0002"));
        assertEquals(0, sensors.getCode());
        assertEquals(1, sensors.getData().getList().size());
        assertEquals("S-DOOR-1", sensors.getData().getList().get(0).getIotSn());
        assertEquals(2, sensors.getData().getList().get(0).getCategory());
    }

    @Test
    public void orderCreatedStaysUnpaidUntilThePayerPays() throws Exception {
        backends.cloud().insertSimCard("89860012345678901234", "Gate camera");

        WxPayBean pay = call(WxPayBean.class, api -> api.createCloudOrder("app-id", "company", "", "1", "weixin", "4G10G30",
                "APP", userId, "", "89860012345678901234"));
        assertEquals("1000", pay.getCode());
        // This order number identifies the order in the list and in markOrderPaid.
        String orderno = pay.getData().getOrderno();
        assertNotNull(orderno);
        // paying again only hands out the pay data once more
        assertEquals("1000", call(WxPayBean.class, api -> api.queryOrder(orderno, "weixin", userId, "")).getCode());

        OrderDataDataBean order = onlyOrder();
        assertEquals(orderno, order.getOrderno());
        assertEquals(CloudBackend.ORDER_UNPAID, order.getStatus());
        assertEquals(2, order.getPaymentid());

        // The payment happens on the backend side. The next listing then reports ORDER_PAID, and
        // the card's service status reads 1.
        backends.cloud().markOrderPaid(orderno);

        assertEquals(CloudBackend.ORDER_PAID, onlyOrder().getStatus());
        ChargeStatuBean card = call(ChargeStatuBean.class, api -> api.getOrderStatus("89860012345678901234"));
        assertEquals("1000", card.getCode());
        assertEquals(1, card.getData().getResult().getServiceInfos().size());
        assertEquals(1, card.getData().getResult().getServiceInfos().get(0).getServiceStatus());
    }

    private OrderDataDataBean onlyOrder() throws Exception {
        // Builds the list query as JSON from an OrderQueryBean and URL-encodes it as UTF-8,
        // because getOrderList takes it as one string. The caller expects exactly one order back.
        String query = URLEncoder.encode(JsonUtils.toJson(new OrderQueryBean(userId, 1, 10, 0, "", 1)), "utf-8");
        OrderBean orders = call(OrderBean.class, api -> api.getOrderList(query));
        assertEquals("1000", orders.getCode());
        assertEquals(1, orders.getData().getData().size());
        return orders.getData().getData().get(0);
    }

    /**
     * One call on a CloudApi, where the lambda picks the endpoint and its arguments.
     */
    interface Request {
        void send(CloudApi api);
    }

    /** Sends one request and parses the reply the way its callers do (JsonUtils.fromJson). */
    private <T> T call(Class<T> type, Request request) {
        Reply reply = new Reply();
        request.send(new CloudApi(reply));
        // Polls until either callback has fired. An error leaves message null, so the next
        // assertion fails and prints the requests the web backend saw.
        backends.await("CloudApi reply", () -> reply.done);
        assertNotNull("CloudApi error; requests: " + backends.web().requests(), reply.message);
        // The reply is turned back into text and parsed into the requested type; a null result
        // fails the test and shows the raw reply.
        T bean = JsonUtils.fromJson(reply.message.toString(), type);
        assertNotNull("unparsable reply " + reply.message, bean);
        return bean;
    }

    /**
     * Holds the one result of a request. Both fields are volatile and message is written before
     * done, so once the waiting thread sees done it also sees the message.
     */
    static final class Reply implements ResponseCallback {
        volatile boolean done;
        volatile CmdMessage2 message;

        @Override
        public void onResult(String tag, CmdMessage2 msg) {
            message = msg;
            done = true;
        }

        @Override
        public void onError() {
            done = true;
        }
    }
}
