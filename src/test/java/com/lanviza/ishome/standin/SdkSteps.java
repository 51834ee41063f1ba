package com.lanviza.ishome.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import cn.smssdk.SMSSDK;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.hm.HmSdk;
import com.hm.saas.activator.qr.HmQRActivatorManager;
import com.hm.saas.activator.qr.IQRAddDeviceListener;
import com.hm.saas.api.IHMUserInfoManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a user does through the SDK before a test's own steps: start the SDK, sign up, log in and
 * out, pair a camera by QR code. Every step waits for the SDK's answer and fails the test on an
 * error.
 */
public final class SdkSteps {

    private final BackendsRule backends;

    public SdkSteps(BackendsRule backends) {
        this.backends = backends;
    }

    /** Starts the SDK as DeviceEventNotifier does, with the server domain and base web URL given. */
    public void startSdk(Application app, String serverDomain, String baseWebUrl) {
        ApplicationProxy.setApplication(app);
        HmSdk.Companion.init(app, "company", "app").setUseSaas(true).setServerDomain(serverDomain)
                .setBaseWebUrl(baseWebUrl).build();
    }

    public IHMUserInfoManager users() {
        return HmSdk.Companion.getSdkInstance().newUserInfoManager();
    }

    /** Registers the email account with the code the platform mailed, and logs in: the user id. */
    public String signUpAndLogIn(String email, String password) {
        signUp(email, password);
        return logIn(email, password);
    }

    /** Registers the email account with the code the platform mailed. */
    public void signUp(String email, String password) {
        Result code = new Result();
        users().getAccountVerifyCode(email, AccountTypeEnum.EMAIL, VerifyCodeTypeEnum.REGIST, VerifyCodePlatEnum.EMAILSDK, code);
        backends.await("verification code", code::done);
        code.assertOk();
        Result registered = new Result();
        users().registerByAccount(email, AccountTypeEnum.EMAIL, backends.platform().lastCodeSentTo(email), password,
                VerifyCodePlatEnum.EMAILSDK, registered);
        backends.await("registration", registered::done);
        registered.assertOk();
    }

    /** Registers the phone account ("zone-phone") with the code the SMS service texted, as the register screen does. */
    public void signUpPhone(String zone, String phone, String password) {
        SMSSDK.getVerificationCode("", zone, phone);
        Result registered = new Result();
        users().registerByAccount(zone + "-" + phone, AccountTypeEnum.PHONE, SMSSDK.getSentCode(zone, phone), password,
                VerifyCodePlatEnum.MOBSDK, registered);
        backends.await("phone registration", registered::done);
        registered.assertOk();
    }

    public String logIn(String email, String password) {
        Result login = new Result();
        users().loginByAccount(email, AccountTypeEnum.EMAIL, password, login);
        backends.await("login", login::done);
        login.assertOk();
        return users().getUserId();
    }

    public void logOut() {
        Result logout = new Result();
        users().logoutWithSuccess(logout);
        backends.await("logout", logout::done);
        logout.assertOk();
    }

    /** Waits until the SDK holds the PaaS token it fetches two seconds after login. */
    public void awaitPaasToken() {
        backends.await("PaaS token", 15_000, () -> backends.paas().acceptsToken(IHMUserInfoManager.Companion.getPaasToken()));
    }

    /** The camera reads the pairing QR code the app shows and joins the account: its group id. */
    public String pairCamera(PlatformDevice camera) {
        Pairing pairing = new Pairing();
        HmQRActivatorManager qr = HmQRActivatorManager.Companion.getInstance();
        qr.init(pairing);
        backends.await("bind code", () -> pairing.bindCode);
        camera.scanQrCode(qr.generateQRCode("HomeWiFi", "wifi-password", false, false));
        backends.await("camera added", () -> pairing.groupId != null || pairing.error != null);
        qr.release();
        assertNull(pairing.error);
        return pairing.groupId;
    }

    /** What another phone's camera reads from a QR code the app shows (a white border added around it). */
    public static String readQrCode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] code = new int[w * h];
        bitmap.getPixels(code, 0, w, 0, 0, w, h);
        int border = 40;
        int pw = w + 2 * border;
        int ph = h + 2 * border;
        int[] page = new int[pw * ph];
        java.util.Arrays.fill(page, 0xffffffff);
        for (int y = 0; y < h; y++) {
            System.arraycopy(code, y * w, page, (y + border) * pw + border, w);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // read as one code, as it is shown: ZXing's search for its corners misses about one in 150
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(pw, ph, page))), hints)
                    .getText();
        } catch (com.google.zxing.ReaderException e) {
            throw new AssertionError("no QR code in the bitmap", e);
        }
    }

    /** An SDK callback that records its outcome. */
    public static final class Result implements IResultCallback {
        public volatile boolean done;
        public volatile int code = Integer.MIN_VALUE;

        @Override
        public void onSuccess() {
            code = ErrorEnum.SUCCESS.intValue();
            done = true;
        }

        @Override
        public void onError(int errorCode) {
            code = errorCode;
            done = true;
        }

        public boolean done() {
            return done;
        }

        public void assertOk() {
            assertEquals("SDK error", ErrorEnum.SUCCESS.intValue(), code);
        }
    }

    private static final class Pairing implements IQRAddDeviceListener {
        volatile boolean bindCode;
        volatile String groupId;
        volatile String error;

        @Override
        public void getBindCodeSuccess() {
            bindCode = true;
        }

        @Override
        public void onAddedBySelf(String deviceId) {
            error = "added by self " + deviceId;
        }

        @Override
        public void onAddedByOther(String deviceId, String deviceName, String groupId) {
            error = "added by other " + deviceId;
        }

        @Override
        public void addDeviceToGroupSuccess(String deviceId, String groupId) {
            this.groupId = groupId;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            error = errorCode + " " + errorMsg;
        }
    }
}
