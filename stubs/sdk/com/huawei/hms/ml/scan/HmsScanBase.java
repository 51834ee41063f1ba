/*
 * Stand-in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScanBase, written from this app's call
 * sites only: the code-type flags the app passes to RemoteView.Builder.setFormat.
 */
package com.huawei.hms.ml.scan;

public class HmsScanBase {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;
}
