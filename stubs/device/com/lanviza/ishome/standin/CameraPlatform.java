/*
 * Stands in for the vendor's P2P/cloud camera platform (the native "business" library and the
 * servers behind it) that com/hm/pass/nativeimpl/*, com/hm/saas/nativeimpl/* and
 * NativeInternal/AudioDevice reach through JNI. One small in-memory platform: accounts with
 * passwords, the verification codes it mailed, tokens, groups and their members, bind codes,
 * cameras and their configuration, request ids. The Robolectric shadows in this package turn each
 * native call into a call here; answers go back through NativeInternal's own on* callbacks from
 * LibraryThread.
 *
 * A fresh platform knows no accounts and no cameras: a test registers and logs in through the
 * SDK, and switches cameras on with switchOnCamera. ShadowNativeSystem's @Resetter calls
 * reset() after every test.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hm.saas.bean.DomainHostInfo;
import com.hm.saas.bean.GroupAccountBean;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.bean.GroupIdBean;
import com.hm.saas.bean.GroupUserBean;
import com.hm.saas.bean.NetUnitBean;
import com.hm.saas.bean.RegisterAccountTypeId;
import com.hm.saas.constant.GroupConfigType;
import com.hm.saas.constant.IDTypeEnum;
import com.hm.saas.constant.ModuleTypeEnum;
import com.hm.saas.constant.ServerStatusEnum;
import cn.smssdk.SMSSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Most request methods take a fresh request id, check and change the shared maps (accounts,
 * groups, bind codes, cameras, subscriptions) while holding the instance's lock, and hand the
 * result to LibraryThread as an answer under that id, or as a notice some milliseconds later. A
 * camera's life runs through switchOnCamera, cameraReceivesNetwork or cameraOnNetworkWithoutWifi,
 * and then goOnline, which LibraryThread.later schedules after a short delay. goOnline and
 * goOffline then report the new presence to the logged-in user's view and the P2P state to
 * subscribers. Camera commands and queries go through command and query, which use reachError to
 * check that the camera exists, that the session or the hotspot link may reach it, and that it is
 * reachable. Only then do they apply the operation. The session field decides what each call may
 * see or change, and logout, deleteAccount, expireSession and signInElsewhere clear it.
 */
public final class CameraPlatform {

    /**
     * "Wrong verification code": the SDK's callers compare this code as a literal, and ErrorEnum
     * leaves it out.
     */
    public static final int WRONG_VERIFY_CODE = 2002;
    /** System property with the PaaS base URL handed out with the PaaS token. */
    public static final String PAAS_URL_PROPERTY = "standin.paas.url";
    static final int TOKEN_SECONDS = 30 * 24 * 3600;
    static final int PAAS_TOKEN_SECONDS = 7200;
    static final long VERIFY_CODE_INTERVAL_MS = 60_000;
    /** Notices that follow a request's answer (group changes, server status) come this much later. */
    static final long NOTICE_AFTER_ANSWER_MS = 20;

    private static CameraPlatform instance = new CameraPlatform();

    public static synchronized CameraPlatform get() {
        return instance;
    }

    /** Forgets everything (accounts, cameras, sessions) and drops pending answers. */
    public static synchronized void reset() {
        LibraryThread.restart();
        instance = new CameraPlatform();
    }

    // ------------------------------------------------------------------ state

    static final class Account {
        final String userId;
        final Map<String, Integer> logins = new LinkedHashMap<>(); // account name -> type
        String password;
        String nickName;
        String icon = "";
        String token = "";
        String paasToken = "";
        String pushToken = "";
        final Map<Integer, String> moduleBuss = new LinkedHashMap<>();

        Account(String userId) {
            this.userId = userId;
        }

        String firstAccount() {
            return logins.isEmpty() ? "" : logins.keySet().iterator().next();
        }
    }

    static final class Group {
        final String groupId;
        final String groupToken;
        final String ownerId;
        final String parentId;
        final String created;
        final boolean byService;
        String name;
        String desc;
        /** userId -> join time; the owner is a member of its own group. */
        final Map<String, String> members = new LinkedHashMap<>();
        final List<String> deviceIds = new ArrayList<>();

        Group(String groupId, String groupToken, String ownerId, String parentId, String name, String desc, boolean byService) {
            this.groupId = groupId;
            this.groupToken = groupToken;
            this.ownerId = ownerId;
            this.parentId = parentId;
            this.name = name;
            this.desc = desc;
            this.byService = byService;
            this.created = PlatformDevice.time(System.currentTimeMillis());
            members.put(ownerId, created);
        }
    }

    /** What a camera answered when it bound with a bind code. */
    static final class BindOutcome {
        final String deviceId;
        final int error;
        final String ownerId;
        final String nickName;

        BindOutcome(String deviceId, int error, String ownerId, String nickName) {
            this.deviceId = deviceId;
            this.error = error;
            this.ownerId = ownerId;
            this.nickName = nickName;
        }
    }

    private static final class IssuedCode {
        final String code;
        final long at;

