package com.evlevio.smarthome.viewer;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.evlevio.smarthome.viewer";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "Care";
    public static final String PRODUCTION_SIGN = "svr.vendor.example";

    public static final String TEST_SIGN = "testsvr.vendor.example";

    public static final String BASE_URL = "https://websvr.vendor.example/";
    public static final boolean LOG_DEBUG = true;
    public static final boolean supportFace = true;
    public static final boolean supportDownload = true;
    public static final boolean supportTimeLineSpeed = true;
}
