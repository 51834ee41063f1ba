/*
 * Builds a QR code that shares the current device's group, and lets the user enlarge it or share
 * it as a PNG file. initViews shows a loading banner and asks DeviceShareManager for the bitmap.
 * Its listener, or the ResponseCallback method onResult, stores the result in qrBitmap and shows
 * it in both the small and the enlarged image view. initData2 wires three taps: the confirm button
 * reloads, the small image opens the enlarged overlay, and the overlay closes itself. The right
 * toolbar icon saves qrBitmap to local storage and hands the path to AppUtils.shareFilePath.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hm.saas.callback.GetShareQRBitmapListener;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.GenerateUrlResp;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.BitmapUtils;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.DrawableResources;
import app.res.StringResources;

import app.share.DeviceShareManager;

import java.io.File;
import java.util.List;

import app.binding.ActivityShareQrBinding;

import app.network.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;
import app.network.CmdMessage2;
import kotlin.text.StringsKt;

/**
 * Shows a share QR for the current device's group. The code can come from generateShareQr's
 * listener or from onResult. Both store it in qrBitmap, which is what the save button reads.
 */
public final class ShareQrActivity extends BaseActivity<ActivityShareQrBinding> implements ResponseCallback {
    /**
     * Last QR shown, set by the generator listener or by onResult and read by saveQrImage. It is
     * null until a QR arrives, and onResult sets it back to null when createQrCode returns null.
     */
    private Bitmap qrBitmap;

    /**
     * Static accessor that lets the anonymous listener in initViews reach the outer activity's
     * binding.
     */
    public static final ActivityShareQrBinding bindingOf(ShareQrActivity activity) {
        return activity.getBinding();
    }

    private static final void saveQrImage(ShareQrActivity this$0, View view) {
        StringBuilder sb = new StringBuilder();
        Context context = MyApp.Companion.getContext();
        String filePath = sb.append(PathUtils.getLocalPath(context != null ? context.getApplicationContext() : null)).append(File.separator).append(System.currentTimeMillis()).append(".png").toString();
        if (BitmapUtils.saveBitmapToFile(this$0.qrBitmap, filePath)) {
            AppUtils.shareFilePath(this$0, filePath, "image/*");
        }
    }

    /**
     * Reloading reruns all of initViews: the title, the loading banner, a fresh generateShareQr
     * request and the right icon handler.
     */
    private static final void onReloadClicked(ShareQrActivity this$0, View view) {
        this$0.reloadQrCode();
    }

    private static final void onImageClicked(ShareQrActivity this$0, View view) {
        this$0.showOverlay();
    }

