/*
 * Relative directory paths for cloud and record video downloads.
 */
package com.hm.pass.utils;

public final class DownloadVideoHelperKt {
    public static final String download_cloud_path = "Care/app_cache/download/cloud";
    public static final String download_record_path = "Care/app_cache/download/record";
}
