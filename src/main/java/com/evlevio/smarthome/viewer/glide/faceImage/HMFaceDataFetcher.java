/*
 * Glide data fetcher for face images, keyed by a device id and a face file id read from the model.
 * loadData logs both ids and fails the callback at once when either is empty. cancel forwards to
 * the held task only when one is set, and cleanup has nothing to release. The fetcher reports
 * InputStream as its data class and REMOTE as its source.
 */
package com.evlevio.smarthome.viewer.glide.faceImage;

import com.bumptech.glide.load.data.DataFetcher;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.evlevio.smarthome.viewer.api.ITask;
import com.hm.utils.HmLogUtils;
import com.bumptech.glide.load.DataSource;

import java.io.InputStream;

/**
 * HMFaceImageLoader creates a fresh instance for each load, so one fetcher serves exactly one
 * model.
 */
class HMFaceDataFetcher implements DataFetcher<InputStream> {

    private final String TAG = HMFaceDataFetcher.class.getSimpleName();
    private HMFaceImageModel faceImageModel;
    private ITask task;

    public HMFaceDataFetcher(HMFaceImageModel faceImageModel) {
        this.faceImageModel = faceImageModel;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        final String deviceId = faceImageModel.getDeviceId();
        final String faceImageId = faceImageModel.getFaceFileId();
        HmLogUtils.INSTANCE.i(TAG, "loadFaceImage deviceId:" + deviceId + ",faceImageId:" + faceImageId);
        // TextUtils.isEmpty treats null and zero-length strings alike, so either case ends in
        // onLoadFailed here.
        if (TextUtils.isEmpty(deviceId)|| TextUtils.isEmpty(faceImageId)){
            callback.onLoadFailed(new Exception("deviceId or faceImageId is null"));
            return;
        }
        // With valid ids no download is started here.
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {
        HmLogUtils.INSTANCE.i(TAG, "cancelDownload3------------ cancel ---------------");
        // The null check makes cancel a no-op when no task is held.
        if (task != null) {
            task.cancelRequest();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
