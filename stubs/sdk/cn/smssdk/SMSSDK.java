/*
 * Stand-in for MobSDK SMSSDK's cn.smssdk.SMSSDK (phone verification codes), written from this app's
 * call sites only. getVerificationCode "sends" a fresh six-digit code to zone + phone: it keeps the
 * code (getSentCode / checkCode let a test or the account back end read and verify it; no SMS goes
 * out) and answers every registered EventHandler on the main thread with
 * afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, data).
 * Constants as the callers use them: result -1 is complete, 0 an error; event 2 is the code request.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /** "zone-phone" (the account form the app uses, e.g. "86-13800000000") -> the last code sent. */
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String templateCode, String zone, String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sentCodes.put(zone + "-" + phone, code);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : handlers) {
                // The Kotlin handlers take data as non-null.
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
            }
        });
    }

    /** The code last sent to zone + phone ("86", "13800000000"), or null if none was. */
    public static String getSentCode(String zone, String phone) {
        return sentCodes.get(zone + "-" + phone);
    }

    /** Whether code is the one last sent to zone + phone. */
    public static boolean checkCode(String zone, String phone, String code) {
        String sent = getSentCode(zone, phone);
        return sent != null && sent.equals(code);
    }
}
