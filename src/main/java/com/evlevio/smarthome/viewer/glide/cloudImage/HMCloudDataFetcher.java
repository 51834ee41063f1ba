/*
 * Fetches a cloud event picture for Glide through the viewer SDK's message API. loadData starts an
 * asynchronous request using the model's device id, image name and image time, keeps the returned
 * task so cancel and cleanup can stop it, and reports back to Glide's DataCallback. On success the
 * first returned bitmap is cropped for fish cameras, PNG-encoded and handed over as a ByteBuffer;
 * every other outcome reports a failure.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.utils.HmLogUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

class HMCloudDataFetcher implements DataFetcher<ByteBuffer> {
    private final String TAG = HMCloudDataFetcher.class.getSimpleName();
    private HMCloudImageModel cloudImageModel;
    /**
     * Stays null until loadData has started a request, which is why cancel and cleanup check it.
     */
    private ITask task;


    public HMCloudDataFetcher(HMCloudImageModel cloudImageModel) {
        this.cloudImageModel = cloudImageModel;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super ByteBuffer> callback) {

        final String deviceId = cloudImageModel.getDeviceId();
        final String imageName = cloudImageModel.getImageName();
        final String imageTime = cloudImageModel.getImageTime();

        Log.e(TAG,"ready downloadCloudImage load image deviceId:"+deviceId+",name:"+imageName+",imageTime:"+imageTime);

        // The SDK result arrives later on its callback, so loadData returns at once and Glide
        // waits for onDataReady or onLoadFailed.
        task = HMViewerSdk.getInstance().newMessageInstance().getCloudImage(deviceId, imageName, imageTime, new IImageCloudCallback() {
            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.e(TAG,"downloadCloudImage errorCode:"+errorCode+"load image deviceId:" +deviceId + ",name:"+imageName+",imageTime:"+imageTime);
                try {
                    // Every SDK error code is reported to Glide as the same timeout exception; any
                    // exception thrown by the callback is printed rather than passed up into the
                    // SDK.
                    callback.onLoadFailed(new Exception("load image timeout"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String fileName, List<Bitmap> list) {
                Log.e(TAG,"downloadCloudImage imageSize:"+list.size()+"load image deviceId:" +deviceId + ",name:"+imageName+",imageTime:"+imageTime);
                // Only the first bitmap of the list is used. An empty list or a null first bitmap
                // reports failure instead of data.
                if (!list.isEmpty()) {
                    Bitmap bitmap = list.get(0);
                    if (bitmap == null) {
                        callback.onLoadFailed(new Exception("load image bitmap null"));
                        return;
                    }
                    // Fish cameras get their bitmap replaced by the cropped version before
                    // encoding.
                    if (ZJUtil.isFishCamera(deviceId)) {
                        bitmap = ZJUtil.cropFishBitmap(bitmap);
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    // The PNG bytes are wrapped without copying and decoded by Glide's ByteBuffer
                    // decoders.
                    callback.onDataReady(ByteBuffer.wrap(baos.toByteArray()));
                } else {
                    callback.onLoadFailed(new Exception("load image list empty"));
                }

            }
        });

    }

    @Override
    public Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        HmLogUtils.INSTANCE.i(TAG, "cancelDownload1------------ cancel ---------------" );
        if (task != null) {
            task.cancelRequest();
        }
    }

    @Override
    public void cleanup() {
        if (task != null) {
            task.cancelRequest();
        }
    }


}
