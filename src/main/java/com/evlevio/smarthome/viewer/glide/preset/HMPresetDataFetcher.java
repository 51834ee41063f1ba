/*
 * Fetches a preset image for Glide by asking PresetManager to download the file named by the
 * model's device id and preset file id, then opening the downloaded file as a stream. loadData
 * keeps the returned task so cancel can abort the request. It keeps the opened stream so cleanup
 * can close it. Results reach Glide only through the download callback, which may run after
 * loadData has returned.
 */
package com.evlevio.smarthome.viewer.glide.preset;

import com.bumptech.glide.load.data.DataFetcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.preset.impl.PresetManager;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.bumptech.glide.load.DataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description: 预置图data fetcher
 */
public final class HMPresetDataFetcher implements DataFetcher<InputStream> {

    /**
     * The ids are read from this model once per loadData call.
     */
    @NonNull private final HMPresetImageModel model;
    private ITask task;
    /**
     * Opened in onSuccess and held by this fetcher until cleanup closes it.
     */
    private InputStream stream;

    public HMPresetDataFetcher(@NonNull HMPresetImageModel model) {
        this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        String deviceId = this.model.getDeviceId();
        String fileId = this.model.getPresetFileId();

        // The length checks require non-null ids. An empty id fails with IllegalArgumentException,
        // and no download is started.
        if (deviceId.length() == 0 || fileId.length() == 0) {
            callback.onLoadFailed(new IllegalArgumentException("deviceId or fileId is NULL"));
            return;
        }

        PresetManager presetManager = PresetManager.Companion.getInstance();
        task = presetManager.downloadPresetImage(deviceId, fileId, new IImageCloudDataCallback() {
            @Override
            public void onSuccess(String filename) {
                try {
                    // If the file cannot be opened, the exception goes to onLoadFailed instead of
                    // escaping the download callback.
                    stream = new FileInputStream(filename);
                    callback.onDataReady(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void onError(int errorCode) {
                // The numeric error code survives only in the message text.
                callback.onLoadFailed(new IllegalArgumentException("downloadPresetImage failure error:" + errorCode));
            }
        });
    }

    @Override
    public void cleanup() {
        // 关闭文件输入流
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field makes a repeated cleanup call a no-op.
            stream = null;
        }
    }

    @Override
    public void cancel() {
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
