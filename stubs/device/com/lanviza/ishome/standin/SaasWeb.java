/*
 * Share and transfer links are kept only in this object's two maps and are never removed from
 * them. The ten-minute term is checked when a link is redeemed or counted. Joins and transfers
 * write straight into CameraPlatform while holding its lock.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hm.saas.constant.GroupConfigType;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the camera cloud's SaaS web API (com.lanviza.ishome.http.hm.SaasService, reached
 * at HMViewerSdkImpl.getBaseWebUrl()): share links for a group and transfer links for a device,
 * and redeeming them. Success is code 1000. Groups, members, tokens and cameras are the
 * {@link CameraPlatform}'s: a redeemed share link makes the account a member of the group, a
 * redeemed transfer link moves the camera into the receiver's group, both announced to the SDK
 * through onGroupItemChanged as the platform does.
 *
 * POST temp/links?language=N {type, mode, company_id, bring:{gid, gtoken}} -> {code, desc,
 * data:{bring:[{rel:"self", href, https}]}}; POST s/CODE {uid} -> {code, desc};
 * POST temp/group?language=N {did, gid, utoken, leafnodeflag} -> {code, desc, data:[{rel, href,
 * https}]} (also CloudApi.bindGroupDevice); POST t/CODE {gid, utoken} -> {code, desc}.
 */
public final class SaasWeb implements WebBackend.Part {

    public static final int OK = 1000;
    static final int BAD_REQUEST = 1001;
    static final int TOKEN_INVALID = 1002;
    static final int GROUP_NOT_FOUND = 1003;
    static final int ALREADY_MEMBER = 1004;
    static final int DEVICE_NOT_IN_GROUP = 1005;
    static final int LINK_INVALID = 1006;
    /** How long a share ("term" mode) or transfer link stays valid. */
    static final long LINK_TERM_MS = 10 * 60_000;

    private static final class Share {
        final String groupId;
        final String groupToken;
        final long createdMs = System.currentTimeMillis();

        Share(String groupId, String groupToken) {
            this.groupId = groupId;
            this.groupToken = groupToken;
        }
    }

    private static final class Transfer {
        final String deviceId;
        final String fromGroupId;
        final String ownerId;
        final long createdMs = System.currentTimeMillis();
        boolean used;

        Transfer(String deviceId, String fromGroupId, String ownerId) {
            this.deviceId = deviceId;
            this.fromGroupId = fromGroupId;
            this.ownerId = ownerId;
        }
    }

    private final WebBackend web;
    private final Random random = new Random();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();

    SaasWeb(WebBackend web) {
        this.web = web;
    }

    @Override
    public WebBackend.Reply handle(WebBackend.Request request) {
        String path = request.path;
        if (path.equals("/temp/links")) {
            return createShareLink(request.json());
        }
        if (path.equals("/temp/group")) {
            return createTransferLink(request.json());
        }
        if (path.startsWith("/s/")) {
            return redeemShare(path.substring(3), request.json());
        }
        if (path.startsWith("/t/")) {
            return redeemTransfer(path.substring(3), request.json());
        }
        return null;
    }

    private static WebBackend.Reply answer(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return WebBackend.Reply.json(o);
    }

    private static JsonObject link(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("rel", "self");
        o.addProperty("href", url);
        o.addProperty("https", url);
        return o;
    }

    private String newCode() {
        // A code is the absolute value of a random long in base 36, followed by the number of
        // links made so far, also in base 36; after three shares and one transfer the suffix is
        // "4".
        return Long.toString(Math.abs(random.nextLong()), 36) + Integer.toString(shares.size() + transfers.size(), 36);
    }

