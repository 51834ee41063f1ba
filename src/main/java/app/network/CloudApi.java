package app.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerReq;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.lanviza.ishome.util.ApiUrls;
import com.lanviza.ishome.util.JsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client of the app's own backend (IoT boxes and their sub-devices, alarm lists, push
 * registration, WeChat sign-in, cloud and 4G orders, app update). Every address is
 * ApiUrls.baseUrl plus a path, read when the request is made. Requests with a body POST it as
 * JSON; the store and order queries are GETs with the query in the URL, as in ApiUrls.Endpoints.
 * Every reply body goes to callback.onResult(tag, CmdMessage2) on the main thread; a failed
 * request or a non-2xx status goes to callback.onError() there instead.
 */
public class CloudApi {
    private static final String TAG = "CloudApi";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ResponseCallback callback;

    public CloudApi(ResponseCallback callback) {
        this.callback = callback;
    }

    // ---- user and push ----

    /**
     * Tells the backend which push id belongs to this user. Tag KEY_REGISTER_USER.
     */
    public void registerUser(String registrationId, String userId, String account, String phone) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("registrationId", registrationId);
        body.put("uid", userId);
        body.put("account", account);
        body.put("phone", phone);
        post("KEY_REGISTER_USER", "/user/register", body);
    }

    /**
     * First step of opening a device on the SaaS web side: a reply with code 200 carries
     * data.access_token. Tag KEY_LOGIN.
     */
    public void login() {
        post("KEY_LOGIN", "/saas/login", new LinkedHashMap<String, Object>());
    }

    /**
     * Second step: the access token from login goes in the Authorization header. Tag
     * KEY_LOGIN_HEADER.
     */
    public void loginWithHeader(String deviceId, String targetDeviceId, String accessToken) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("did", deviceId);
        body.put("targetDid", targetDeviceId);
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + "/saas/open")
                .addHeader("Authorization", accessToken == null ? "" : accessToken)
                .post(RequestBody.create(JsonUtils.toJson(body), JSON))
                .build();
        enqueue("KEY_LOGIN_HEADER", request);
    }

    /**
     * Exchanges the WeChat auth code for an access token and open id. Tag KEY_WX_TOKEN.
     */
    public void getWxToken(String code) {
        get("KEY_WX_TOKEN", "/wx/oauth2/access_token?code=" + encode(code));
    }

    /**
     * Reads the WeChat user behind an open id. Tag KEY_WX_USER_INFO.
     */
    public void getWxUserInfo(String openId, String accessToken) {
        get("KEY_WX_USER_INFO", "/wx/userinfo?openid=" + encode(openId) + "&access_token=" + encode(accessToken));
    }

    /**
     * Latest app version for this app key. Tag KEY_APP_UPDATE.
     */
    public void updateOrder(String appKey) {
        get("KEY_APP_UPDATE", "/app/update?appkey=" + encode(appKey));
    }

    // ---- IoT boxes ----

    /**
     * One page of the user's IoT boxes. Tag KEY_DEVICE_LIST.
     */
    public void getDeviceList(String page, String size, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        body.put("size", size);
        body.put("uid", userId);
        post("KEY_DEVICE_LIST", "/iot/device/list", body);
    }

    /**
     * Binds a box to the user, or sets its arm mode when it is bound already. The reply comes
     * back under the tag given.
     */
    public void addDevice(String tag, String sn, String userId, String name, int lang, int model) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        body.put("name", name);
        body.put("lang", lang);
        body.put("model", model);
        post(tag, "/iot/device/bind", body);
    }

    /**
     * Tag KEY_DELETE_DEVICE.
     */
    public void deleteDevice(String sn, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        post("KEY_DELETE_DEVICE", "/iot/device/delete", body);
    }

    /**
     * The box with its push flag and tasks. Tag KEY_DEVICEDETAIL.
     */
    public void getDeviceDetail(String sn, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        post("KEY_DEVICEDETAIL", "/iot/device/detail", body);
    }

    /**
     * Polled while the box is pairing a sub-device; data.result 1 means one was added since
     * time (seconds). Tag KEY_Add_SUB.
     */
    public void addSubDevice(String sn, long time, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("time", time);
        body.put("uid", userId);
        post("KEY_Add_SUB", "/iot/subdevice/add", body);
    }

    /**
     * The sub-devices of a box. Tag KEY_IOT_LIST.
     */
    public void getIotList(String sn) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        post("KEY_IOT_LIST", "/iot/subdevice/list", body);
    }

    /**
     * Tag KEY_DELETE_SUB_DEVICE.
     */
    public void deleteSubDevice(String sn, String iotSn) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("iotSn", iotSn);
        post("KEY_DELETE_SUB_DEVICE", "/iot/subdevice/delete", body);
    }

    /**
     * Tag KEY_MODIFY_SUB_DEVICE.
     */
    public void modifySubDevice(String sn, String iotSn, String name, int lang, int delay) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("iotSn", iotSn);
        body.put("name", name);
        body.put("lang", lang);
        body.put("delay", delay);
        post("KEY_MODIFY_SUB_DEVICE", "/iot/subdevice/modify", body);
    }

    /**
     * Turns the alarm push of a box on (1) or off (0). Tag KEY_MODIFY_DEVICE.
     */
    public void modifyDevice(String sn, String userId, int alarmPush) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        body.put("alarmPush", alarmPush);
        post("KEY_MODIFY_DEVICE", "/iot/device/modify", body);
    }

    /**
     * The arm schedule of a box. Tag KEY_TASK_LIST.
     */
    public void getTaskList(String sn, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        post("KEY_TASK_LIST", "/iot/task/list", body);
    }

    /**
     * Creates a schedule entry, or replaces the one with this id. Tag KEY_CREATE_TASK.
     */
    public void createTask(String time, String week, String tips, int enable, int armModel, int id, String sn, int lang, String userId) {
        // The fields of a TaskBean, as getDeviceDetail returns the tasks.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("uid", userId);
        body.put("week", week);
        body.put("tips", tips);
        body.put("enable", enable);
        body.put("armModel", armModel);
        body.put("sn", sn);
        body.put("time", time);
        body.put("lang", lang);
        post("KEY_CREATE_TASK", "/iot/task/create", body);
    }

    /**
     * Tag KEY_DELETE_TASK.
     */
    public void deleteTask(int id, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", id);
        body.put("uid", userId);
        post("KEY_DELETE_TASK", "/iot/task/delete", body);
    }

    /**
     * The days that have box history. Tag KEY_HISTORY_DATE.
     */
    public void getHistoryDate(String sn, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        post("KEY_HISTORY_DATE", "/iot/history/days", body);
    }

    /**
     * The box history of those days. Tag KEY_HISTORY_LIST.
     */
    public void getHistoryList(String sn, String userId, List<String> days) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sn", sn);
        body.put("uid", userId);
        body.put("days", days);
        post("KEY_HISTORY_LIST", "/iot/history/list", body);
    }

    // ---- alarms of the IoT boxes ----

    /**
     * The days between start and end (seconds) that have alarms of these boxes. Tag
     * KEY_ALARM_EVENT_DAYS.
     */
    public void getAlarmDays(List<String> sns, long startTime, long endTime) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("sns", sns);
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        post("KEY_ALARM_EVENT_DAYS", "/iot/alarm/days", body);
    }

    /**
     * The alarms of these boxes between start and end (seconds). Tag KEY_ALARM_LIST.
     */
    public void getAlarmList(String startTime, String endTime, List<String> sns, String appCode, String userId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("startTime", startTime);
        body.put("endTime", endTime);
        body.put("sns", sns);
        body.put("appCode", appCode);
        body.put("uid", userId);
        post("KEY_ALARM_LIST", "/iot/alarm/list", body);
    }

    // ---- store, orders, 4G cards ----

    /**
     * The cloud storage packages offered for a device. Tag GET_CLOUD_CHARGE.
     */
    public void getCloudCharge(String country, String language, String deviceId, String userId, String companyId, String appVersion, String firmwareVersion, String appId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("country", country);
        body.put("language", language);
        body.put("did", deviceId);
        body.put("uid", userId);
        body.put("company_id", companyId);
        body.put("appVersion", appVersion);
        body.put("firmwareVersion", firmwareVersion);
        body.put("app_id", appId);
        post("GET_CLOUD_CHARGE", "/store/classifygoods", body);
    }

    /**
     * Submits an order for package poid, paid with platform ("alipay" or "weixin"). The reply
     * carries what the pay SDK needs. Tag CLOUD_CREATE_ORDER.
     */
    public void createCloudOrder(String appId, String companyId, String deviceId, String language, String platform, String poid, String tradeType, String userId, String coupon, String iccid) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("app_id", appId);
        body.put("company_id", companyId);
        body.put("did", deviceId);
        body.put("language", language);
        body.put("platform", platform);
        body.put("poid", poid);
        body.put("trade_type", tradeType);
        body.put("uid", userId);
        body.put("coupon", coupon);
        body.put("iccid", iccid);
        post("CLOUD_CREATE_ORDER", "/order/suborder", body);
    }

    /**
     * Pays an existing order again with platform. Tag KEY_QUERY_ORDER.
     */
    public void queryOrder(String orderNo, String platform, String userId, String showUrl) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("orderno", orderNo);
        body.put("platform", platform);
        body.put("uid", userId);
        body.put("show_url", showUrl);
        post("KEY_QUERY_ORDER", "/order/repayorder", body);
    }

    /**
     * query is the URL-encoded JSON of an OrderQueryBean. Tag KEY_ORDER_LIST.
     */
    public void getOrderList(String query) {
        get("KEY_ORDER_LIST", "/order/allorderlist?query=" + query);
    }

    /**
     * The data packages of a 4G card. Tag ORDER_CHARGE_DATA.
     */
    public void getChargeData(String packageId, String cardNo) {
        get("ORDER_CHARGE_DATA", "/store/4gtelgoods?pkgid=" + encode(packageId) + "&cardno=" + encode(cardNo));
    }

    /**
     * The services of a 4G card. Tag KEY_ORDER_STATUS.
     */
    public void getOrderStatus(String iccid) {
        get("KEY_ORDER_STATUS", "/store/serviceInfos?iccid=" + encode(iccid));
    }

    /**
     * info is a JSON object such as {"phoneNo":"..."}. Tag KEY_ORDER_INFO.
     */
    public void getOrderInfo(String info) {
        get("KEY_ORDER_INFO", "/query/card?info=" + encode(info));
    }

    // ---- device transfer ----

    /**
     * Asks for the transfer links of a device in group groupId. Tag KEY_BIND_GROUP_DEVICE.
     */
    public void bindGroupDevice(String groupId, String deviceId, String userToken) {
        HumanOwnerReq req = new HumanOwnerReq();
        req.setGid(groupId);
        req.setDid(deviceId);
        req.setUtoken(userToken);
        post("KEY_BIND_GROUP_DEVICE", String.format("/temp/group?language=%d", ZJUtil.getCurLanguage()), req);
    }

    // ---- plumbing ----

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void post(String tag, String path, Object body) {
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + path)
                .post(RequestBody.create(JsonUtils.toJson(body), JSON))
                .build();
        enqueue(tag, request);
    }

    private void get(String tag, String pathAndQuery) {
        Request request = new Request.Builder()
                .url(ApiUrls.baseUrl + pathAndQuery)
                .get()
                .build();
        enqueue(tag, request);
    }

    private void enqueue(String tag, Request request) {
        Log.d(TAG, tag + " " + request.method() + " " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, tag + " failed: " + e);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                boolean ok = response.isSuccessful();
                try (ResponseBody body = response.body()) {
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(() -> {
                    if (callback == null) {
                        return;
                    }
                    if (ok) {
                        callback.onResult(tag, new CmdMessage2(text));
                    } else {
                        callback.onError();
                    }
                });
            }
        });
    }
}
