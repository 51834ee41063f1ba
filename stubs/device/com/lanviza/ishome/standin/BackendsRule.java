package com.lanviza.ishome.standin;

import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test hook of all the stand-ins behind the app: what {@link CameraPlatformRule} does (a fresh
 * camera platform around each test) plus the HTTP backends ({@link WebBackend}) and the MQTT broker
 * ({@link PushBroker}), both on 127.0.0.1, started once per test class loader and cleared around
 * each test. Before each test it points every host setting of the code at them:
 * <ul>
 *   <li>com.lanviza.ishome.util.ApiUrls.baseUrl (CloudApi) = the web backend, no trailing slash;</li>
 *   <li>com.lanviza.ishome.util.DeviceEventNotifier.serverDomain = 127.0.0.1 and .baseWebUrl = the
 *       web backend (HmSdk.Builder, so HMViewerSdkImpl.getBaseWebUrl() for SaasService/HmRetrofit);</li>
 *   <li>the PaaS URL the platform hands out with the PaaS token ({@link CameraPlatform#setPaasUrl},
 *       system property standin.paas.url) = the web backend;</li>
 *   <li>com.lanviza.ishome.service.MyMqttService.brokerUri = the broker.</li>
 * </ul>
 * As the phone does for every app, it gives the app an ANDROID_ID ({@link #ANDROID_ID}), which
 * MyMqttService uses as its MQTT client id.
 * The platform confirms WeChat sign-ins with the web backend's WeChat ({@link CloudBackend#weChatOpenIdOf}).
 * The app's settings are set by name, so this rule also serves tests of the SDK layer alone.
 * A test that starts the SDK itself passes DeviceEventNotifier's two values to HmSdk.Builder, as
 * DeviceEventNotifier does.
 */
public final class BackendsRule extends ExternalResource {

    /** The phone's Settings.Secure.ANDROID_ID for the app. */
    public static final String ANDROID_ID = "phone-0001";

    private final CameraPlatformRule platformRule = new CameraPlatformRule();
    private WebBackend web;
    private PushBroker broker;

    @Override
    protected void before() {
        retrofitAsOnAndroid();
        platformRule.before();
        web = WebBackend.start();
        web.clear();
        broker = PushBroker.start();
        broker.clear();
        String base = web.url();
        System.setProperty(CameraPlatform.PAAS_URL_PROPERTY, base);
        CameraPlatform.get().setPaasUrl(base);
        CameraPlatform.get().setWeChat(web.cloud()::weChatOpenIdOf);
        setting("com.lanviza.ishome.util.ApiUrls", "baseUrl", base.substring(0, base.length() - 1));
        setting("com.lanviza.ishome.util.DeviceEventNotifier", "serverDomain", "127.0.0.1");
        setting("com.lanviza.ishome.util.DeviceEventNotifier", "baseWebUrl", base);
        setting("com.lanviza.ishome.service.MyMqttService", "brokerUri", broker.uri());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    @Override
    protected void after() {
        platformRule.after();
        web.clear();
        broker.clear();
    }

    /**
     * Retrofit calls an enqueued call's callback on the main thread on Android, which it knows by
     * the VM's name (Dalvik); on this JVM it would call it on OkHttp's thread. It picks its platform
     * once, when retrofit2.Platform is loaded: loaded here under Android's VM name, as in the app's process.
     */
    private static void retrofitAsOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, BackendsRule.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // no Retrofit on the class path
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Sets a static String setting of the app, when the app layer is on the class path. */
    private static void setting(String className, String field, String value) {
        Class<?> type;
        try {
            type = Class.forName(className, false, BackendsRule.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            Field f = type.getField(field);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot point " + className + "." + field + " at the stand-in", e);
        }
    }

    public CameraPlatform platform() {
        return CameraPlatform.get();
    }

    public WebBackend web() {
        return web;
    }

    public CloudBackend cloud() {
        return web.cloud();
    }

    public SaasWeb saas() {
        return web.saas();
    }

    public PaasApi paas() {
        return web.paas();
    }

    public PushBroker broker() {
        return broker;
    }

    /** Runs the main looper until the condition holds (see {@link CameraPlatformRule#await}). */
    public void await(String what, BooleanSupplier condition) {
        platformRule.await(what, condition);
    }

    public void await(String what, long timeoutMs, BooleanSupplier condition) {
        platformRule.await(what, timeoutMs, condition);
    }
}
