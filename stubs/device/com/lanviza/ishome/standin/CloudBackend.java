/*
 * Stands in for the app's own backend (app.network.CloudApi at ApiUrls.baseUrl): push
 * registration, IoT alarm boxes and the sensors paired to them, arm schedules, box history and
 * alarms, the cloud-storage and 4G store with its orders, 4G cards, app updates, WeChat sign-in
 * and the SaaS open step. Users are the CameraPlatform's accounts (by user id), cloud
 * orders are for its cameras.
 *
 * Boxes, sensors and SIM cards are hardware: a test switches a box on (switchOnIotBox),
 * presses a sensor's pairing button (pressSensorButton), sets off a sensor
 * (sensorAlarm) or puts a card in a camera (insertSimCard). Box status changes
 * and alarms go out over MQTT through PushBroker (topics app/device and app/push).
 * Payment never completes here: an order stays unpaid (status 2) until a test's own
 * markOrderPaid call.
 *
 * Replies: IoT calls answer {code: 0 | error, message, data}; store and order calls {code: "1000"
 * | error, desc, data}; saas/login and saas/open {code: 200 | error, msg, data}.
 */
package com.lanviza.ishome.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public final class CloudBackend implements WebBackend.Part {

    static final int OK = 0;
    static final int BAD_REQUEST = 1;
    static final int USER_UNKNOWN = 1001;
    static final int BOX_UNKNOWN = 1002;
    static final int BOX_TAKEN = 1003;
    static final int NOT_YOURS = 1004;
    static final String STORE_OK = "1000";
    /** A sensor counts as added to a pairing poll when it joined within this window. */
    static final long PAIRING_WINDOW_MS = 30_000;
    /** Order status, as OrderAdapter reads it: 1 paid, 2 waiting for payment, 3 cancelled. */
    public static final int ORDER_PAID = 1;
    public static final int ORDER_UNPAID = 2;
    public static final int ORDER_CANCELLED = 3;

    static final class PushUser {
        String registrationId;
        String account;
        String phone;
    }

    static final class Sensor {
        int id;
        String iotSn;
        String name = "";
        int category;
        int lang;
        int isSos;
        int alarmPush = 1;
        int delay;
        long joinedMs;
        long updatedMs;
    }

    static final class Task {
        int id;
        String uid;
        String sn;
        String time;
        String week;
        String tips;
        int enable;
        int armModel;
        int lang;
    }

    static final class Alarm {
        int id;
        String sn;
        String iotSn;
        int eventCode;
        long atMs;
    }

    static final class Box {
        final String sn;
        final int id;
        final long madeMs = System.currentTimeMillis();
        String ownerUid = "";
        String name;
        int model;
        boolean online;
        int alarmPush = 1;
        /** An alarm hub (iotCapability 1); a plain IoT device is not. */
        boolean hub = true;
        long boundMs;
        long pairingFromMs = -1;
        long pairingUntilMs = -1;
        final List<Sensor> sensors = new ArrayList<>();
        final List<Alarm> alarms = new ArrayList<>();

        Box(String sn, int id) {
            this.sn = sn;
            this.id = id;
            this.name = sn;
        }
    }

    static final class Order {
        String orderno;
        String uid;
        String account;
        String deviceId;
        String cardNo;
        String poid;
        String name;
        double price;
        String unit;
        int type; // 1 cloud storage, 2 4G data
        int status = ORDER_UNPAID;
        String payment;
        int paymentId; // 1 alipay, 2 weixin
        String appId;
        long createdMs;
        long paidMs;
    }

    static final class CardService {
        String name;
        int status = 1;
        int totalMb;
        int usedMb;
        long startMs;
        long endMs;
    }

    static final class SimCard {
        String number;
        String deviceName;
        String imei;
        int platCard;
        int buyFlag;
        int auth;
        int isSupport;
        final List<CardService> services = new ArrayList<>();
    }

    /** One package of the store: cloud storage (classify/subclassify as CloudChargeActivity reads) or 4G data. */
    static final class Goods {
        final String poid;
        final String name;
        final double price;
        final String unit;
        final int days;
        final String classify;
        final String period;
        final int dataMb;

        Goods(String poid, String name, double price, String unit, int days, String classify, String period, int dataMb) {
            this.poid = poid;
            this.name = name;
            this.price = price;
            this.unit = unit;
            this.days = days;
            this.classify = classify;
            this.period = period;
            this.dataMb = dataMb;
        }
    }

    /** The store's catalogue: event and all-day cloud storage (names as the app matches them) and 4G data. */
    static final List<Goods> CLOUD_GOODS = new ArrayList<>();
    static final List<Goods> DATA_GOODS = new ArrayList<>();

    static {
        CLOUD_GOODS.add(new Goods("EV30M", "Event cloud, 30 days kept, 1 month", 9.9, "MONTH", 30, "事件云存", "30天", 0));
        CLOUD_GOODS.add(new Goods("EV7M", "Event cloud, 7 days kept, 1 month", 4.9, "MONTH", 30, "事件云存", "7天", 0));
        CLOUD_GOODS.add(new Goods("FD30M", "All-day cloud, 30 days kept, 1 month", 19.9, "MONTH", 30, "全天云存", "30天", 0));
        DATA_GOODS.add(new Goods("4G10G30", "10 GB, 30 days", 19.9, "MONTH", 30, "", "", 10 * 1024));
        DATA_GOODS.add(new Goods("4G50G365", "50 GB, 365 days", 99.0, "YEAR", 365, "", "", 50 * 1024));
    }

    private int seq = 1;
    private final Map<String, PushUser> pushUsers = new LinkedHashMap<>();
    private final Map<String, Box> boxes = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, SimCard> cards = new LinkedHashMap<>();
    private final Map<String, String[]> appVersions = new LinkedHashMap<>(); // appKey -> version, notes
    private final Map<String, String> weChatUsers = new LinkedHashMap<>(); // openid -> nickname
    private final Map<String, String> weChatCodes = new LinkedHashMap<>(); // auth code -> openid
    private final Map<String, String> weChatTokens = new LinkedHashMap<>(); // access token -> openid
    private final Map<String, Long> saasTokens = new LinkedHashMap<>(); // access token -> expiry

    CloudBackend() {
    }

    // ------------------------------------------------------------------ routing

    @Override
    public synchronized WebBackend.Reply handle(WebBackend.Request r) {
        JsonObject b = r.json();
        switch (r.path) {
            case "/user/register": return registerUser(b);
            case "/iot/device/list": return deviceList(b);
            case "/iot/device/bind": return bindBox(b);
            case "/iot/device/delete": return deleteBox(b);
            case "/iot/device/detail": return boxDetail(b);
            case "/iot/device/modify": return modifyBox(b);
            case "/iot/subdevice/add": return pairingPoll(b);
            case "/iot/subdevice/list": return sensorList(b);
            case "/iot/subdevice/delete": return deleteSensor(b);
            case "/iot/subdevice/modify": return modifySensor(b);
            case "/iot/task/list": return taskList(b);
            case "/iot/task/create": return createTask(b);
            case "/iot/task/delete": return deleteTask(b);
            case "/iot/history/days": return historyDays(b);
            case "/iot/history/list": return historyList(b);
            case "/iot/alarm/days": return alarmDays(b);
            case "/iot/alarm/list": return alarmList(b);
            case "/store/classifygoods": return cloudGoods();
            case "/store/4gtelgoods": return dataGoods(r.query);
            case "/store/serviceInfos": return cardServices(r.query.get("iccid"));
            case "/query/card": return cardInfo(r.query.get("info"));
            case "/order/suborder": return createOrder(b);
            case "/order/repayorder": return repayOrder(b);
            case "/order/allorderlist": return orderList(r.query.get("query"));
            case "/app/update": return appUpdate(r.query.get("appkey"));
            case "/wx/oauth2/access_token": return weChatToken(r.query.get("code"));
            case "/wx/userinfo": return weChatUserInfo(r.query.get("openid"), r.query.get("access_token"));
            case "/saas/login": return saasLogin();
            case "/saas/open": return saasOpen(r.header("Authorization"), b);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ reply helpers

    private static WebBackend.Reply iot(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return WebBackend.Reply.json(o);
    }

    private static WebBackend.Reply iotOk(JsonElement data) {
        return iot(OK, "success", data);
    }

    private static WebBackend.Reply store(String code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        if (data != null) {
            o.add("data", data);
        }
        return WebBackend.Reply.json(o);
    }

    private static JsonObject result(int value) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", value);
        return o;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    private static boolean platformUser(String uid) {
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            return uid != null && platform.users.containsKey(uid);
        }
    }

    /** The box owned by uid, or null. */
    private Box ownBox(String sn, String uid) {
        Box box = boxes.get(sn);
        return box != null && !box.ownerUid.isEmpty() && box.ownerUid.equals(uid) ? box : null;
    }

    // ------------------------------------------------------------------ users and boxes

    private WebBackend.Reply registerUser(JsonObject b) {
        String uid = WebBackend.str(b, "uid");
        if (!platformUser(uid)) {
            return iot(USER_UNKNOWN, "no such user", null);
        }
        PushUser u = pushUsers.computeIfAbsent(uid, k -> new PushUser());
        u.registrationId = WebBackend.str(b, "registrationId");
        u.account = WebBackend.str(b, "account");
        u.phone = WebBackend.str(b, "phone");
        return iotOk(null);
    }

    private static JsonObject boxJson(Box box) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", box.ownerUid);
        o.addProperty("createTime", time(box.boundMs));
        o.addProperty("deleteTime", 0);
        o.addProperty("iotCapability", box.hub ? 1 : 0);
        o.addProperty("name", box.name);
        o.addProperty("remark", "");
        o.addProperty("model", box.model);
        o.addProperty("id", box.id);
        o.addProperty("sn", box.sn);
        o.addProperty("status", box.online ? 1 : 0);
        o.addProperty("alarmPush", box.alarmPush);
        return o;
    }

    private WebBackend.Reply deviceList(JsonObject b) {
        String uid = WebBackend.str(b, "uid");
        if (!pushUsers.containsKey(uid)) {
            return iot(USER_UNKNOWN, "user not registered", null);
        }
        int page = Math.max(1, WebBackend.integer(b, "page", 1));
        int size = Math.max(1, WebBackend.integer(b, "size", 20));
        List<Box> mine = new ArrayList<>();
        for (Box box : boxes.values()) {
            if (box.ownerUid.equals(uid)) {
                mine.add(box);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(boxJson(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        return iotOk(data);
    }

    /** Binds a box to the user, or sets the arm mode (model) of the user's own box. */
    private WebBackend.Reply bindBox(JsonObject b) {
        String uid = WebBackend.str(b, "uid");
        String sn = WebBackend.str(b, "sn");
        if (!pushUsers.containsKey(uid)) {
            return iot(USER_UNKNOWN, "user not registered", null);
        }
        Box box = boxes.get(sn);
        if (box == null) {
            return iot(BOX_UNKNOWN, "no such device", null);
        }
        if (!box.ownerUid.isEmpty() && !box.ownerUid.equals(uid)) {
            return iot(BOX_TAKEN, "device bound by another user", null);
        }
        if (box.ownerUid.isEmpty()) {
            box.ownerUid = uid;
            box.boundMs = System.currentTimeMillis();
            String name = WebBackend.str(b, "name");
            box.name = name.isEmpty() ? sn : name;
        }
        box.model = WebBackend.integer(b, "model", box.model);
        return iotOk(null);
    }

    private WebBackend.Reply deleteBox(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        box.ownerUid = "";
        box.model = 0;
        tasks.values().removeIf(t -> t.sn.equals(box.sn));
        return iotOk(null);
    }

    private WebBackend.Reply boxDetail(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        JsonObject data = new JsonObject();
        data.add("device", boxJson(box));
        data.add("task", tasksOf(box.sn));
        return iotOk(data);
    }

    /** Sets the alarm push flag of the user's own box; the device list and detail return it. */
    private WebBackend.Reply modifyBox(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        box.alarmPush = WebBackend.integer(b, "alarmPush", box.alarmPush);
        return iotOk(result(1));
    }

    // ------------------------------------------------------------------ sensors

    /** Polled while pairing: the first poll puts the box in pairing mode; Result 1 once a sensor joined. */
    private WebBackend.Reply pairingPoll(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        long now = System.currentTimeMillis();
        if (now > box.pairingUntilMs) {
            box.pairingFromMs = now;
        }
        box.pairingUntilMs = now + PAIRING_WINDOW_MS;
        int added = 0;
        for (Sensor s : box.sensors) {
            if (s.joinedMs >= box.pairingFromMs) {
                added = 1;
            }
        }
        return iotOk(result(added));
    }

    private static JsonObject sensorJson(Box box, Sensor s) {
        JsonObject o = new JsonObject();
        o.addProperty("alarmPush", s.alarmPush);
        o.addProperty("category", s.category);
        o.addProperty("createTime", s.joinedMs / 1000);
        o.addProperty("deleteTime", 0);
        o.addProperty("id", s.id);
        o.addProperty("iotSn", s.iotSn);
        o.addProperty("isSos", s.isSos);
        o.addProperty("lang", s.lang);
        o.addProperty("name", s.name);
        o.addProperty("sn", box.sn);
        o.addProperty("updateTime", s.updatedMs / 1000);
        return o;
    }

    private WebBackend.Reply sensorList(JsonObject b) {
        Box box = boxes.get(WebBackend.str(b, "sn"));
        if (box == null || box.ownerUid.isEmpty()) {
            return iot(BOX_UNKNOWN, "no such device", null);
        }
        JsonArray list = new JsonArray();
        for (Sensor s : box.sensors) {
            list.add(sensorJson(box, s));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", box.sensors.size());
        return iotOk(data);
    }

    private Sensor sensor(Box box, String iotSn) {
        for (Sensor s : box.sensors) {
            if (s.iotSn.equals(iotSn)) {
                return s;
            }
        }
        return null;
    }

    private WebBackend.Reply deleteSensor(JsonObject b) {
        Box box = boxes.get(WebBackend.str(b, "sn"));
        Sensor s = box == null ? null : sensor(box, WebBackend.str(b, "iotSn"));
        if (s == null) {
            return iotOk(result(0));
        }
        box.sensors.remove(s);
        return iotOk(result(1));
    }

    private WebBackend.Reply modifySensor(JsonObject b) {
        Box box = boxes.get(WebBackend.str(b, "sn"));
        Sensor s = box == null ? null : sensor(box, WebBackend.str(b, "iotSn"));
        if (s == null) {
            return iotOk(result(0));
        }
        s.name = WebBackend.str(b, "name");
        s.lang = WebBackend.integer(b, "lang", s.lang);
        s.delay = WebBackend.integer(b, "delay", s.delay);
        s.updatedMs = System.currentTimeMillis();
        return iotOk(result(1));
    }

    // ------------------------------------------------------------------ arm schedule

    private JsonArray tasksOf(String sn) {
        JsonArray list = new JsonArray();
        for (Task t : tasks.values()) {
            if (t.sn.equals(sn)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("enable", t.enable);
                o.addProperty("armModel", t.armModel);
                o.addProperty("uid", t.uid);
                o.addProperty("week", t.week);
                o.addProperty("sn", t.sn);
                o.addProperty("time", t.time);
                o.addProperty("lang", t.lang);
                o.addProperty("tips", t.tips);
                list.add(o);
            }
        }
        return list;
    }

    private WebBackend.Reply taskList(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        return iotOk(tasksOf(box.sn));
    }

    /** Creates a schedule entry, or replaces the user's entry with this id. */
    private WebBackend.Reply createTask(JsonObject b) {
        String uid = WebBackend.str(b, "uid");
        Box box = ownBox(WebBackend.str(b, "sn"), uid);
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        int id = WebBackend.integer(b, "id", 0);
        Task t = tasks.get(id);
        if (t == null || !t.uid.equals(uid)) {
            t = new Task();
            t.id = seq++;
            tasks.put(t.id, t);
        }
        t.uid = uid;
        t.sn = box.sn;
        t.time = WebBackend.str(b, "time");
        t.week = WebBackend.str(b, "week");
        t.tips = WebBackend.str(b, "tips");
        t.enable = WebBackend.integer(b, "enable", 1);
        t.armModel = WebBackend.integer(b, "armModel", 0);
        t.lang = WebBackend.integer(b, "lang", 0);
        return iotOk(null);
    }

    private WebBackend.Reply deleteTask(JsonObject b) {
        Task t = tasks.get(WebBackend.integer(b, "id", -1));
        if (t == null || !t.uid.equals(WebBackend.str(b, "uid"))) {
            return iot(NOT_YOURS, "no such task of this user", null);
        }
        tasks.remove(t.id);
        return iotOk(null);
    }

    // ------------------------------------------------------------------ history and alarms

    private WebBackend.Reply historyDays(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        TreeSet<String> days = new TreeSet<>();
        for (Alarm a : box.alarms) {
            days.add(day(a.atMs).replace("-", "")); // yyyyMMdd, as the history screen reads it
        }
        JsonArray list = new JsonArray();
        for (String d : days.descendingSet()) {
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("days", list);
        data.addProperty("num", days.size());
        return iotOk(data);
    }

    private WebBackend.Reply historyList(JsonObject b) {
        Box box = ownBox(WebBackend.str(b, "sn"), WebBackend.str(b, "uid"));
        if (box == null) {
            return iot(NOT_YOURS, "not this user's device", null);
        }
        JsonArray data = new JsonArray();
        for (String d : WebBackend.strings(b, "days")) {
            JsonArray log = new JsonArray();
            for (Alarm a : box.alarms) {
                if (day(a.atMs).replace("-", "").equals(d)) {
                    Sensor s = sensor(box, a.iotSn);
                    JsonObject item = new JsonObject();
                    item.addProperty("did", a.iotSn);
                    item.addProperty("lang", s == null ? 0 : s.lang);
                    item.addProperty("name", s == null ? a.iotSn : s.name);
                    item.addProperty("time", time(a.atMs).substring(11));
                    item.addProperty("textId", a.eventCode);
                    item.addProperty("type", s == null ? 0 : s.category);
                    log.add(item);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", d);
            entry.add("log", log);
            data.add(entry);
        }
        return iotOk(data);
    }

    private List<Alarm> alarmsBetween(List<String> sns, long startSec, long endSec) {
        List<Alarm> list = new ArrayList<>();
        for (String sn : sns) {
            Box box = boxes.get(sn);
            if (box == null) {
                continue;
            }
            for (Alarm a : box.alarms) {
                if (a.atMs / 1000 >= startSec && a.atMs / 1000 <= endSec) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    private WebBackend.Reply alarmDays(JsonObject b) {
        TreeSet<String> days = new TreeSet<>();
        for (Alarm a : alarmsBetween(WebBackend.strings(b, "sns"), WebBackend.number(b, "startTime", 0),
                WebBackend.number(b, "endTime", Long.MAX_VALUE))) {
            days.add(day(a.atMs));
        }
        JsonArray data = new JsonArray();
        for (String d : days) {
            data.add(d);
        }
        return iotOk(data);
    }

    private WebBackend.Reply alarmList(JsonObject b) {
        JsonArray data = new JsonArray();
        for (Alarm a : alarmsBetween(WebBackend.strings(b, "sns"), WebBackend.number(b, "startTime", 0),
                WebBackend.number(b, "endTime", Long.MAX_VALUE))) {
            JsonObject o = new JsonObject();
            o.addProperty("date", day(a.atMs));
            o.addProperty("id", a.id);
            o.addProperty("iotAddress", a.iotSn);
            o.addProperty("createTime", a.atMs / 1000);
            o.addProperty("eventCode", a.eventCode);
            o.addProperty("appCode", a.id);
            o.addProperty("sn", a.sn);
            o.addProperty("textId", a.eventCode);
            data.add(o);
        }
        return iotOk(data);
    }

    // ------------------------------------------------------------------ store and orders

    /** The payment channels offered, in the app's codes: "2" WeChat Pay, "1" Alipay. */
    private static JsonArray payWays() {
        JsonArray pay = new JsonArray();
        pay.add("2");
        pay.add("1");
        return pay;
    }

    private static JsonObject commodity(Goods g, int index) {
        JsonObject o = new JsonObject();
        o.addProperty("currency_symbol", "¥");
        o.addProperty("default_", index == 0 ? 1 : 0);
        o.addProperty("deviceBuyCount", 0);
        o.addProperty("deviceNum", 1);
        o.addProperty("freepkg", 0);
        o.addProperty("google_key", "");
        o.addProperty("ios_key", "");
        o.addProperty("market", 0);
        o.addProperty("marketDiscount", 0);
        o.addProperty("marketDuration", 0);
        o.addProperty("marketPrice", String.format(Locale.ROOT, "%.2f", g.price));
        o.addProperty("marketUnit", g.unit);
        o.addProperty("name", g.name);
        o.addProperty("number", 1);
        o.addProperty("packageid", index + 1);
        o.add("pay", payWays());
        o.addProperty("poid", g.poid);
        o.addProperty("price", String.format(Locale.ROOT, "%.2f", g.price));
        o.addProperty("serviceCycleName", g.unit);
        o.addProperty("serviceid", index + 1);
        o.addProperty("showRelName", g.name);
        o.addProperty("showServiceCycle", 1);
        o.addProperty("showType", 0);
        o.addProperty("show_price", String.format(Locale.ROOT, "%.2f", g.price));
        o.addProperty("subscription", 0);
        o.addProperty("subscription_info", "");
        o.addProperty("trialCondition", 0);
        o.addProperty("trialDay", 0);
        o.addProperty("type", "1");
        o.addProperty("uniqueid", g.poid);
        o.addProperty("unit", g.unit);
        o.addProperty("updatetime", "");
        o.addProperty("userBuyCount", 0);
        return o;
    }

    private WebBackend.Reply cloudGoods() {
        Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
        int index = 0;
        for (Goods g : CLOUD_GOODS) {
            tree.computeIfAbsent(g.classify, k -> new LinkedHashMap<>())
                    .computeIfAbsent(g.period, k -> new JsonArray()).add(commodity(g, index++));
        }
        JsonArray classify = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Map<String, JsonArray>> c : tree.entrySet()) {
            JsonArray subs = new JsonArray();
            for (Map.Entry<String, JsonArray> s : c.getValue().entrySet()) {
                JsonObject sub = new JsonObject();
                sub.addProperty("color", "");
                sub.add("commodityItem", s.getValue());
                sub.addProperty("id", String.valueOf(id * 10 + subs.size()));
                sub.addProperty("name", s.getKey());
                sub.addProperty("selected", subs.size() == 0 ? "1" : "0");
                sub.addProperty("type", "1");
                subs.add(sub);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            o.addProperty("name", c.getKey());
            o.addProperty("selected", id == 1 ? "1" : "0");
            o.addProperty("type", String.valueOf(id));
            o.add("subclassify", subs);
            classify.add(o);
            id++;
        }
        JsonObject data = new JsonObject();
        data.add("pay", payWays());
        data.add("classify", classify);
        JsonObject o = new JsonObject();
        o.addProperty("code", STORE_OK);
        o.addProperty("desc", "success");
        o.addProperty("traceId", "trace" + seq++);
        o.add("data", data);
        return WebBackend.Reply.json(o);
    }

    private static JsonObject flow(Goods g, int index) {
        JsonObject o = new JsonObject();
        o.addProperty("ShortName", g.name);
        o.addProperty("android_key", "");
        o.addProperty("fid", g.poid);
        o.addProperty("flowNum", String.valueOf(g.dataMb));
        o.addProperty("give_month", "0");
        o.addProperty("give_usage", "0");
        o.addProperty("icon", "");
        o.addProperty("ios_key", "");
        o.addProperty("is_default", index == 0 ? 1 : 0);
        o.addProperty("money", g.price);
        o.addProperty("name", g.name);
        o.addProperty("package_day", g.days);
        o.addProperty("select", index == 0 ? "1" : "0");
        o.addProperty("title1", g.name);
        o.addProperty("title2", "");
        o.addProperty("title3", "");
        return o;
    }

    private WebBackend.Reply dataGoods(Map<String, String> query) {
        JsonObject o = new JsonObject();
        if (!cards.containsKey(query.getOrDefault("cardno", ""))) {
            o.addProperty("code", 1001);
            return WebBackend.Reply.json(o);
        }
        JsonArray day = new JsonArray();
        JsonArray year = new JsonArray();
        int i = 0;
        for (Goods g : DATA_GOODS) {
            (g.days >= 365 ? year : day).add(flow(g, i++));
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("child", "");
        ext.addProperty("corp", 0);
        ext.addProperty("usepkgid", query.getOrDefault("pkgid", ""));
        JsonObject data = new JsonObject();
        data.add("dayflows", day);
        data.add("yearflows", year);
        data.add("pay", payWays());
        data.add("oilflows", new JsonArray());
        data.add("ext", ext);
        o.addProperty("code", 1000);
        o.add("data", data);
        return WebBackend.Reply.json(o);
    }

    private static Goods goods(String poid) {
        for (Goods g : CLOUD_GOODS) {
            if (g.poid.equals(poid)) {
                return g;
            }
        }
        for (Goods g : DATA_GOODS) {
            if (g.poid.equals(poid)) {
                return g;
            }
        }
        return null;
    }

    private WebBackend.Reply createOrder(JsonObject b) {
        String uid = WebBackend.str(b, "uid");
        Goods g = goods(WebBackend.str(b, "poid"));
        String platformName = WebBackend.str(b, "platform");
        if (g == null || !(platformName.equals("weixin") || platformName.equals("alipay"))) {
            return store("1001", "unknown package or payment platform", null);
        }
        Order order = new Order();
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            CameraPlatform.Account a = platform.users.get(uid);
            if (a == null) {
                return store("1002", "no such user", null);
            }
            order.account = a.firstAccount();
            order.deviceId = WebBackend.str(b, "did");
            if (DATA_GOODS.contains(g)) {
                order.type = 2;
                order.cardNo = WebBackend.str(b, "iccid");
                if (!cards.containsKey(order.cardNo)) {
                    return store("1003", "no such SIM card", null);
                }
            } else {
                order.type = 1;
                order.cardNo = "";
                PlatformDevice d = platform.devices.get(order.deviceId);
                if (d == null || !d.ownerId.equals(uid)) {
                    return store("1004", "not this user's device", null);
                }
            }
        }
        order.orderno = String.format(Locale.ROOT, "SO%s%06d", day(System.currentTimeMillis()).replace("-", ""), seq++);
        order.uid = uid;
        order.poid = g.poid;
        order.name = g.name;
        order.price = g.price;
        order.unit = g.unit;
        order.appId = WebBackend.str(b, "app_id");
        order.createdMs = System.currentTimeMillis();
        setPayment(order, platformName);
        orders.put(order.orderno, order);
        return payReply(order);
    }

    private static void setPayment(Order order, String platformName) {
        order.payment = platformName;
        order.paymentId = platformName.equals("alipay") ? 1 : 2;
    }

    /** What the pay SDK is handed; nothing here ever completes the payment. */
    private WebBackend.Reply payReply(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("orderno", order.orderno);
        if (order.paymentId == 2) {
            String nonce = Integer.toHexString(seq++ * 7919);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepay = "wx" + order.orderno;
            data.addProperty("appid", order.appId);
            data.addProperty("partnerid", "standin");
            data.addProperty("prepayid", prepay);
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", timestamp);
            // WeChat Pay signs an app payment request as an MD5 over the sorted key=value pairs
            // plus a merchant key. Here the sign is the MD5 of the four values run together, so
            // only its form (32 upper-case hex digits) matches WeChat's.
            data.addProperty("sign", sign(order.appId + nonce + prepay + timestamp));
        } else {
            data.addProperty("subject", order.name);
            // Alipay's app-pay order string carries an RSA or RSA2 signature over all of its
            // parameters. Here the sign is the MD5 of the order number alone, so the string has
            // Alipay's shape but not a signature Alipay could verify.
            data.addProperty("packageValue", "app_id=" + order.appId + "&method=alipay.trade.app.pay&out_trade_no="
                    + order.orderno + "&total_amount=" + String.format(Locale.ROOT, "%.2f", order.price)
                    + "&sign=" + sign(order.orderno));
            data.addProperty("ofmoney", String.format(Locale.ROOT, "%.2f", order.price));
        }
        return store(STORE_OK, "success", data);
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) {
                sb.append(String.format(Locale.ROOT, "%02X", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private WebBackend.Reply repayOrder(JsonObject b) {
        Order order = orders.get(WebBackend.str(b, "orderno"));
        String platformName = WebBackend.str(b, "platform");
        if (order == null || !order.uid.equals(WebBackend.str(b, "uid"))) {
            return store("1005", "no such order of this user", null);
        }
        if (order.status != ORDER_UNPAID) {
            return store("1006", "order is not waiting for payment", null);
        }
        if (platformName.equals("weixin") || platformName.equals("alipay")) {
            setPayment(order, platformName);
        }
        return payReply(order);
    }

    private static JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("Account", o.account);
        j.addProperty("DID", o.deviceId);
        j.addProperty("appID", o.appId);
        j.addProperty("cardno", o.cardNo);
        j.addProperty("createTime", time(o.createdMs));
        j.addProperty("createTimestamp", o.createdMs / 1000);
        j.addProperty("currency_symbol", "¥");
        j.addProperty("discount", "0");
        j.addProperty("google_key", "");
        j.addProperty("ios_key", "");
        j.addProperty("name", o.name);
        j.addProperty("number", 1);
        j.addProperty("orderno", o.orderno);
        j.addProperty("pattern", "");
        j.addProperty("payTime", o.paidMs == 0 ? "" : time(o.paidMs));
        j.addProperty("payment", o.payment);
        j.addProperty("paymentid", o.paymentId);
        j.addProperty("pm_id", "");
        j.addProperty("poid", o.poid);
        j.addProperty("price", o.price);
        j.addProperty("reason", "");
        j.addProperty("status", o.status);
        j.addProperty("subscription", 0);
        j.addProperty("type", o.type);
        j.addProperty("uid", o.uid);
        j.addProperty("unit", o.unit);
        return j;
    }

    private WebBackend.Reply orderList(String queryJson) {
        JsonObject q;
        try {
            q = JsonParser.parseString(queryJson == null ? "{}" : queryJson).getAsJsonObject();
        } catch (RuntimeException e) {
            return store("1001", "query is no JSON object", null);
        }
        String uid = WebBackend.str(q, "uid");
        int status = WebBackend.integer(q, "status", 0);
        int page = Math.max(1, WebBackend.integer(q, "page", 1));
        int limit = Math.max(1, WebBackend.integer(q, "limit", 10));
        String orderno = WebBackend.str(q, "orderno");
        int[] counts = new int[4];
        List<Order> matching = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.uid.equals(uid)) {
                continue;
            }
            counts[0]++;
            counts[o.status]++;
            if ((status == 0 || o.status == status) && (orderno.isEmpty() || o.orderno.contains(orderno))) {
                matching.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(matching.size(), from + limit); i++) {
            list.add(orderJson(matching.get(i)));
        }
        int pages = (matching.size() + limit - 1) / limit;
        JsonObject info = new JsonObject();
        info.addProperty("pageNum", page);
        info.addProperty("pageSize", limit);
        info.addProperty("size", list.size());
        info.addProperty("total", matching.size());
        info.addProperty("pages", pages);
        info.addProperty("startRow", list.size() == 0 ? 0 : from + 1);
        info.addProperty("endRow", from + list.size());
        info.addProperty("isFirstPage", page == 1);
        info.addProperty("isLastPage", page >= pages);
        info.addProperty("hasPreviousPage", page > 1);
        info.addProperty("hasNextPage", page < pages);
        info.addProperty("prePage", Math.max(0, page - 1));
        info.addProperty("nextPage", page < pages ? page + 1 : 0);
        info.addProperty("navigatePages", 8);
        info.addProperty("navigateFirstPage", 1);
        info.addProperty("navigateLastPage", pages);
        JsonObject data = new JsonObject();
        data.addProperty("count0", counts[0]);
        data.addProperty("count1", counts[ORDER_PAID]);
        data.addProperty("count2", counts[ORDER_UNPAID]);
        data.addProperty("count3", counts[ORDER_CANCELLED]);
        data.add("data", list);
        data.add("pageinfo", info);
        return store(STORE_OK, "success", data);
    }

    // ------------------------------------------------------------------ 4G cards

    private static CardService current(SimCard card) {
        long now = System.currentTimeMillis();
        for (CardService s : card.services) {
            if (s.status == 1 && s.endMs > now) {
                return s;
            }
        }
        return null;
    }

    private WebBackend.Reply cardServices(String iccid) {
        SimCard card = cards.get(iccid == null ? "" : iccid);
        if (card == null) {
            return store("1001", "no such card", null);
        }
        JsonArray infos = new JsonArray();
        for (CardService s : card.services) {
            JsonObject o = new JsonObject();
            o.addProperty("serviceName", s.name);
            o.addProperty("serviceStatus", s.endMs > System.currentTimeMillis() ? s.status : 2);
            o.addProperty("total", s.totalMb);
            o.addProperty("used", String.valueOf(s.usedMb));
            o.addProperty("serviceStartTime", time(s.startMs));
            o.addProperty("serviceEndTime", time(s.endMs));
            o.addProperty("serviceCreateTime", time(s.startMs));
            infos.add(o);
        }
        CardService now = current(card);
        JsonObject result = new JsonObject();
        result.addProperty("status", now == null ? 0 : 1);
        result.addProperty("auth", card.auth);
        result.addProperty("package", now == null ? "" : now.name);
        result.addProperty("packageName", now == null ? "" : now.name);
        result.addProperty("packagesn", "");
        result.addProperty("iccid", card.number);
        result.addProperty("imei", card.imei);
        result.addProperty("expire_date", now == null ? "" : time(now.endMs));
        result.addProperty("amount_usage", now == null ? 0 : now.totalMb);
        result.addProperty("month_usage", now == null ? 0 : now.usedMb);
        result.addProperty("surplus_usage", now == null ? 0 : now.totalMb - now.usedMb);
        result.addProperty("total_usage", String.valueOf(now == null ? 0 : now.totalMb));
        result.addProperty("total_surplus_usage", String.valueOf(now == null ? 0 : now.totalMb - now.usedMb));
        result.addProperty("first_active", card.services.isEmpty() ? "" : time(card.services.get(0).startMs));
        result.addProperty("surplus_period", now == null ? 0 : (now.endMs - System.currentTimeMillis()) / 86_400_000L);
        result.addProperty("package_info", "");
        result.add("serviceInfos", infos);
        JsonObject data = new JsonObject();
        data.addProperty("PlatCard", card.platCard);
        data.addProperty("imei", card.imei);
        data.addProperty("PendFlag", 0);
        data.addProperty("BuyFlag", card.buyFlag);
        data.addProperty("error", 0);
        data.add("result", result);
        return store(STORE_OK, "success", data);
    }

    private WebBackend.Reply cardInfo(String infoJson) {
        String phone;
        try {
            phone = WebBackend.str(JsonParser.parseString(infoJson == null ? "{}" : infoJson).getAsJsonObject(), "phoneNo");
        } catch (RuntimeException e) {
            return store("1001", "info is no JSON object", null);
        }
        SimCard card = cards.get(phone.trim());
        if (card == null) {
            return store("1001", "no such card", null);
        }
        CardService now = current(card);
        JsonObject data = new JsonObject();
        data.addProperty("package", now == null ? "" : now.name);
        data.addProperty("surplus", String.valueOf(now == null ? 0 : now.totalMb - now.usedMb));
        data.addProperty("isSupport", card.isSupport);
        data.addProperty("packagesn", "");
        data.addProperty("card_type", 1);
        data.addProperty("deviceName", card.deviceName);
        data.addProperty("percent", now == null || now.totalMb == 0 ? "0" : String.valueOf(100 * now.usedMb / now.totalMb));
        data.addProperty("phoneNo", card.number);
        data.addProperty("firstbuy", card.services.isEmpty() ? 1 : 0);
        data.addProperty("usable", String.valueOf(now == null ? 0 : now.totalMb - now.usedMb));
        data.addProperty("known", String.valueOf(now == null ? 0 : now.usedMb));
        data.addProperty("overtime", now == null ? "" : time(now.endMs));
        data.addProperty("status", now == null ? "0" : "1");
        return store(STORE_OK, "success", data);
    }

    // ------------------------------------------------------------------ app update, WeChat, SaaS open

    private WebBackend.Reply appUpdate(String appKey) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1000);
        o.addProperty("msg", "success");
        o.addProperty("desc", "");
        o.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.addProperty("type", "android");
        String[] published = appVersions.get(appKey == null ? "" : appKey);
        if (published != null) {
            JsonObject info = new JsonObject();
            info.addProperty("lang", 0);
            info.addProperty("content", published[1]);
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject data = new JsonObject();
            data.addProperty("appid", appKey);
            data.addProperty("version", published[0]);
            data.add("updateinfo", infos);
            o.add("data", data);
        }
        return WebBackend.Reply.json(o);
    }

    private static WebBackend.Reply weChatError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return WebBackend.Reply.json(o);
    }

    /**
     * WeChat's code exchange also requires the app id, the app secret and grant_type, and it
     * refuses a wrong secret. This stub reads only the code, so any app id or secret passes. Like
     * WeChat, it lets each code be used once.
     */
    private WebBackend.Reply weChatToken(String code) {
        String openId = weChatCodes.remove(code == null ? "" : code);
        if (openId == null) {
            return weChatError(40029, "invalid code");
        }
        String token = "wxat" + Integer.toHexString(seq++ * 104729);
        weChatTokens.put(token, openId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", "wxrt" + token);
        o.addProperty("openid", openId);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + openId);
        return WebBackend.Reply.json(o);
    }

    /**
     * WeChat's own access tokens lapse after the 7200 seconds given as expires_in. This stub
     * checks only that the token was issued for this openid, so a token stays valid for the rest
     * of the test.
     */
    private WebBackend.Reply weChatUserInfo(String openId, String token) {
        if (openId == null || !openId.equals(weChatTokens.get(token == null ? "" : token))) {
            return weChatError(40001, "invalid access_token");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", weChatUsers.get(openId));
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", "");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", "u" + openId);
        return WebBackend.Reply.json(o);
    }

    private WebBackend.Reply saasLogin() {
        String token = "sa" + Integer.toHexString(seq++ * 15485863);
        saasTokens.put(token, System.currentTimeMillis() + 7_200_000L);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token);
        data.addProperty("expires_in", 7200);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("data", data);
        o.addProperty("msg", "success");
        return WebBackend.Reply.json(o);
    }

    private WebBackend.Reply saasOpen(String token, JsonObject b) {
        Long expiry = saasTokens.get(token);
        JsonObject o = new JsonObject();
        if (expiry == null || expiry < System.currentTimeMillis()) {
            o.addProperty("code", 401);
            o.addProperty("msg", "access token invalid");
            return WebBackend.Reply.json(o);
        }
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.addProperty("data", "cmd" + seq++ + ":" + WebBackend.str(b, "did"));
        return WebBackend.Reply.json(o);
    }

    // ------------------------------------------------------------------ test-side API (the hardware and the payer)

    /** Switches an IoT alarm box on: a new box comes out of the box unbound; it is online. */
    public void switchOnIotBox(String sn) {
        synchronized (this) {
            Box box = boxes.get(sn);
            if (box == null) {
                box = new Box(sn, seq++);
                boxes.put(sn, box);
            }
        }
        setIotBoxOnline(sn, true);
    }

    /** Switches on a plain IoT device (no alarm hub capability): like a box, unbound and online. */
    public void switchOnPlainIotDevice(String sn) {
        switchOnIotBox(sn);
        synchronized (this) {
            boxes.get(sn).hub = false;
        }
    }

    /** The box goes online or offline; its owner's app hears it on app/device. */
    public void setIotBoxOnline(String sn, boolean online) {
        JsonObject message = null;
        synchronized (this) {
            Box box = boxes.get(sn);
            if (box == null || box.online == online) {
                return;
            }
            box.online = online;
            if (!box.ownerUid.isEmpty()) {
                message = new JsonObject();
                message.addProperty("device_sn", sn);
                message.addProperty("status", online ? 1 : 0);
                message.addProperty("uid", box.ownerUid);
            }
        }
        if (message != null) {
            PushBroker.publishIfRunning(PushBroker.DEVICE_TOPIC, message.toString());
        }
    }

    /** A sensor's pairing button is pressed near the box: it joins when the box is pairing. */
    public synchronized boolean pressSensorButton(String sn, String iotSn, int category) {
        Box box = boxes.get(sn);
        long now = System.currentTimeMillis();
        if (box == null || !box.online || now > box.pairingUntilMs || sensor(box, iotSn) != null) {
            return false;
        }
        Sensor s = new Sensor();
        s.id = seq++;
        s.iotSn = iotSn;
        s.category = category;
        s.joinedMs = now;
        s.updatedMs = now;
        box.sensors.add(s);
        return true;
    }

    /** A paired sensor goes off: the box logs the alarm and the owner's app hears it on app/push. */
    public void sensorAlarm(String sn, String iotSn, int eventCode) {
        JsonObject message;
        synchronized (this) {
            Box box = boxes.get(sn);
            Sensor s = box == null ? null : sensor(box, iotSn);
            if (s == null) {
                throw new IllegalArgumentException("no sensor " + iotSn + " on box " + sn);
            }
            Alarm a = new Alarm();
            a.id = seq++;
            a.sn = sn;
            a.iotSn = iotSn;
            a.eventCode = eventCode;
            a.atMs = System.currentTimeMillis();
            box.alarms.add(a);
            JsonObject extras = new JsonObject();
            extras.addProperty("appCode", a.id);
            extras.addProperty("iotAddress", iotSn);
            extras.addProperty("sn", sn);
            extras.addProperty("uid", box.ownerUid);
            message = new JsonObject();
            message.addProperty("title", box.name);
            message.addProperty("content", (s.name.isEmpty() ? iotSn : s.name) + " alarm " + eventCode);
            message.add("extras", extras);
        }
        PushBroker.publishIfRunning(PushBroker.PUSH_TOPIC, message.toString());
    }

    /** The user id the box is bound to, "" when free, null when unknown. */
    public synchronized String iotBoxOwner(String sn) {
        Box box = boxes.get(sn);
        return box == null ? null : box.ownerUid;
    }

    /** The arm mode (model) of the box: 0 place, 1 go-out, 2 at-home; -1 when unknown. */
    public synchronized int iotBoxArmMode(String sn) {
        Box box = boxes.get(sn);
        return box == null ? -1 : box.model;
    }

    /** The name the owner gave a sensor paired to the box ("" when none), or null when not paired. */
    public synchronized String sensorName(String sn, String iotSn) {
        Box box = boxes.get(sn);
        Sensor s = box == null ? null : sensor(box, iotSn);
        return s == null ? null : s.name;
    }

    /** The box's arm schedule, one "time week tips armModel enable" line per entry. */
    public synchronized List<String> armSchedule(String sn) {
        List<String> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.sn.equals(sn)) {
                list.add(t.time + " " + t.week + " " + t.tips + " " + t.armModel + " " + t.enable);
            }
        }
        return list;
    }

    /** The order numbers of the user's orders, newest first. */
    public synchronized List<String> ordersOf(String uid) {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(uid)) {
                list.add(0, o.orderno);
            }
        }
        return list;
    }

    /** The push registration id the user registered, or null. */
    public synchronized String pushRegistrationOf(String uid) {
        PushUser u = pushUsers.get(uid);
        return u == null ? null : u.registrationId;
    }

    /** A 4G SIM card (its number serves as ICCID and phone number) is put in a camera; its flags all 1. */
    public void insertSimCard(String number, String deviceName) {
        insertSimCard(number, deviceName, 1, 1, 1, 1);
    }

    /** A 4G SIM card is put in a camera with its own flags, as the card services and card info answer them. */
    public synchronized void insertSimCard(String number, String deviceName, int platCard, int buyFlag, int auth, int isSupport) {
        SimCard card = new SimCard();
        card.number = number;
        card.deviceName = deviceName;
        card.imei = "86" + Math.abs(number.hashCode());
        card.platCard = platCard;
        card.buyFlag = buyFlag;
        card.auth = auth;
        card.isSupport = isSupport;
        cards.put(number, card);
    }

    /** The order's status: {@link #ORDER_UNPAID}, {@link #ORDER_PAID}, ..., or -1 when unknown. */
    public synchronized int orderStatus(String orderno) {
        Order o = orders.get(orderno);
        return o == null ? -1 : o.status;
    }

    /**
     * The payer completes payment of an unpaid order (only a test does this): the order is paid, a
     * cloud order switches the camera's cloud storage on, a 4G order adds the data to the card.
     */
    public void markOrderPaid(String orderno) {
        Order order;
        synchronized (this) {
            order = orders.get(orderno);
            if (order == null || order.status != ORDER_UNPAID) {
                throw new IllegalStateException("no unpaid order " + orderno);
            }
            order.status = ORDER_PAID;
            order.paidMs = System.currentTimeMillis();
            if (order.type == 2) {
                Goods g = goods(order.poid);
                CardService s = new CardService();
                s.name = g.name;
                s.totalMb = g.dataMb;
                s.startMs = order.paidMs;
                s.endMs = order.paidMs + g.days * 86_400_000L;
                cards.get(order.cardNo).services.add(s);
                return;
            }
        }
        PlatformDevice d = CameraPlatform.get().camera(order.deviceId);
        if (d != null) {
            d.setCloudStorage(true);
        }
    }

    /** The update service starts offering this app version. */
    public synchronized void publishAppVersion(String appKey, String version, String notes) {
        appVersions.put(appKey, new String[] {version, notes});
    }

    /** The WeChat user (openid) an access token was issued to, or null. */
    public synchronized String weChatOpenIdOf(String accessToken) {
        return accessToken == null ? null : weChatTokens.get(accessToken);
    }

    /** A WeChat user agrees to sign in to the app: the auth code WeChat hands the app. */
    public synchronized String weChatAuthCode(String openId, String nickname) {
        weChatUsers.put(openId, nickname);
        String code = "wxcode" + Integer.toHexString(seq++ * 31337);
        weChatCodes.put(code, openId);
        return code;
    }
}
