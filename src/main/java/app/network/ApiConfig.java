package app.network;

/**
 * Settings of the app's own backend that are not URLs.
 */
public final class ApiConfig {
    /**
     * A scanned code that starts with this prefix is an IoT device code, bound through
     * CloudApi.addDevice.
     */
    public static String IOT_PREFIX = "IOT";

    private ApiConfig() {
    }
}
