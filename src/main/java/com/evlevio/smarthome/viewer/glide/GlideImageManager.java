/*
 * Builds and starts Glide loads for one shared manager object: each request method wraps device
 * identifiers in a model object (cloud event, face, recording cover or preset) and hands it to
 * Glide. Glide then routes it to the matching loader factory registered in ZJGlideModule. Most
 * methods first drop the request when the Activity is already destroyed. They differ in how
 * results are reported: straight into the ImageView, through a callback stored on the model,
 * through a Glide RequestListener, or through a CustomTarget that sets the view by hand.
 */
package com.evlevio.smarthome.viewer.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.glide.cloudImage.HMCloudImageModel;
import com.evlevio.smarthome.viewer.glide.faceImage.HMFaceImageModel;
import com.evlevio.smarthome.viewer.glide.preset.HMPresetImageModel;
import com.evlevio.smarthome.viewer.glide.recordImage.HMRecordImageModel;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageManager {

    /**
     * Holds the single shared manager; it is created lazily by getInstance and never reset.
     */
    private static GlideImageManager instance = null;

    /**
     * Loads a cloud event picture identified by device and image time; image name and picture file
     * id are both set to empty strings.
     */
    public void requestCloudEventImage(Context context, String deviceId, String imageTime, ImageView imageView, int errorImage) {
        // Only Activity contexts are checked, because Glide refuses to start a load for a
        // destroyed Activity; other contexts go straight to Glide.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName("");
        hmCloudImageModel.setImageTime(imageTime);
        hmCloudImageModel.setPicFileId("");
        // DiskCacheStrategy.ALL keeps both the fetched source bytes and the decoded result on
        // disk. With no error drawable set, the placeholder id stays shown when the load fails.
        Glide.with(context)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(imageView);
    }

    /**
     * Same as the overload without picFileId; the id is kept on the model beside the image time.
     */
    public void requestCloudEventImage(Context context, String deviceId, String picFileId, String imageTime, ImageView imageView, int errorImage) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName("");
        hmCloudImageModel.setImageTime(imageTime);
        // A null picFileId is stored as an empty string, so the model never holds null for it.
        hmCloudImageModel.setPicFileId(picFileId == null ? "" : picFileId);
        Glide.with(context)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(imageView);
    }

    // 加载人脸图
    public void requestCloudFaceImage(Context context, String deviceId, String picFileId, ImageView imageView, int errorImage) {
        // The cast means the context must be an Activity here; any other Context type throws
        // ClassCastException before any load starts.
        if (((Activity) context).isDestroyed()) return;
        HMFaceImageModel hmCloudImageModel = new HMFaceImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setFaceFileId(picFileId);
        // fitCenter scales the face picture to fit inside the view while keeping its aspect ratio.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .fitCenter();
        Glide
                .with(context)
                .load(hmCloudImageModel)
                .apply(requestOptions)
                .into(imageView);

    }

    // 加载人脸图，未传入请求选项时使用默认选项
    public void requestCloudFaceImage(Context context, String deviceId, String picFileId, ImageView imageView, RequestOptions requestOptions, int errorImage) {
        if (((Activity) context).isDestroyed()) return;
        HMFaceImageModel hmCloudImageModel = new HMFaceImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setFaceFileId(picFileId);
        // Supplied options replace the defaults entirely, so errorImage and fitCenter only take
        // effect when requestOptions is null.
        RequestOptions options = requestOptions == null
                ? new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(errorImage)
                        .fitCenter()
                : requestOptions;
        Glide
                .with(context)
                .load(hmCloudImageModel)
                .apply(options)
                .into(imageView);
    }

    // 加载录制文件中的封面图
    public void requestRecordEventImage(Context context, String deviceId, String videoPath, ImageView imageView, int errorImage) {
        if (((Activity) context).isDestroyed()) return;
        HMRecordImageModel hmRecordImageModel = new HMRecordImageModel();
        hmRecordImageModel.setDeviceId(deviceId);
        hmRecordImageModel.setImageName(videoPath);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage);
        // The record model is served by the loader that ZJGlideModule registers for
        // HMRecordImageModel, which produces an InputStream.
        Glide
                .with(context)
                .load(hmRecordImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(imageView);

    }


    /**
     * Private so that instances can only come from getInstance.
     */
    private GlideImageManager() {

    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each creating one; the
     * lock is taken on Glide.class.
     */
    public static GlideImageManager getInstance() {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new GlideImageManager();
                }
            }
        }
        return instance;
    }


    /**
     * Loads a plain URL string; TextUtils.isEmpty is true for both null and "", so those inputs do
     * nothing and leave the view unchanged.
     */
    public void loadImageUrl(Context context, String imgUrl, ImageView imageView, Drawable errorImage) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Binding to imageView ties the request to that view's lifecycle; default_live_mask is
            // shown whenever the URL load fails.
            RequestBuilder<Drawable> builder = Glide.with(imageView)
                    .load(imgUrl)
                    .error(R.mipmap.default_live_mask);
            // The placeholder is set only when one is given; otherwise nothing is shown while
            // loading.
            if (errorImage != null) {
                builder.placeholder(errorImage);
            }
            builder.into(imageView);
        }
    }

    /**
     * Same as the recording load above, but the callback is attached to the model rather than to
     * the Glide request.
     */
    public void requestRecordEventImage(Context context, String deviceId, String videoPath, ImageView imageView, int errorImage, final ILoadCallback callback) {
        if (((Activity) context).isDestroyed()) return;
        HMRecordImageModel hmRecordImageModel = new HMRecordImageModel();
        hmRecordImageModel.setDeviceId(deviceId);
        hmRecordImageModel.setImageName(videoPath);
        hmRecordImageModel.setLoadCallback(callback);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage);

        Glide
                .with(context)
                .load(hmRecordImageModel)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * View-bound variant: Glide.with(view) follows the lifecycle of the view's host, and a null
     * view just returns. picFileId keeps its default empty string.
     */
    public void requestCloudEventImage(View view, String deviceId, String imageTime, ImageView imageView, int errorImage) {
        if (view == null) return;

        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName("");
        hmCloudImageModel.setImageTime(imageTime);
        Glide.with(view)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(imageView);
    }

    /**
     * The value passed as videoPath is stored as the model's image time, so this load shares its
     * cache entry with any other cloud load that has the same device and time.
     */
    public void requestCloudEventImage(Context context, String deviceId, String videoPath, ImageView imageView, int errorImage, final IGlideImageLoadCallback callback) {
        if (((Activity) context).isDestroyed()) return;
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName("");
        hmCloudImageModel.setImageTime(videoPath);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage);

        Glide
                .with(context)
                .load(hmCloudImageModel)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 处理加载失败的情况
                        callback.onFailed();
                        // Returning false lets Glide go on to apply its normal failure handling to
                        // the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功，在这里获取到最终的Drawable
                        callback.onSuccess(resource);
                        // Returning false lets Glide still set the drawable on the ImageView after
                        // the callback has run.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The callback rides on the model. Because equals and hashCode on the model ignore it, the
     * cache key is the same as for a load of this picture made without a callback.
     */
    public void requestCloudEventImage(Context context, String deviceId, String imageTime, ImageView imageView, int errorImage, final ILoadCallback callback) {
        if (((Activity) context).isDestroyed()) return;
        HMCloudImageModel hmCloudImageModel = new HMCloudImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setImageName("");
        hmCloudImageModel.setImageTime(imageTime);
        hmCloudImageModel.setLoadCallback(callback);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage);

        Glide
                .with(context)
                .load(hmCloudImageModel)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * CircleCrop crops the face picture to a circle; with DiskCacheStrategy.ALL, the cropped
     * result is cached separately from the unmodified source.
     */
    public void requestCloudFaceImageCircle(Context context, String deviceId, String picFileId, ImageView imageView, int errorImage) {
        if (((Activity) context).isDestroyed()) return;
        HMFaceImageModel hmCloudImageModel = new HMFaceImageModel();
        hmCloudImageModel.setDeviceId(deviceId);
        hmCloudImageModel.setFaceFileId(picFileId);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .transform(new CircleCrop());
        Glide
                .with(context)
                .load(hmCloudImageModel)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Loads a preset snapshot keyed by device and preset id, with the same destroyed-Activity
     * guard as the first cloud load.
     */
    public void requestPresetImage(Context context, String deviceId, String presetId, ImageView imageView, int errorImage) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }

        HMPresetImageModel hmCloudImageModel = new HMPresetImageModel(deviceId, presetId);
        Glide
                .with(context)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(imageView);
    }

    /**
     * Loads into a CustomTarget instead of the view, so the view is updated only by the callbacks
     * below. Because CustomTarget's load-start hook does nothing, the placeholder is never shown
     * on imageView.
     */
    public void requestPresetImageWithCorner(Context context, String deviceId, String presetId, final ImageView imageView, int errorImage, final IGlideImageLoadCallback callback) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }

        HMPresetImageModel hmCloudImageModel = new HMPresetImageModel(deviceId, presetId);
        Glide
                .with(context)
                .load(hmCloudImageModel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(errorImage)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }



                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the view gets errorImage directly. Here callback may be null,
                        // unlike in the listener-based cloud load.
                        imageView.setImageResource(errorImage);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // The loaded drawable is set on the view before the optional callback
                        // runs.
                        imageView.setImageDrawable(resource);
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }
                });
    }
}
