/*
 * Answers the PaaS device calls in-process: handle ignores paths outside the device prefix and
 * decodes the base64 Data into the request. Then, holding the platform lock, it resolves the
 * account from the Authorization token and, except for GetDeviceConnNetMode, which finds a device
 * by licence or DID without an ownership check, requires the device to be the caller's own or in a
 * group the caller owns or belongs to. Each remaining operation also runs under this object's
 * lock, taken after the platform's and shared with reportGeneralInfo and commandsSentTo; a refusal
 * comes back as a reply whose Code is not "0" and whose Data is empty.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the PaaS device API (com.hm.pass.net.PaasService, base URL = the paasUrl the
 * platform hands out with the PaaS token): POST /GMModule/V3/Device/{GetDeviceCustomAbility,
 * SetDeviceCustomAbility, GetProductCustomAbility, GetDeviceConnNetMode, SetDeviceGeneralModel,
 * GetDeviceModel, GeneralCmdCtrlDevice, GetDeviceLatestGeneralInfo}. The body is {Data:
 * base64(JSON request), AppID, CompanyID} with the PaaS token in the Authorization header; the
 * reply is {Code:"0", Message, Data: base64(JSON)}, any other Code a failure.
 *
 * The device models are the IoT modules the {@link CameraPlatform} keeps for each camera
 * (PlatformDevice.modules, fitted with {@link PlatformDevice#fitModule}): GetDeviceModel reads
 * them, SetDeviceGeneralModel writes their Buss, so the SDK's native reads see the same values.
 * Custom abilities, control commands and the latest general info are kept here per device.
 */
public final class PaasApi implements WebBackend.Part {

    static final String PREFIX = "/GMModule/V3/Device/";
    public static final String OK = "0";
    static final String BAD_REQUEST = "400";
    static final String TOKEN_INVALID = "401";
    static final String NOT_YOURS = "403";
    static final String NOT_FOUND = "404";
    static final String OFFLINE = "503";

    /** deviceId -> ConfType/FuncName -> value. */
    private final Map<String, JsonObject> customAbilities = new LinkedHashMap<>();
    /** deviceId -> info id (FishEnv, GPSINFO, ...) -> info JSON. */
    private final Map<String, Map<String, String>> generalInfo = new LinkedHashMap<>();
    /** deviceId -> control commands received (GeneralCmdCtrlDevice requests). */
    private final Map<String, List<JsonObject>> commands = new LinkedHashMap<>();