    private static final void onPanelClicked(ShareQrActivity this$0, View view) {
        this$0.hideOverlay();
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.setting_share_qrcode));
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.showLoadingRes(StringResources.loading);
        }
        DeviceShareManager deviceShareManager = DeviceShareManager.INSTANCE;
        Device device2 = getDevice2();
        String groupId = device2 != null ? device2.getGroupId() : null;
        // Throws NullPointerException when there is no device or it has no group id, so no request
        // is sent and the loading banner stays up.
        Intrinsics.checkNotNull(groupId);
        // Both callbacks dismiss the loading banner first, so the banner is down after either
        // reply.
        deviceShareManager.generateShareQr(groupId, new GetShareQRBitmapListener() {
            @Override
            public void getShareQRBitmap(Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                LoadingDialogHelper helper = ShareQrActivity.this.getMessageBanner();
                if (helper != null) {
                    helper.dismissLoading();
                }
                ShareQrActivity.this.qrBitmap = bitmap;
                ImageView qrImage = ShareQrActivity.bindingOf(ShareQrActivity.this).ivQrcode;
                if (qrImage != null) {
                    qrImage.setImageBitmap(bitmap);
                }
                ImageView largeQrImage = ShareQrActivity.bindingOf(ShareQrActivity.this).ivQrcodeScale;
                if (largeQrImage != null) {
                    largeQrImage.setImageBitmap(bitmap);
                }
                // Tag 1 is set on the small image each time a QR is displayed, here and in
                // onResult.
                View qrView = ShareQrActivity.bindingOf(ShareQrActivity.this).ivQrcode;
                if (qrView != null) {
                    qrView.setTag(1);
                }
            }

            @Override
            public void onError(int code) {
                // The error code is not inspected; every failure gives the same toast.
                LoadingDialogHelper helper = ShareQrActivity.this.getMessageBanner();
                if (helper != null) {
                    helper.dismissLoading();
                }
                Context context = ShareQrActivity.this;
                ToastUtils.showDefaultToast(context, context.getString(StringResources.qr_generate_fail));
            }
        });
        setRightIconButton(DrawableResources.settings_icon_more_n, (view) -> saveQrImage(this,view));
    }

    public final void showOverlay() {
        View overlay = getBinding().clContent;
        Intrinsics.checkNotNull(overlay);
        // A tap on qrImage opens the overlay, and a tap on the overlay closes
        // it.
        overlay.setVisibility(View.VISIBLE);
    }

    public final void hideOverlay() {
        View overlay = getBinding().clContent;
        Intrinsics.checkNotNull(overlay);
        // GONE: the hidden overlay takes no layout space and gets no taps.
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void initData2() {
        getBinding().btnConfirm.setOnClickListener((view) -> onReloadClicked(this, view));
        getBinding().ivQrcode.setOnClickListener((view) -> onImageClicked(this, view));
        getBinding().clContent.setOnClickListener((view) -> onPanelClicked(this, view));
    }

    @Override
    public void onResult(String requestTag, CmdMessage2 msg) {
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
        GenerateUrlResp generateUrlResp = (GenerateUrlResp) JsonUtils.GsonToBean(String.valueOf(msg), GenerateUrlResp.class);
        if (generateUrlResp.getCode() == 1000) {
            List<GenerateUrlResp.DataBean.BringBean> bring = generateUrlResp.getData().getBring();
            Intrinsics.checkNotNullExpressionValue(bring, "getBring(...)");
            Iterable beans = bring;
            // Each entry whose rel is "self" is turned into a QR. If several match, the last one
            // processed stays in qrBitmap and in the views.
            for (Object element : beans) {
                GenerateUrlResp.DataBean.BringBean bringBean = (GenerateUrlResp.DataBean.BringBean) element;
                if (bringBean.getRel().equals("self")) {
                    String https = bringBean.getHttps();
                    // Appends flag=20, joined with "&" or "?" depending on StringsKt.contains applied to the
                    // link and "?".
                    this.qrBitmap = BitmapUtils.createQrCode(new StringBuilder().append(https).append(StringsKt.contains(https, "?", false) ? "&flag=20" : "?flag=20").toString());
                    if (this.qrBitmap != null) {
                        ImageView imageView = getBinding().ivQrcode;
                        if (imageView != null) {
                            imageView.setImageBitmap(this.qrBitmap);
                        }
                        ImageView imageView2 = getBinding().ivQrcodeScale;
                        if (imageView2 != null) {
                            imageView2.setImageBitmap(this.qrBitmap);
                        }
                        View view = getBinding().ivQrcode;
                        if (view != null) {
                            view.setTag(1);
                        }
                    } else {
                        // qrBitmap is now null and the small image is blanked, while the enlarged
                        // image keeps whatever bitmap it showed before.
                        resetQrImage();
                    }
                }
            }
        }
    }

    @Override
    public void onError() {
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
        ToastUtils.showDefaultToast(this, getString(StringResources.qr_generate_fail));
    }

    public final void reloadQrCode() {
        initViews();
    }

    public final void resetQrImage() {
        ImageView imageView = getBinding().ivQrcode;
        if (imageView != null) {
            // -1 as an ARGB color int is 0xFFFFFFFF, opaque white, which covers any earlier QR.
            imageView.setImageDrawable(new ColorDrawable(-1));
        }
    }

    @Override
    public ActivityShareQrBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityShareQrBinding binding = ActivityShareQrBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