    private synchronized WebBackend.Reply createShareLink(JsonObject body) {
        // Only type and bring are read; mode, company_id and the language parameter are ignored,
        // so every share link gets the same term.
        JsonObject bring = body.has("bring") && body.get("bring").isJsonObject() ? body.getAsJsonObject("bring") : null;
        if (!"bring".equals(WebBackend.str(body, "type")) || bring == null) {
            return answer(BAD_REQUEST, "type bring with gid and gtoken expected");
        }
        String gid = WebBackend.str(bring, "gid");
        String gtoken = WebBackend.str(bring, "gtoken");
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            CameraPlatform.Group g = platform.groups.get(gid);
            if (g == null || gtoken.isEmpty() || !g.groupToken.equals(gtoken)) {
                return answer(GROUP_NOT_FOUND, "no group with this id and token");
            }
        }
        String code = newCode();
        shares.put(code, new Share(gid, gtoken));
        JsonArray links = new JsonArray();
        links.add(link(web.url() + "s/" + code));
        JsonObject data = new JsonObject();
        data.add("bring", links);
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("desc", "success");
        o.add("data", data);
        return WebBackend.Reply.json(o);
    }

    private synchronized WebBackend.Reply redeemShare(String code, JsonObject body) {
        Share share = shares.get(code);
        // Share links carry no used flag, so several accounts can redeem one link until its term
        // ends.
        if (share == null || System.currentTimeMillis() - share.createdMs > LINK_TERM_MS) {
            return answer(LINK_INVALID, "share link unknown or expired");
        }
        String uid = WebBackend.str(body, "uid");
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            CameraPlatform.Group g = platform.groups.get(share.groupId);
            if (g == null || !g.groupToken.equals(share.groupToken)) {
                return answer(GROUP_NOT_FOUND, "the shared group is gone");
            }
            if (g.ownerId.equals(uid) || g.members.containsKey(uid)) {
                return answer(ALREADY_MEMBER, "already in the group");
            }
            int error = platform.joinGroupByToken(share.groupToken, uid);
            if (error != ErrorEnum.SUCCESS.intValue()) {
                return answer(error == ErrorEnum.ACCOUNT_NOT_EXIST.intValue() ? TOKEN_INVALID : GROUP_NOT_FOUND,
                        "cannot join: " + error);
            }
        }
        return answer(OK, "success");
    }

    private synchronized WebBackend.Reply createTransferLink(JsonObject body) {
        // leafnodeflag and language are not read.
        String did = WebBackend.str(body, "did");
        String gid = WebBackend.str(body, "gid");
        CameraPlatform platform = CameraPlatform.get();
        String ownerId;
        synchronized (platform) {
            CameraPlatform.Account owner = WebBackend.accountByUserToken(platform, WebBackend.str(body, "utoken"));
            if (owner == null) {
                return answer(TOKEN_INVALID, "user token invalid");
            }
            CameraPlatform.Group g = platform.groups.get(gid);
            if (g == null || !g.ownerId.equals(owner.userId)) {
                return answer(GROUP_NOT_FOUND, "no such group of this user");
            }
            if (!g.deviceIds.contains(did)) {
                return answer(DEVICE_NOT_IN_GROUP, "device not in the group");
            }
            ownerId = owner.userId;
        }
        String code = newCode();
        transfers.put(code, new Transfer(did, gid, ownerId));
        JsonArray links = new JsonArray();
        links.add(link(web.url() + "t/" + code));
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("desc", "success");
        o.add("data", links);
        return WebBackend.Reply.json(o);
    }

    private synchronized WebBackend.Reply redeemTransfer(String code, JsonObject body) {
        Transfer t = transfers.get(code);
        if (t == null || t.used || System.currentTimeMillis() - t.createdMs > LINK_TERM_MS) {
            return answer(LINK_INVALID, "transfer link unknown, used or expired");
        }
        String gid = WebBackend.str(body, "gid");
        CameraPlatform platform = CameraPlatform.get();
        synchronized (platform) {
            CameraPlatform.Account receiver = WebBackend.accountByUserToken(platform, WebBackend.str(body, "utoken"));
            if (receiver == null) {
                return answer(TOKEN_INVALID, "user token invalid");
            }
            if (receiver.userId.equals(t.ownerId)) {
                return answer(LINK_INVALID, "the device is already this user's");
            }
            CameraPlatform.Group to = platform.groups.get(gid);
            if (to == null || !to.ownerId.equals(receiver.userId)) {
                return answer(GROUP_NOT_FOUND, "no such group of the receiver");
            }
            CameraPlatform.Group from = platform.groups.get(t.fromGroupId);
            PlatformDevice d = platform.devices.get(t.deviceId);
            if (from == null || d == null || !from.deviceIds.contains(t.deviceId) || !d.ownerId.equals(t.ownerId)) {
                return answer(DEVICE_NOT_IN_GROUP, "the device left the group");
            }
            from.deviceIds.remove(t.deviceId);
            to.deviceIds.add(t.deviceId);
            d.ownerId = receiver.userId;
            d.groupId = to.groupId;
            d.joinTime = CameraPlatform.now();
            t.used = true;
            LibraryThread.noticeAfter(CameraPlatform.NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", from.groupId,
                    GroupConfigType.DEVICE.getType());
            LibraryThread.noticeAfter(CameraPlatform.NOTICE_AFTER_ANSWER_MS, "onGroupItemChanged", to.groupId,
                    GroupConfigType.DEVICE.getType());
        }
        return answer(OK, String.format(Locale.ROOT, "device %s transferred", t.deviceId));
    }

    // ------------------------------------------------------------------ test-side API

    /** Share links handed out and not yet expired. */
    public synchronized int liveShareLinks() {
        long now = System.currentTimeMillis();
        int n = 0;
        for (Share s : shares.values()) {
            if (now - s.createdMs <= LINK_TERM_MS) {
                n++;
            }
        }
        return n;
    }
}
