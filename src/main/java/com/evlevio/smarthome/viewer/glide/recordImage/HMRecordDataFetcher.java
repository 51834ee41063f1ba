/*
 * Glide fetcher that gets a recorded image through the viewer SDK's message instance, using the
 * model's device id and image name, then streams the returned file to Glide. loadData validates
 * the ids, starts the request and keeps the task. The SDK callback either opens the file and
 * passes the stream to onDataReady or reports a failure. cancel only aborts the request. cleanup
 * both aborts it and closes any opened stream, so it works whether or not the request finished.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import com.bumptech.glide.load.data.DataFetcher;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.hm.utils.HmLogUtils;
import com.bumptech.glide.load.DataSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class HMRecordDataFetcher implements DataFetcher<InputStream> {
    private final String TAG = HMRecordDataFetcher.class.getSimpleName();
    private HMRecordImageModel recordImageModel;
    private ITask task;
    private InputStream inputStream;

    public HMRecordDataFetcher(HMRecordImageModel recordImageModel) {
        // The explicit toString call means the constructor requires a non-null model.
        HmLogUtils.INSTANCE.i(TAG, "model:" + recordImageModel.toString());
        this.recordImageModel = recordImageModel;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        final String deviceId = recordImageModel.getDeviceId();
        final String imageName = recordImageModel.getImageName();
        // Null or zero-length ids fail immediately without contacting the SDK.
        if (TextUtils.isEmpty(deviceId)|| TextUtils.isEmpty(imageName)){
            callback.onLoadFailed(new Exception("deviceId or imageName is null"));
            return;
        }
        // The task is kept so that both cancel and cleanup can stop this request.
        task = HMViewerSdk.getInstance().newMessageInstance().getLocalImage(deviceId, imageName, new IImageLocalCallback() {
            @Override
            public void onSuccess(String filename) {
                HmLogUtils.INSTANCE.e(TAG, "downloadLocalImage success filename:" + filename + ",model:" + recordImageModel.toString());

                try {
                    // The stream is stored in the field before it is handed to Glide, so a cleanup
                    // triggered by delivery already sees it and can close it.
                    InputStream is = new FileInputStream(filename);
                    inputStream = is;
                    callback.onDataReady(is);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.e(TAG, "downloadLocalImage errorCode:" + errorCode);
                try {
                    // Every error code is reported as the same timeout message, and the code
                    // itself appears only in the log. The try keeps an exception thrown by the
                    // callback from propagating into the SDK's error path.
                    callback.onLoadFailed(new Exception("load image timeout"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void cleanup() {
        // cleanup also cancels, which covers a request that never delivered. Because task is never
        // cleared, cancelRequest is called on finished tasks too.
        if (task != null) {
            task.cancelRequest();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
    }

    @Override
    public void cancel() {
        HmLogUtils.INSTANCE.i(TAG, "cancelDownload4------------ cancel ---------------");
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