    @Override
    public WebBackend.Reply handle(WebBackend.Request request) {
        if (!request.path.startsWith(PREFIX)) {
            return null;
        }
        String op = request.path.substring(PREFIX.length());
        JsonObject req;
        try {
            String data = WebBackend.str(request.json(), "Data");
            req = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(BAD_REQUEST, "Data is no base64 JSON object");
        }
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            CameraPlatform.Account account = WebBackend.accountByPaasToken(platform, request.header("Authorization"));
            if (account == null) {
                return fail(TOKEN_INVALID, "PaaS token invalid");
            }
            if (op.equals("GetDeviceConnNetMode")) {
                return connNetMode(platform, req);
            }
            String did = WebBackend.str(req, "DID");
            PlatformDevice d = platform.devices.get(did);
            if (d == null) {
                return fail(NOT_FOUND, "no such device");
            }
            CameraPlatform.Group g = platform.groups.get(d.groupId);
            boolean visible = d.ownerId.equals(account.userId)
                    || (g != null && (g.ownerId.equals(account.userId) || g.members.containsKey(account.userId)));
            if (!visible) {
                return fail(NOT_YOURS, "device not in this account's groups");
            }
            synchronized (this) {
                switch (op) {
                    case "GetDeviceCustomAbility":
                        return customAbility(did, req);
                    case "SetDeviceCustomAbility":
                        return setCustomAbility(did, req);
                    case "GetProductCustomAbility":
                        return productAbility(d);
                    case "SetDeviceGeneralModel":
                        return setGeneralModel(platform, d, req);
                    case "GetDeviceModel":
                        return deviceModel(d, req);
                    case "GeneralCmdCtrlDevice":
                        return control(d, req);
                    case "GetDeviceLatestGeneralInfo":
                        return latestInfo(did, req);
                    default:
                        return fail(NOT_FOUND, "no such operation " + op);
                }
            }
        }
    }

    private static WebBackend.Reply fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.addProperty("Data", "");
        return WebBackend.Reply.json(o);
    }

    private static WebBackend.Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", OK);
        o.addProperty("Message", "success");
        o.addProperty("Data", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        return WebBackend.Reply.json(o);
    }

    private WebBackend.Reply customAbility(String did, JsonObject req) {
        String confType = WebBackend.str(req, "ConfType");
        JsonObject all = customAbilities.get(did);
        JsonElement value = all == null ? null : all.get(confType.isEmpty() ? "Device" : confType);
        return ok(value == null ? new JsonObject() : value);
    }

    private WebBackend.Reply setCustomAbility(String did, JsonObject req) {
        String func = WebBackend.str(req, "FuncName");
        JsonElement input = req.get("Input");
        if (input == null || input.isJsonNull()) {
            return fail(BAD_REQUEST, "Input missing");
        }
        JsonObject all = customAbilities.computeIfAbsent(did, k -> new JsonObject());
        String key = func.isEmpty() ? "Device" : func;
        JsonElement before = all.get(key);
        if (input.isJsonObject() && before != null && before.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : input.getAsJsonObject().entrySet()) {
                before.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        } else {
            all.add(key, input.deepCopy());
        }
        return ok(new JsonObject());
    }

    private static WebBackend.Reply productAbility(PlatformDevice d) {
        JsonObject o = new JsonObject();
        o.addProperty("DID", d.deviceId);
        o.addProperty("License", d.license);
        o.addProperty("ProductID", d.model);
        o.add("Abilities", new JsonObject());
        return ok(o);
    }

    private static WebBackend.Reply connNetMode(CameraPlatform platform, JsonObject req) {
        String license = WebBackend.str(req, "License");
        String did = WebBackend.str(req, "DID");
        for (PlatformDevice d : platform.devices.values()) {
            if ((!license.isEmpty() && d.license.equals(license)) || (!did.isEmpty() && d.deviceId.equals(did))) {
                JsonObject o = new JsonObject();
                o.addProperty("DualFrequencyAbility", "0");
                o.addProperty("HotspotPasswordSetAbility", "1");
                o.addProperty("PriorMode", "AP");
                JsonArray access = new JsonArray();
                access.add("WIFI");
                o.add("SupportNetAccessMode", access);
                JsonArray modes = new JsonArray();
                for (String mode : new String[] {"AP", "QR", "BLE"}) {
                    JsonObject m = new JsonObject();
                    m.addProperty("Mode", mode);
                    modes.add(m);
                }
                o.add("WifiSetModes", modes);
                return ok(o);
            }
        }
        return fail(NOT_FOUND, "no device with this licence");
    }

    private static InnerIoTBean module(PlatformDevice d, int type, long id) {
        for (InnerIoTBean m : d.modules) {
            if (m.getIotType() == type && m.getIoTId() == id) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject buss(InnerIoTBean m) {
        try {
            JsonElement e = JsonParser.parseString(m.getBuss() == null || m.getBuss().isEmpty() ? "{}" : m.getBuss());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static WebBackend.Reply setGeneralModel(CameraPlatform platform, PlatformDevice d, JsonObject req) {
        InnerIoTBean m = module(d, WebBackend.integer(req, "AIIoTType", -1), WebBackend.number(req, "AIIoTID", -1));
        if (m == null) {
            return fail(NOT_FOUND, "the device has no such module");
        }
        JsonObject buss = buss(m);
        JsonElement list = req.get("Commands");
        if (list == null || !list.isJsonArray()) {
            return fail(BAD_REQUEST, "Commands missing");
        }
        for (JsonElement c : list.getAsJsonArray()) {
            JsonObject command = c.getAsJsonObject();
            String code = WebBackend.str(command, "Code");
            JsonElement value = command.get("Value");
            if (!code.isEmpty()) {
                buss.add(code, value == null ? com.google.gson.JsonNull.INSTANCE : value.deepCopy());
            }
        }
        m.setBuss(buss.toString());
        platform.configChanged(d.deviceId);
        return ok(new JsonObject());
    }

    private static WebBackend.Reply deviceModel(PlatformDevice d, JsonObject req) {
        JsonArray settings = new JsonArray();
        List<InnerIoTBean> wanted = new ArrayList<>();
        JsonElement modules = req.get("Modules");
        if (modules != null && modules.isJsonArray() && modules.getAsJsonArray().size() > 0) {
            for (JsonElement e : modules.getAsJsonArray()) {
                InnerIoTBean m = module(d, WebBackend.integer(e.getAsJsonObject(), "AIIoTType", -1),
                        WebBackend.number(e.getAsJsonObject(), "AIIoTID", -1));
                if (m != null) {
                    wanted.add(m);
                }
            }
        } else {
            wanted.addAll(d.modules);
        }
        for (InnerIoTBean m : wanted) {
            JsonObject o = new JsonObject();
            o.addProperty("AIIoTType", String.valueOf(m.getIotType()));
            o.addProperty("AIIoTID", String.valueOf(m.getIoTId()));
            o.addProperty("OpenFlag", m.getOpenFlag() ? "1" : "0");
            o.addProperty("SupportFlag", m.isSupportFlag() ? "1" : "0");
            o.addProperty("Buss", buss(m).toString());
            settings.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("ModelsSetting", settings);
        return ok(o);
    }

    private WebBackend.Reply control(PlatformDevice d, JsonObject req) {
        if (!d.reachable()) {
            return fail(OFFLINE, "device offline");
        }
        if (module(d, WebBackend.integer(req, "AIIoTType", -1), WebBackend.number(req, "AIIoTID", -1)) == null) {
            return fail(NOT_FOUND, "the device has no such module");
        }
        commands.computeIfAbsent(d.deviceId, k -> new ArrayList<>()).add(req.deepCopy());
        return ok(new JsonObject());
    }

    private WebBackend.Reply latestInfo(String did, JsonObject req) {
        Map<String, String> info = generalInfo.get(did);
        JsonArray list = new JsonArray();
        for (String id : WebBackend.strings(req, "IDList")) {
            if (info != null && info.containsKey(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("ID", id);
                o.addProperty("Info", info.get(id));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("IDStatusList", list);
        return ok(o);
    }

    // ------------------------------------------------------------------ test-side API

    /** The device reports its latest general info (GPSINFO, FishEnv, ...) to the cloud. */
    public synchronized void reportGeneralInfo(String deviceId, String id, String infoJson) {
        generalInfo.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(id, infoJson);
    }

    /** The control commands (GeneralCmdCtrlDevice requests, as JSON) the device was sent. */
    public synchronized List<String> commandsSentTo(String deviceId) {
        List<String> list = new ArrayList<>();
        for (JsonObject o : commands.getOrDefault(deviceId, new ArrayList<>())) {
            list.add(o.toString());
        }
        return list;
    }

    /** True when this is the live PaaS token of some account (the SDK has fetched it). */
    public boolean acceptsToken(String token) {
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            return WebBackend.accountByPaasToken(platform, token) != null;
        }
    }
}