        IssuedCode(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    /**
     * Request ids are unique for the life of the process, as the library's are: the SDK's
     * NativeInternal (a process singleton) may still hold a task of an earlier platform under its id.
     */
    private static final AtomicInteger requestIds = new AtomicInteger(1);
    private final Random random = new Random();
    private int userSeq = 10_000_000;
    private int groupSeq = 1000;
    private int tokenSeq;
    private int deviceSeq;
    private int fileSeq;

    // the SDK's settings
    boolean initialised;
    boolean started;
    String configPath = "";
    String cachePath = "";
    String saasAddress = "";
    String paasAddress = "";
    String accessToken = "";
    String companyId = "";
    String appId = "";
    String countryCode = "";
    int language;
    int networkType = NetWorkTypeEnum.WIFI.intValue();
    int paasTokenType;
    private String paasUrl;
    /** Asks WeChat whose access token this is (openid), for WeChat sign-ins; null: no WeChat. */
    private volatile java.util.function.Function<String, String> weChat;
    boolean serverUp = true;

    final Map<String, Account> accounts = new LinkedHashMap<>(); // "type:account" -> account
    final Map<String, Account> users = new LinkedHashMap<>(); // userId -> account
    private final Map<String, IssuedCode> issuedCodes = new LinkedHashMap<>(); // "type:account:codeType"
    private final Map<String, String> mailbox = new LinkedHashMap<>(); // account -> last code sent
    Account session;

    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, String> bindCodes = new LinkedHashMap<>(); // code -> userId
    final Map<String, BindOutcome> bindOutcomes = new LinkedHashMap<>(); // code -> outcome

    final Map<String, PlatformDevice> devices = new LinkedHashMap<>();
    final Set<String> subscribed = new LinkedHashSet<>();
    /** The gateway address the phone entered hotspot mode with (NativePass.setApModeFlag). */
    String hotspotGate = "";

    final PlatformMedia media = new PlatformMedia(this);

    private CameraPlatform() {
    }

    // ------------------------------------------------------------------ test-side API

    /** The PaaS base URL sent with the PaaS token (default: the system property, or 127.0.0.1). */
    public synchronized void setPaasUrl(String url) {
        paasUrl = url;
    }

    /** How the platform asks WeChat which user an access token belongs to (the web stand-in's WeChat). */
    public synchronized void setWeChat(java.util.function.Function<String, String> openIdOfToken) {
        weChat = openIdOfToken;
    }

    synchronized String paasUrl() {
        if (paasUrl != null) {
            return paasUrl;
        }
        return System.getProperty(PAAS_URL_PROPERTY, "http://127.0.0.1:18090/");
    }

    private final java.util.ArrayDeque<String> sdkLog = new java.util.ArrayDeque<>();

    /** The SDK's log as the library's log writer received it (the last 2000 lines). */
    public synchronized List<String> sdkLog() {
        return new ArrayList<>(sdkLog);
    }

    synchronized void log(String line) {
        if (sdkLog.size() >= 2000) {
            sdkLog.removeFirst();
        }
        sdkLog.addLast(line == null ? "" : line);
    }

    /** The last verification code the platform mailed (or texted) to this account, or null. */
    public synchronized String lastCodeSentTo(String account) {
        return mailbox.get(normalise(account));
    }

    /**
     * Switches on the camera with this id and licence code: a camera never seen before comes out
     * of the box (no Wi-Fi, serving its pairing hotspot); a known one goes back online.
     */
    public PlatformDevice switchOnCamera(String deviceId, String license) {
        PlatformDevice device;
        synchronized (this) {
            device = devices.get(deviceId);
            if (device == null) {
                device = new PlatformDevice(this, deviceId, license, ++deviceSeq);
                devices.put(deviceId, device);
            }
        }
        cameraPower(device, true);
        return device;
    }

    /** Cameras switched on and waiting to be paired (no Wi-Fi yet): they answer Bluetooth scans. */
    public synchronized List<PlatformDevice> pairingCameras() {
        List<PlatformDevice> list = new ArrayList<>();
        for (PlatformDevice d : devices.values()) {
            if (d.poweredOn && d.wifiSsid.isEmpty()) {
                list.add(d);
            }
        }
        return list;
    }

    public synchronized PlatformDevice camera(String deviceId) {
        return devices.get(deviceId);
    }

    /** The server goes away (DISCONNECT) or comes back (CONNECT, then LOGIN for a session). */
    public void setServerReachable(boolean reachable) {
        synchronized (this) {
            serverUp = reachable;
        }
        if (!reachable) {
            LibraryThread.notice("onServerStatusChange", ServerStatusEnum.DISCONNECT.intValue(), ErrorEnum.SUCCESS.intValue());
        } else {
            LibraryThread.notice("onServerStatusChange", ServerStatusEnum.CONNECT.intValue(), ErrorEnum.SUCCESS.intValue());
            if (session != null) {
                LibraryThread.notice("onServerStatusChange", ServerStatusEnum.LOGIN.intValue(), ErrorEnum.SUCCESS.intValue());
            }
        }
    }

    /** The server revokes the session's user token (signed in elsewhere / expired). */
    public void expireSession() {
        synchronized (this) {
            if (session == null) {
                return;
            }
            session.token = "";
            session = null;
        }
        LibraryThread.notice("onServerStatusChange", ServerStatusEnum.CONNECT.intValue(), ErrorEnum.ERR_UTOKEN_OVERDUE.intValue());
    }

    /**
     * The account logs in on another phone: the platform issues it a new user token, so the one
     * this phone holds is no longer known. This phone's session on that account ends; while the
     * server is reachable it is told so (UTOKEN_NOT_EXIST), otherwise it learns it at its next login.
     */
    public void signInElsewhere(String account) {
        boolean tell;
        synchronized (this) {
            Account a = null;
            for (Account candidate : accounts.values()) {
                if (candidate.logins.containsKey(normalise(account))) {
                    a = candidate;
                }
            }
            if (a == null) {
                throw new IllegalArgumentException("no account " + account);
            }
            a.token = newToken("ut");
            tell = session == a && serverUp;
            if (session == a) {
                session = null;
            }
        }
        if (tell) {
            LibraryThread.notice("onServerStatusChange", ServerStatusEnum.CONNECT.intValue(), ErrorEnum.UTOKEN_NOT_EXIST.intValue());
        }
    }

    /** Adds a user to a group the way an accepted share link does (used by the web stand-in). */
    public synchronized int joinGroupByToken(String groupToken, String userId) {
        for (Group g : groups.values()) {
            if (g.groupToken.equals(groupToken)) {
                if (!users.containsKey(userId)) {
                    return ErrorEnum.ACCOUNT_NOT_EXIST.intValue();
                }
                g.members.put(userId, now());
                LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", g.groupId, GroupConfigType.USER.getType());
                return ErrorEnum.SUCCESS.intValue();
            }
        }
        return ErrorEnum.GROUPNOTHERE.intValue();
    }

    // ------------------------------------------------------------------ helpers

    int nextRequestId() {
        return requestIds.getAndIncrement();
    }

    static String now() {
        return PlatformDevice.time(System.currentTimeMillis());
    }

    static String normalise(String account) {
        return account == null ? "" : account.trim().toLowerCase(Locale.ROOT);
    }

    static String key(int type, String account) {
        return type + ":" + normalise(account);
    }

    private String newToken(String prefix) {
        return prefix + Integer.toHexString(random.nextInt()) + Integer.toHexString(++tokenSeq);
    }

    synchronized File filesDir() {
        File dir = new File(cachePath.isEmpty() ? System.getProperty("java.io.tmpdir") : cachePath, "camera-platform");
        dir.mkdirs();
        return dir;
    }

    synchronized String newFileName(String prefix, String suffix) {
        return prefix + (++fileSeq) + suffix;
    }

    /** Answers reqId through onCommonResult. */
    static int common(int reqId, int error) {
        LibraryThread.answer(reqId, "onCommonResult", reqId, error);
        return reqId;
    }

    static int ok(int reqId) {
        return common(reqId, ErrorEnum.SUCCESS.intValue());
    }

    // ------------------------------------------------------------------ NativeSystem

    synchronized int systemInit(String configPath, String cachePath) {
        this.configPath = configPath == null ? "" : configPath;
        this.cachePath = cachePath == null ? "" : cachePath;
        initialised = true;
        return ErrorEnum.SUCCESS.intValue();
    }

    int systemStart() {
        synchronized (this) {
            started = true;
        }
        if (serverUp && networkType != NetWorkTypeEnum.NONET.intValue()) {
            LibraryThread.notice("onServerStatusChange", ServerStatusEnum.CONNECT.intValue(), ErrorEnum.SUCCESS.intValue());
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    int setNetworkType(int type) {
        int before;
        synchronized (this) {
            before = networkType;
            networkType = type;
        }
        boolean wasUp = before != NetWorkTypeEnum.NONET.intValue();
        boolean isUp = type != NetWorkTypeEnum.NONET.intValue();
        if (started && wasUp != isUp) {
            LibraryThread.notice("onServerStatusChange",
                    (isUp ? ServerStatusEnum.CONNECT : ServerStatusEnum.DISCONNECT).intValue(), ErrorEnum.SUCCESS.intValue());
            if (isUp && session != null) {
                LibraryThread.notice("onServerStatusChange", ServerStatusEnum.LOGIN.intValue(), ErrorEnum.SUCCESS.intValue());
            }
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    // ------------------------------------------------------------------ accounts

    synchronized int getAccountVerifyCode(int accountType, String account, int codeType, int plat) {
        int reqId = nextRequestId();
        if (!serverUp) {
            return common(reqId, ErrorEnum.ERR.intValue());
        }
        if (!validAccount(accountType, account)) {
            return common(reqId, ErrorEnum.ACCOUNT_FORMAT_ERR.intValue());
        }
        boolean exists = accounts.containsKey(key(accountType, account));
        if (codeType == VerifyCodeTypeEnum.REGIST.intValue() && exists) {
            return common(reqId, ErrorEnum.ACCOUNT_IS_EXIST.intValue());
        }
        if ((codeType == VerifyCodeTypeEnum.RESETPSWD.intValue() || codeType == VerifyCodeTypeEnum.LOGIN.intValue()) && !exists) {
            return common(reqId, ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
        }
        if ((codeType == VerifyCodeTypeEnum.BIND.intValue() || codeType == VerifyCodeTypeEnum.BIND_ACCOUNT.intValue()) && exists) {
            return common(reqId, ErrorEnum.ACCOUNT_IS_EXIST.intValue());
        }
        String k = key(accountType, account) + ":" + codeType;
        IssuedCode last = issuedCodes.get(k);
        long nowMs = System.currentTimeMillis();
        if (last != null && nowMs - last.at < VERIFY_CODE_INTERVAL_MS) {
            return common(reqId, ErrorEnum.SMS_CODE_FREQUENT.intValue());
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        issuedCodes.put(k, new IssuedCode(code, nowMs));
        mailbox.put(normalise(account), code);
        return common(reqId, ErrorEnum.SUCCESS.intValue());
    }

    private static boolean validAccount(int accountType, String account) {
        if (account == null || account.trim().isEmpty()) {
            return false;
        }
        if (accountType == AccountTypeEnum.EMAIL.intValue()) {
            int at = account.indexOf('@');
            return at > 0 && at < account.length() - 1;
        }
        if (accountType == AccountTypeEnum.PHONE.intValue()) {
            return account.replace("-", "").chars().allMatch(Character::isDigit);
        }
        return true;
    }

    /**
     * Checks a verification code the platform issued itself (email and the platform's own SMS), or
     * one MobSDK's SMS service texted, against the code the SMSSDK stand-in sent to "zone-phone".
     */
    private int checkCode(int accountType, String account, int codeType, String code, int plat) {
        if (plat == VerifyCodePlatEnum.NOUSE.intValue()) {
            return ErrorEnum.SUCCESS.intValue();
        }
        if (plat == VerifyCodePlatEnum.MOBSDK.intValue()) {
            String[] zonePhone = normalise(account).split("-", 2);
            String sent = zonePhone.length == 2 ? SMSSDK.getSentCode(zonePhone[0], zonePhone[1]) : null;
            return sent == null ? ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()
                    : sent.equals(code) ? ErrorEnum.SUCCESS.intValue() : WRONG_VERIFY_CODE;
        }
        IssuedCode issued = issuedCodes.get(key(accountType, account) + ":" + codeType);
        if (issued == null) {
            return ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue();
        }
        if (!issued.code.equals(code)) {
            return WRONG_VERIFY_CODE;
        }
        issuedCodes.remove(key(accountType, account) + ":" + codeType);
        return ErrorEnum.SUCCESS.intValue();
    }

    synchronized int registerAccount(int accountType, String account, String password, String code, int plat) {
        int reqId = nextRequestId();
        if (!serverUp) {
            return common(reqId, ErrorEnum.ERR.intValue());
        }
        if (!validAccount(accountType, account) || password == null || password.isEmpty()) {
            return common(reqId, ErrorEnum.ACCOUNT_FORMAT_ERR.intValue());
        }
        if (accounts.containsKey(key(accountType, account))) {
            return common(reqId, ErrorEnum.ACCOUNT_IS_EXIST.intValue());
        }
        int check = checkCode(accountType, account, VerifyCodeTypeEnum.REGIST.intValue(), code, plat);
        if (check != ErrorEnum.SUCCESS.intValue()) {
            return common(reqId, check);
        }
        Account a = new Account(String.valueOf(++userSeq));
        a.logins.put(normalise(account), accountType);
        a.password = password;
        a.nickName = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
        accounts.put(key(accountType, account), a);
        users.put(a.userId, a);
        // the service creates the user's own top-level group
        newGroup(a.userId, "", account, "", true);
        return ok(reqId);
    }

    int loginByAccount(int accountType, String account, String password) {
        // WeChat is asked outside the platform's lock: the web stand-in holds its own lock when it calls in
        java.util.function.Function<String, String> weChat = this.weChat;
        String weChatUser = accountType == AccountTypeEnum.WEIXIN.intValue() && weChat != null ? weChat.apply(password) : null;
        return loginByAccount(accountType, account, password, weChatUser);
    }

    private synchronized int loginByAccount(int accountType, String account, String password, String weChatUser) {
        int reqId = nextRequestId();
        if (!serverUp) {
            return login(reqId, ErrorEnum.ERR.intValue(), null);
        }
        Account a = accounts.get(key(accountType, account));
        if (a == null) {
            return login(reqId, ErrorEnum.ACCOUNT_NOT_EXIST.intValue(), null);
        }
        // a WeChat sign-in carries WeChat's access token, which WeChat confirms for that openid
        boolean known = accountType == AccountTypeEnum.WEIXIN.intValue()
                ? weChatUser != null && normalise(account).equals(normalise(weChatUser))
                : a.password.equals(password);
        if (!known) {
            return login(reqId, ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue(), null);
        }
        a.token = newToken("ut");
        return login(reqId, ErrorEnum.SUCCESS.intValue(), a);
    }

    synchronized int loginByUserToken(String userId, String token) {
        int reqId = nextRequestId();
        if (!serverUp) {
            return login(reqId, ErrorEnum.ERR.intValue(), null);
        }
        Account a = users.get(userId);
        if (a == null || token == null || token.isEmpty() || !token.equals(a.token)) {
            return login(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue(), null);
        }
        return login(reqId, ErrorEnum.SUCCESS.intValue(), a);
    }

    private int login(int reqId, int error, Account a) {
        if (a == null) {
            LibraryThread.answer(reqId, "onLoginResult", reqId, error, "", "", 0, "");
            return reqId;
        }
        session = a;
        LibraryThread.answer(reqId, "onLoginResult", reqId, error, a.userId, a.token, TOKEN_SECONDS, a.nickName);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onServerStatusChange", ServerStatusEnum.LOGIN.intValue(),
                ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    int logout() {
        int reqId;
        synchronized (this) {
            reqId = nextRequestId();
            if (session == null) {
                return common(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue());
            }
            session.token = "";
            session.paasToken = "";
            session = null;
            subscribed.clear();
            media.closeAll();
        }
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onServerStatusChange", ServerStatusEnum.CONNECT.intValue(),
                ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    synchronized int retrieveAccountPassword(int accountType, String account, String newPassword, String code, int plat) {
        int reqId = nextRequestId();
        Account a = accounts.get(key(accountType, account));
        if (a == null) {
            return common(reqId, ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
        }
        int check = checkCode(accountType, account, VerifyCodeTypeEnum.RESETPSWD.intValue(), code, plat);
        if (check != ErrorEnum.SUCCESS.intValue()) {
            return common(reqId, check);
        }
        a.password = newPassword;
        a.token = "";
        return ok(reqId);
    }

    synchronized int modifyPassword(String oldPassword, String newPassword) {
        int reqId = nextRequestId();
        if (session == null) {
            return common(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue());
        }
        if (!session.password.equals(oldPassword)) {
            return common(reqId, ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue());
        }
        session.password = newPassword;
        return ok(reqId);
    }

    synchronized int deleteAccount() {
        int reqId = nextRequestId();
        if (session == null) {
            return common(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue());
        }
        Account a = session;
        for (Group g : new ArrayList<>(groups.values())) {
            if (g.ownerId.equals(a.userId)) {
                for (String did : g.deviceIds) {
                    PlatformDevice d = devices.get(did);
                    if (d != null) {
                        d.groupId = "";
                        d.ownerId = "";
                    }
                }
                groups.remove(g.groupId);
            } else {
                g.members.remove(a.userId);
            }
        }
        for (PlatformDevice d : devices.values()) {
            if (d.ownerId.equals(a.userId)) {
                d.ownerId = "";
            }
        }
        accounts.values().removeIf(x -> x == a);
        users.remove(a.userId);
        session = null;
        return ok(reqId);
    }

    synchronized int bindAccount(int accountType, String account, String code, int plat, int create) {
        int reqId = nextRequestId();
        if (session == null) {
            LibraryThread.answer(reqId, "onBindAccountEx", reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue(), accountType, account);
            return reqId;
        }
        int error;
        if (accounts.containsKey(key(accountType, account))) {
            error = ErrorEnum.ACCOUNT_IS_EXIST.intValue();
        } else {
            int codeType = VerifyCodeTypeEnum.BIND.intValue();
            if (!issuedCodes.containsKey(key(accountType, account) + ":" + codeType)) {
                codeType = VerifyCodeTypeEnum.BIND_ACCOUNT.intValue();
            }
            error = checkCode(accountType, account, codeType, code, plat);
            if (error == ErrorEnum.SUCCESS.intValue()) {
                session.logins.put(normalise(account), accountType);
                accounts.put(key(accountType, account), session);
            }
        }
        LibraryThread.answer(reqId, "onBindAccountEx", reqId, error, accountType, account);
        return reqId;
    }

    synchronized int mergeAccount(String mergeToken) {
        int reqId = nextRequestId();
        LibraryThread.answer(reqId, "onMergeAccount", reqId, ErrorEnum.TOKEN_INVALID.intValue(), "", "");
        return reqId;
    }

    synchronized int getUserInfoByAccount(int accountType, String account) {
        int reqId = nextRequestId();
        Account a = accounts.get(key(accountType, account));
        LibraryThread.answer(reqId, "onGetUserIdRsp", reqId, a == null ? "" : a.userId,
                (a == null ? ErrorEnum.ACCOUNT_NOT_EXIST : ErrorEnum.SUCCESS).intValue());
        return reqId;
    }

    synchronized int getPaasPlatAccessToken() {
        int reqId = nextRequestId();
        if (session == null || !serverUp) {
            LibraryThread.answer(reqId, "onGetPaasPlatToken", reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue(), "", 0, "");
            return reqId;
        }
        if (session.paasToken.isEmpty()) {
            session.paasToken = newToken("pt");
        }
        LibraryThread.answer(reqId, "onGetPaasPlatToken", reqId, ErrorEnum.SUCCESS.intValue(), session.paasToken,
                PAAS_TOKEN_SECONDS, paasUrl());
        return reqId;
    }

    synchronized int getDomainAddrs(DomainHostInfo info) {
        String host = saasAddress.isEmpty() ? "127.0.0.1" : saasAddress;
        info.setSaasDomain(host);
        info.setWebDomain(host);
        info.setLogDomain(host);
        info.setAlexaDomain("");
        return ErrorEnum.SUCCESS.intValue();
    }

    synchronized int getSupportAccountTypeList(String country) {
        int reqId = nextRequestId();
        List<RegisterAccountTypeId> register = new ArrayList<>();
        register.add(new RegisterAccountTypeId(AccountTypeEnum.EMAIL.intValue()));
        register.add(new RegisterAccountTypeId(AccountTypeEnum.PHONE.intValue()));
        LibraryThread.answer(reqId, "onGetAccountTypeList", reqId, register, new ArrayList<RegisterAccountTypeId>(),
                ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    synchronized List<NetUnitBean> netUnits() {
        return new ArrayList<>();
    }

    synchronized int getNetUnitList() {
        int reqId = nextRequestId();
        LibraryThread.answer(reqId, "onGetNetUnitList", reqId, netUnits(), ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    synchronized String webPageUrl(int type) {
        String host = saasAddress.isEmpty() ? "127.0.0.1" : saasAddress;
        return "http://" + host + "/page/" + type;
    }

    synchronized int setPushToken(String token) {
        int reqId = nextRequestId();
        if (session == null) {
            return common(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue());
        }
        session.pushToken = token == null ? "" : token;
        return ok(reqId);
    }

    synchronized int setOwnerModuleBuss(int moduleType, int iotId, String buss) {
        int reqId = nextRequestId();
        if (session == null) {
            return common(reqId, ErrorEnum.UTOKEN_NOT_EXIST.intValue());
        }
        if (moduleType == ModuleTypeEnum.COMMON.getType()) {
            try {
                JsonObject json = JsonParser.parseString(buss).getAsJsonObject();
                if (json.has("Name")) {
                    session.nickName = json.get("Name").getAsString();
                }
                if (json.has("Icon")) {
                    session.icon = json.get("Icon").getAsString();
                }
            } catch (RuntimeException e) {
                return common(reqId, ErrorEnum.ERR_PARAM.intValue());
            }
        } else {
            session.moduleBuss.put(moduleType, buss);
        }
        return ok(reqId);
    }

    /** The logged-in user's modules: COMMON carries the accounts, nickname and icon. */
    synchronized List<InnerIoTBean> ownerModules() {
        List<InnerIoTBean> list = new ArrayList<>();
        if (session == null) {
            return list;
        }
        JsonObject common = new JsonObject();
        JsonArray logins = new JsonArray();
        for (Map.Entry<String, Integer> e : session.logins.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("AccountType", e.getValue());
            o.addProperty("Account", e.getKey());
            logins.add(o);
        }
        common.add("Accounts", logins);
        common.addProperty("Icon", session.icon);
        common.addProperty("Name", session.nickName);
        list.add(module(ModuleTypeEnum.COMMON.getType(), 1, common.toString()));
        for (Map.Entry<Integer, String> e : session.moduleBuss.entrySet()) {
            list.add(module(e.getKey(), 1, e.getValue()));
        }
        return list;
    }

    static InnerIoTBean module(int type, long id, String buss) {
        InnerIoTBean bean = new InnerIoTBean();
        bean.setIoTType(type);
        bean.setIoTId(id);
        bean.setBuss(buss);
        bean.setSupportFlag(true);
        bean.setOpenFlag(true);
        bean.setProp("");
        return bean;
    }

    synchronized int userCommand(boolean needsSession) {
        int reqId = nextRequestId();
        return common(reqId, needsSession && session == null ? ErrorEnum.UTOKEN_NOT_EXIST.intValue() : ErrorEnum.SUCCESS.intValue());
    }

    // ------------------------------------------------------------------ groups

    private Group newGroup(String ownerId, String parentId, String name, String desc, boolean byService) {
        String id = String.valueOf(++groupSeq);
        Group g = new Group(id, newToken("gt"), ownerId, parentId, name, desc, byService);
        groups.put(id, g);
        return g;
    }

    private boolean visibleTo(Group g, String userId) {
        return g.ownerId.equals(userId) || g.members.containsKey(userId);
    }

    synchronized List<GroupBean> groupList() {
        List<GroupBean> list = new ArrayList<>();
        if (session == null) {
            return list;
        }
        for (Group g : groups.values()) {
            Group parent = groups.get(g.parentId);
            if (visibleTo(g, session.userId) && (parent == null || !visibleTo(parent, session.userId))) {
                list.add(groupBean(g));
            }
        }
        return list;
    }

    private GroupBean groupBean(Group g) {
        List<GroupBean> sons = new ArrayList<>();
        for (Group child : groups.values()) {
            if (child.parentId.equals(g.groupId) && visibleTo(child, session.userId)) {
                sons.add(groupBean(child));
            }
        }
        Account owner = users.get(g.ownerId);
        return new GroupBean(g.byService, g.groupId, g.groupToken, g.name, g.ownerId,
                owner == null ? "" : owner.nickName, g.created, g.deviceIds.size(), g.members.size(), sons);
    }

    synchronized List<GroupDeviceBean> groupDeviceList() {
        List<GroupDeviceBean> list = new ArrayList<>();
        if (session == null) {
            return list;
        }
        for (Group g : groups.values()) {
            if (!visibleTo(g, session.userId)) {
                continue;
            }
            for (String did : g.deviceIds) {
                PlatformDevice d = devices.get(did);
                if (d != null) {
                    list.add(new GroupDeviceBean(d.presence(), d.deviceType, d.deviceId, d.name, d.license, g.groupId,
                            d.joinTime, d.offlineTime, "", 0.0, 0.0));
                }
            }
        }
        return list;
    }

    synchronized List<GroupUserBean> groupUserList() {
        List<GroupUserBean> list = new ArrayList<>();
        if (session == null) {
            return list;
        }
        Map<String, List<GroupIdBean>> byUser = new LinkedHashMap<>();
        for (Group g : groups.values()) {
            if (!visibleTo(g, session.userId)) {
                continue;
            }
            for (Map.Entry<String, String> m : g.members.entrySet()) {
                byUser.computeIfAbsent(m.getKey(), k -> new ArrayList<>()).add(new GroupIdBean(g.groupId, m.getValue()));
            }
        }
        for (Map.Entry<String, List<GroupIdBean>> e : byUser.entrySet()) {
            Account a = users.get(e.getKey());
            List<GroupAccountBean> logins = new ArrayList<>();
            if (a != null) {
                for (Map.Entry<String, Integer> l : a.logins.entrySet()) {
                    logins.add(new GroupAccountBean(l.getValue(), l.getKey()));
                }
            }
            list.add(new GroupUserBean(e.getKey(), a == null ? "" : a.nickName, e.getValue(), logins));
        }
        return list;
    }

    private Group ownGroup(String groupId) {
        Group g = groups.get(groupId);
        return g != null && session != null && g.ownerId.equals(session.userId) ? g : null;
    }

    synchronized int createGroup(String parentId, String name, String desc) {
        int reqId = nextRequestId();
        if (session == null) {
            LibraryThread.answer(reqId, "onCreateGroup", reqId, "", "", ErrorEnum.UTOKEN_NOT_EXIST.intValue());
            return reqId;
        }
        String parent = parentId == null ? "" : parentId;
        if (!parent.isEmpty() && ownGroup(parent) == null) {
            LibraryThread.answer(reqId, "onCreateGroup", reqId, "", "", ErrorEnum.GROUPNOTHERE.intValue());
            return reqId;
        }
        Group g = newGroup(session.userId, parent, name, desc, false);
        LibraryThread.answer(reqId, "onCreateGroup", reqId, g.groupId, g.groupToken, ErrorEnum.SUCCESS.intValue());
        if (parent.isEmpty()) {
            LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", g.groupId, GroupConfigType.ALL.getType());
        } else {
            LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", parent, GroupConfigType.SONG_GROUP.getType());
        }
        return reqId;
    }

    synchronized int setGroupInfo(String groupId, String name, String desc) {
        int reqId = nextRequestId();
        Group g = ownGroup(groupId);
        if (g == null) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        g.name = name;
        g.desc = desc;
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.INFO.getType());
        return reqId;
    }

    synchronized int refreshGroupInfo(String groupId) {
        int reqId = nextRequestId();
        Group g = groups.get(groupId);
        if (g == null || session == null || !visibleTo(g, session.userId)) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.ALL.getType());
        return reqId;
    }

    synchronized int refreshDeviceList() {
        int reqId = nextRequestId();
        if (session != null) {
            for (Group g : groups.values()) {
                if (visibleTo(g, session.userId)) {
                    LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", g.groupId, GroupConfigType.DEVICE.getType());
                }
            }
        }
        return reqId;
    }

    synchronized int addDeviceToGroup(String groupId, String deviceId, String deviceName) {
        int reqId = nextRequestId();
        Group g = ownGroup(groupId);
        if (g == null) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        PlatformDevice d = devices.get(deviceId);
        if (d == null) {
            return common(reqId, ErrorEnum.DEVICEID_NOT_EXIST.intValue());
        }
        if (!d.ownerId.isEmpty() && !d.ownerId.equals(session.userId)) {
            return common(reqId, ErrorEnum.DEVICE_IS_IN_GROUP.intValue());
        }
        if (groupId.equals(d.groupId)) {
            return common(reqId, ErrorEnum.ERR_EXIST.intValue());
        }
        String previous = d.groupId;
        if (!previous.isEmpty() && groups.containsKey(previous)) {
            groups.get(previous).deviceIds.remove(deviceId);
        }
        d.ownerId = session.userId;
        d.groupId = groupId;
        d.joinTime = now();
        if (deviceName != null && !deviceName.isEmpty()) {
            d.name = deviceName;
            d.refreshDeviceBean();
        }
        g.deviceIds.add(deviceId);
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.DEVICE.getType());
        if (!previous.isEmpty()) {
            LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", previous, GroupConfigType.DEVICE.getType());
        }
        return reqId;
    }

    synchronized int removeDevice(String groupId, String deviceId) {
        int reqId = nextRequestId();
        Group g = groups.get(groupId);
        if (g == null || session == null || !visibleTo(g, session.userId)) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        if (!g.deviceIds.contains(deviceId)) {
            return common(reqId, ErrorEnum.DEVICEID_NOT_EXIST.intValue());
        }
        if (!g.ownerId.equals(session.userId)) {
            return common(reqId, ErrorEnum.DEVICE_NOT_REMOVE.intValue());
        }
        g.deviceIds.remove(deviceId);
        PlatformDevice d = devices.get(deviceId);
        if (d != null) {
            d.groupId = "";
            d.ownerId = "";
            d.joinTime = "";
            subscribed.remove(deviceId);
            media.closeDevice(deviceId);
        }
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.DEVICE.getType());
        return reqId;
    }

    synchronized int setDeviceInfoInGroup(String groupId, String deviceId, String name) {
        int reqId = nextRequestId();
        PlatformDevice d = devices.get(deviceId);
        // no group id (AddDeviceSucActivity names a camera it has just bound): the camera's own group
        Group g = groups.get(groupId.isEmpty() && d != null ? d.groupId : groupId);
        if (g == null || session == null || !visibleTo(g, session.userId)) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        if (d == null || !g.deviceIds.contains(deviceId)) {
            return common(reqId, ErrorEnum.DEVICEID_NOT_EXIST.intValue());
        }
        d.name = name;
        d.refreshDeviceBean();
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", g.groupId, GroupConfigType.DEVICE.getType());
        return reqId;
    }

    synchronized int addUserToGroup(String groupId, String userId) {
        int reqId = nextRequestId();
        Group g = ownGroup(groupId);
        if (g == null) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        if (userId == null || !users.containsKey(userId)) {
            return common(reqId, ErrorEnum.ACCOUNT_NOT_EXIST.intValue());
        }
        if (g.members.containsKey(userId)) {
            return common(reqId, ErrorEnum.ERR_EXIST.intValue());
        }
        g.members.put(userId, now());
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.USER.getType());
        return reqId;
    }

    synchronized String userIdOf(int accountType, String account) {
        Account a = accounts.get(key(accountType, account));
        return a == null ? null : a.userId;
    }

    synchronized int removeUserFromGroup(String groupId, String userId) {
        int reqId = nextRequestId();
        Group g = ownGroup(groupId);
        if (g == null) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        if (g.ownerId.equals(userId) || g.members.remove(userId) == null) {
            return common(reqId, ErrorEnum.ERR_PARAM.intValue());
        }
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.USER.getType());
        return reqId;
    }

    synchronized int exitGroup(String groupId) {
        int reqId = nextRequestId();
        Group g = groups.get(groupId);
        if (g == null || session == null || !g.members.containsKey(session.userId)) {
            return common(reqId, ErrorEnum.GROUPNOTHERE.intValue());
        }
        if (g.ownerId.equals(session.userId)) {
            return common(reqId, ErrorEnum.ERR_PARAM.intValue());
        }
        g.members.remove(session.userId);
        ok(reqId);
        LibraryThread.noticeAfter(NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", groupId, GroupConfigType.USER.getType());
        return reqId;
    }

    // ------------------------------------------------------------------ binding cameras

    synchronized int getDeviceBindCode(int idType, String groupId) {
        int reqId = nextRequestId();
        if (session == null) {
            LibraryThread.answer(reqId, "onGetBindCode", reqId, "", ErrorEnum.UTOKEN_NOT_EXIST.intValue());
            return reqId;
        }
        String code;
        do {
            code = String.format(Locale.ROOT, "%08d", random.nextInt(100_000_000));
        } while (bindCodes.containsKey(code));
        bindCodes.put(code, session.userId);
        LibraryThread.answer(reqId, "onGetBindCode", reqId, code, ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    synchronized int queryDeviceIdStatus(int idType, String id) {
        int reqId = nextRequestId();
        if (idType == IDTypeEnum.BIND_CODE.getType()) {
            BindOutcome outcome = bindOutcomes.get(id);
            if (outcome == null) {
                int error = bindCodes.containsKey(id) ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.ERR_PARAM.intValue();
                LibraryThread.answer(reqId, "onQueryDeviceStatus", reqId, "", 0, "", "", error);
            } else {
                PlatformDevice d = devices.get(outcome.deviceId);
                LibraryThread.answer(reqId, "onQueryDeviceStatus", reqId, outcome.deviceId, d == null ? 0 : d.presence(),
                        outcome.ownerId, outcome.nickName, outcome.error);
            }
            return reqId;
        }
        PlatformDevice d = null;
        for (PlatformDevice candidate : devices.values()) {
            if (idType == IDTypeEnum.LICENSE.getType() ? candidate.license.equals(id) : candidate.deviceId.equals(id)) {
                d = candidate;
            }
        }
        if (d == null) {
            LibraryThread.answer(reqId, "onQueryDeviceStatus", reqId, "", 0, "", "", ErrorEnum.DEVICEID_NOT_EXIST.intValue());
            return reqId;
        }
        String owner = d.groupId.isEmpty() ? "" : d.ownerId;
        Account a = users.get(owner);
        LibraryThread.answer(reqId, "onQueryDeviceStatus", reqId, d.deviceId, d.presence(), owner,
                a == null ? "" : a.nickName, ErrorEnum.SUCCESS.intValue());
        return reqId;
    }

    synchronized int getDeviceIdByLicense(String license) {
        int reqId = nextRequestId();
        for (PlatformDevice d : devices.values()) {
            if (d.license.equals(license)) {
                // the third value is the camera's owner ("" while unbound): the app compares it with its user id
                LibraryThread.answer(reqId, "onGetDIDByCTEI", reqId, d.deviceId, 0, d.groupId.isEmpty() ? "" : d.ownerId, d.name, d.groupId,
                        ErrorEnum.SUCCESS.intValue());
                return reqId;
            }
        }
        LibraryThread.answer(reqId, "onGetDIDByCTEI", reqId, "", 0, license, "", "", ErrorEnum.DEVICEID_NOT_EXIST.intValue());
        return reqId;
    }

    /**
     * The camera is handed Wi-Fi data (QR, hotspot or Bluetooth pairing): it joins the network,
     * registers with the cloud and, given a bind code, binds to the account that issued it.
     */
    void cameraReceivesNetwork(PlatformDevice d, String ssid, String password, String bindCode) {
        BindOutcome outcome = null;
        synchronized (this) {
            if (!d.poweredOn) {
                return;
            }
            if (ssid != null && !ssid.isEmpty()) {
                d.wifiSsid = ssid;
                d.wifiPassword = password == null ? "" : password;
            }
            if (bindCode != null && bindCodes.containsKey(bindCode)) {
                String userId = bindCodes.get(bindCode);
                if (!d.ownerId.isEmpty() && !d.ownerId.equals(userId)) {
                    Account owner = users.get(d.ownerId);
                    outcome = new BindOutcome(d.deviceId, ErrorEnum.DEVICE_IS_IN_GROUP.intValue(), d.ownerId,
                            owner == null ? "" : owner.nickName);
                } else if (d.ownerId.equals(userId) && !d.groupId.isEmpty()) {
                    Account owner = users.get(userId);
                    outcome = new BindOutcome(d.deviceId, ErrorEnum.ERR_EXIST.intValue(), userId,
                            owner == null ? "" : owner.nickName);
                } else {
                    d.ownerId = userId;
                    outcome = new BindOutcome(d.deviceId, ErrorEnum.SUCCESS.intValue(), "", "");
                }
                bindOutcomes.put(bindCode, outcome);
            }
        }
        // joining the Wi-Fi and the cloud takes the camera a moment
        LibraryThread.later(200, () -> goOnline(d));
        if (outcome != null) {
            BindOutcome o = outcome;
            LibraryThread.noticeAfter(300, "onBindDeviceResult", bindCode, o.ownerId, o.nickName, o.deviceId, o.error);
        }
    }

    void cameraOnNetworkWithoutWifi(PlatformDevice d) {
        synchronized (this) {
            d.wiredOrMobile = true;
        }
        LibraryThread.later(100, () -> goOnline(d));
    }

    void cameraPower(PlatformDevice d, boolean on) {
        boolean configured;
        synchronized (this) {
            d.poweredOn = on;
            configured = !d.wifiSsid.isEmpty() || d.wiredOrMobile;
            if (!on) {
                d.hotspot = false;
                d.hotspotLinked = false;
            } else if (!configured) {
                d.hotspot = true;
            }
        }
        if (!on) {
            goOffline(d);
        } else if (configured) {
            LibraryThread.later(100, () -> goOnline(d));
        }
    }

    void goOnline(PlatformDevice d) {
        synchronized (this) {
            if (!d.poweredOn || (d.wifiSsid.isEmpty() && !d.wiredOrMobile) || d.online) {
                return;
            }
            d.hotspot = false;
            d.hotspotLinked = false;
            d.online = true;
            d.lanAddress = "127.0.3." + (d.hotspotAddress.substring(d.hotspotAddress.lastIndexOf('.') + 1));
            d.refreshDeviceBean();
        }
        statusChanged(d);
    }

    void goOffline(PlatformDevice d) {
        synchronized (this) {
            if (!d.online) {
                return;
            }
            d.online = false;
            d.offlineTime = now();
            d.refreshDeviceBean();
            media.closeDevice(d.deviceId);
        }
        statusChanged(d);
    }

    /** Presence to the account's view, P2P state to subscribers. */
    private void statusChanged(PlatformDevice d) {
        boolean visible;
        boolean sub;
        synchronized (this) {
            Group g = groups.get(d.groupId);
            visible = g != null && session != null && visibleTo(g, session.userId);
            sub = subscribed.contains(d.deviceId);
        }
        if (visible) {
            LibraryThread.notice("onSaasDeviceStatusChanged", d.deviceId, d.presence());
        }
        if (sub) {
            LibraryThread.notice("onP2PStatus", d.deviceId, d.reachable() ? 1 : 0, ErrorEnum.SUCCESS.intValue());
        }
    }

    // ------------------------------------------------------------------ NativePass (P2P)

    int subscribe(List<String> deviceIds) {
        List<PlatformDevice> notify = new ArrayList<>();
        synchronized (this) {
            subscribed.clear();
            for (String id : deviceIds) {
                subscribed.add(id);
                if (devices.containsKey(id)) {
                    notify.add(devices.get(id));
                }
            }
        }
        for (PlatformDevice d : notify) {
            LibraryThread.notice("onP2PStatus", d.deviceId, d.reachable() ? 1 : 0, ErrorEnum.SUCCESS.intValue());
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    int subscribeOne(String deviceId, int action) {
        PlatformDevice d;
        synchronized (this) {
            if (action == 0) {
                subscribed.remove(deviceId);
                return ErrorEnum.SUCCESS.intValue();
            }
            subscribed.add(deviceId);
            d = devices.get(deviceId);
        }
        if (d != null) {
            LibraryThread.notice("onP2PStatus", d.deviceId, d.reachable() ? 1 : 0, ErrorEnum.SUCCESS.intValue());
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    /** The phone joins (1) or leaves (0) direct mode with the camera behind gateway gate. */
    int setApModeFlag(int flag, String gate) {
        PlatformDevice linked = null;
        synchronized (this) {
            if (flag == 0) {
                hotspotGate = "";
                for (PlatformDevice d : devices.values()) {
                    d.hotspotLinked = false;
                }
                return ErrorEnum.SUCCESS.intValue();
            }
            hotspotGate = gate == null ? "" : gate;
            for (PlatformDevice d : devices.values()) {
                if (d.poweredOn && d.hotspot && d.hotspotAddress.equals(hotspotGate)) {
                    d.hotspotLinked = true;
                    linked = d;
                }
            }
        }
        if (linked != null) {
            LibraryThread.noticeAfter(200, "onP2PStatus", linked.deviceId, 1, ErrorEnum.SUCCESS.intValue());
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    synchronized String deviceIdByHotspot(String ssidOrGate) {
        for (PlatformDevice d : devices.values()) {
            if (d.poweredOn && d.hotspot && (d.hotspotSsid.equals(ssidOrGate) || d.hotspotAddress.equals(ssidOrGate))) {
                return d.deviceId;
            }
        }
        return "";
    }

    synchronized int checkHotspotLink() {
        int reqId = nextRequestId();
        for (PlatformDevice d : devices.values()) {
            if (d.hotspotLinked) {
                LibraryThread.answer(reqId, "onCheckBoolAPnetResult", reqId, 1, d.hotspotSsid, d.hotspotAddress);
                return reqId;
            }
        }
        LibraryThread.answer(reqId, "onCheckBoolAPnetResult", reqId, 0, "", "");
        return reqId;
    }

    synchronized int lanSearch() {
        for (PlatformDevice d : devices.values()) {
            if (d.poweredOn && d.online) {
                LibraryThread.notice("onLanSearchResult", d.license, d.deviceId, d.lanAddress, d.deviceType);
            } else if (d.hotspotLinked) {
                LibraryThread.notice("onLanSearchResult", d.license, d.deviceId, d.hotspotAddress, d.deviceType);
            }
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    // ------------------------------------------------------------------ devices

    /** The camera as the logged-in user (or the phone on its hotspot) may reach it, else null. */
    synchronized PlatformDevice accessible(String deviceId) {
        PlatformDevice d = devices.get(deviceId);
        if (d == null) {
            return null;
        }
        if (d.hotspotLinked) {
            return d;
        }
        Group g = groups.get(d.groupId);
        if (session != null && (d.ownerId.equals(session.userId) || (g != null && visibleTo(g, session.userId)))) {
            return d;
        }
        return null;
    }

    /** The platform's cached configuration for a device; an unknown id reads as an empty camera. */
    synchronized PlatformDevice cached(String deviceId) {
        PlatformDevice d = devices.get(deviceId);
        if (d == null) {
            d = unknown.get(deviceId);
            if (d == null) {
                d = new PlatformDevice(this, deviceId == null ? "" : deviceId, "", 0);
                unknown.put(deviceId, d);
            }
        }
        return d;
    }

    private final Map<String, PlatformDevice> unknown = new LinkedHashMap<>();

    interface DeviceOp {
        /** Applies the command to the camera; returns the error code to answer with. */
        int apply(PlatformDevice d);
    }

    interface DeviceQuery {
        /** Sends the answer for reqId. */
        void answer(int reqId, PlatformDevice d);
    }

    /**
     * A command to a camera, answered through onCommonResult: unknown cameras answer
     * DEVICEID_NOT_EXIST, cameras out of reach or not the user's answer ERR.
     */
    int command(String deviceId, DeviceOp op) {
        return command(deviceId, 0, op);
    }

    int command(String deviceId, long delayMs, DeviceOp op) {
        int reqId;
        int error;
        synchronized (this) {
            reqId = nextRequestId();
            error = reachError(deviceId);
            if (error == ErrorEnum.SUCCESS.intValue()) {
                error = op.apply(devices.get(deviceId));
            }
        }
        LibraryThread.answerAfter(delayMs, reqId, "onCommonResult", reqId, error);
        if (error == ErrorEnum.SUCCESS.intValue()) {
            configChanged(deviceId);
        }
        return reqId;
    }

    /** A query to a camera: query.answer runs when the camera is reachable, error answers otherwise. */
    int query(String deviceId, DeviceQuery query, ErrorAnswer onError) {
        int reqId;
        int error;
        synchronized (this) {
            reqId = nextRequestId();
            error = reachError(deviceId);
            if (error == ErrorEnum.SUCCESS.intValue()) {
                query.answer(reqId, devices.get(deviceId));
                return reqId;
            }
        }
        onError.answer(reqId, error);
        return reqId;
    }

    interface ErrorAnswer {
        void answer(int reqId, int error);
    }

    synchronized int reachError(String deviceId) {
        if (!devices.containsKey(deviceId)) {
            return ErrorEnum.DEVICEID_NOT_EXIST.intValue();
        }
        PlatformDevice d = accessible(deviceId);
        if (d == null || !d.reachable()) {
            return ErrorEnum.ERR.intValue();
        }
        return ErrorEnum.SUCCESS.intValue();
    }

    void configChanged(String deviceId) {
        LibraryThread.notice("onDeviceConfigUpdate", deviceId, 0, 0, DeviceCfgItemEnum.DEVICE.intValue());
    }

    /** Reboot: the camera drops off and comes back. */
    void reboot(PlatformDevice d, long downMs) {
        LibraryThread.later(100, () -> goOffline(d));
        LibraryThread.later(100 + downMs, () -> goOnline(d));
    }

    /**
     * The camera raises an event of this kind (an EventTypeID code: MOTION, HUMAN_DETECT, 103700
     * a call from its button, ...): it is stored with its own ids and pushed to the accounts that
     * see the camera.
     */
    void cameraEvent(PlatformDevice d, int eventId) {
        EventBean event;
        int today;
        boolean visible;
        synchronized (this) {
            long nowMs = System.currentTimeMillis();
            int seq = requestIds.getAndIncrement();
            event = new EventBean();
            event.setEventType(eventId);
            event.setEventId(eventId);
            event.setPushFlag(1);
            event.setCreateTime(PlatformDevice.time(nowMs));
            event.setEndTime(PlatformDevice.time(nowMs + 10_000));
            event.setDuration(10);
            event.setCloudEid("ce" + seq);
            event.setLocalEid("le" + seq);
            event.setPicFileID("pic" + seq);
            event.setDeviceId(d.deviceId);
            event.setDeviceName(d.name);
            d.sdEvents.add(event);
            d.cloudEvents.add(event);
            d.sdRecordings.add(new PlatformDevice.Recording(nowMs, 10));
            if (d.cloudRecord.isOpenCloud()) {
                d.cloudRecordings.add(new PlatformDevice.Recording(nowMs, 10));
            }
            today = 0;
            String day = PlatformDevice.day(nowMs);
            for (EventBean e : d.cloudEvents) {
                if (e.getCreateTime().startsWith(day)) {
                    today++;
                }
            }
            Group g = groups.get(d.groupId);
            visible = g != null && session != null && visibleTo(g, session.userId);
        }
        if (!visible) {
            return;
        }
        LibraryThread.notice("onEventNotice", d.deviceId, event);
        LibraryThread.notice("onNewEventNotify", d.deviceId, today, PlatformDevice.day(System.currentTimeMillis()), 2);
    }

    /** Account-level sound library (cloud sounds). */
    final List<RingFileBn> cloudSounds = new ArrayList<>();

    static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /**
     * A bean as it crosses the library boundary: the library keeps (and hands out) its own copy,
     * so the caller's later changes to its object reach the camera only when sent again.
     */
    @SuppressWarnings("unchecked")
    static <T> T detached(T bean) {
        return bean == null ? null : (T) GSON.fromJson(GSON.toJson(bean), bean.getClass());
    }

    static <T> List<T> detached(List<T> list) {
        List<T> copies = new ArrayList<>();
        if (list != null) {
            synchronized (get()) {
                for (T bean : list) {
                    copies.add(detached(bean));
                }
            }
        }
        return copies;
    }
}
