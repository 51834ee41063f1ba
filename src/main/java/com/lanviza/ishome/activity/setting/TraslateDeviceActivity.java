/*
 * Shows a QR code for handing the current device over, and sends a bindGroupDevice request when
 * the confirm button is tapped. initViews asks DeviceTransferHelper for the bitmap with the
 * device's group and device ids, and registers for EventBus events. The bitmap comes back through
 * the listener or through onResult and is kept in qrBitmap. qrBitmap feeds the small and enlarged
 * image views and the save-and-share toolbar action, and it is recycled in onDestroy. A type 19
 * event checks the server device list and leaves this screen once the current device is no longer
 * in it.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hm.saas.callback.GetShareQRBitmapListener;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.bean.BringBean;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.TranslateBean;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.BitmapUtils;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.DrawableResources;
import app.res.StringResources;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.TranslateDeviceBinding;

import app.network.CloudApi;
import app.network.ResponseCallback;

import transfer.DeviceTransferHelper;


import event.EventMessage;
import kotlin.jvm.internal.Intrinsics;
import app.network.CmdMessage2;
import kotlin.text.StringsKt;

public final class TraslateDeviceActivity extends BaseActivity<TranslateDeviceBinding> implements ResponseCallback {
    /**
     * Null until a QR arrives; onResult sets it to null again when createQrCode fails. saveQrImage
     * checks it, and onDestroy recycles it.
     */
    private Bitmap qrBitmap;

    public static final TranslateDeviceBinding bindingOf(TraslateDeviceActivity activity) {
        return activity.getBinding();
    }

    /**
     * Until a QR is kept in qrBitmap, this shows the failure toast instead of writing a file.
     * Any exception while writing or sharing is printed and swallowed, so the user gets no
     * message.
     */
    private static final void saveQrImage(TraslateDeviceActivity activity, View view) {
        if (activity.qrBitmap == null) {
            ToastUtils.showDefaultToast(activity, activity.getString(StringResources.qr_generate_fail));
            return;
        }

        try {
            StringBuilder sb = new StringBuilder();
            Context context = MyApp.Companion.getContext();
            String filePath = sb.append(PathUtils.getLocalPath(context != null ? context.getApplicationContext() : null)).append(File.separator).append(System.currentTimeMillis()).append(".png").toString();
            if (BitmapUtils.saveBitmapToFile(activity.qrBitmap, filePath)) {
                AppUtils.shareFilePath(activity, filePath, "image/*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the enlarged overlay hides it; a tap on the small QR (onImageClicked) shows it.
     */
    private static final void onOverlayClicked(TraslateDeviceActivity activity, View view) {
        activity.hideOverlay();
    }

    private static final void onImageClicked(TraslateDeviceActivity activity, View view) {
        activity.showOverlay();
    }

    /**
     * Confirm button handler; it sends the bind request in shareDevice.
     */
    private static final void onShareClicked(TraslateDeviceActivity activity, View view) {
        activity.shareDevice();
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.translate_device));
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.showLoadingRes(StringResources.loading);
        }
        DeviceTransferHelper transferHelper = DeviceTransferHelper.INSTANCE;
        Device device = getDevice2();
        String deviceId = null;
        String groupId = device != null ? device.getGroupId() : null;
        // Both ids must be present: either checkNotNull throws NullPointerException before the
        // request, leaving the loading banner showing.
        Intrinsics.checkNotNull(groupId);
        Device currentDevice = getDevice2();
        if (currentDevice != null) {
            deviceId = currentDevice.getDeviceId();
        }
        Intrinsics.checkNotNull(deviceId);
        transferHelper.requestShareQr(groupId, deviceId, new GetShareQRBitmapListener() {
            @Override
            public void getShareQRBitmap(Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                LoadingDialogHelper helper = getMessageBanner();
                if (helper != null) {
                    helper.dismissLoading();
                }
                // Replaces any earlier bitmap. onDestroy recycles only the one held at that time.
                qrBitmap = bitmap;
                TraslateDeviceActivity.bindingOf(TraslateDeviceActivity.this).qrCode.setImageBitmap(bitmap);
                TraslateDeviceActivity.bindingOf(TraslateDeviceActivity.this).qrCodeScale.setImageBitmap(bitmap);
                View view = TraslateDeviceActivity.bindingOf(TraslateDeviceActivity.this).qrCode;
                Intrinsics.checkNotNull(view);
                // Tag 1 marks the small image once a QR is displayed, here and in onResult.
                view.setTag(1);
            }

            @Override
            public void onError(int code) {
                // The code is ignored and no toast is shown; only the banner is dismissed.
                LoadingDialogHelper helper = getMessageBanner();
                if (helper != null) {
                    helper.dismissLoading();
                }
            }
        });
        // The right toolbar icon saves and shares the kept QR through saveQrImage.
        setRightIconButton(DrawableResources.settings_icon_more_n, (view) -> saveQrImage(this,view));
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void showOverlay() {
        View view = getBinding().contentLayout;
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
    }

    public final void hideOverlay() {
        View view = getBinding().contentLayout;
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.GONE);
    }

    @Override
    public void initData2() {
        TraslateDeviceActivity traslateDeviceActivity = this;
        getBinding().contentLayout.setOnClickListener((view) -> onOverlayClicked(traslateDeviceActivity,view));
        getBinding().qrCode.setOnClickListener((view) -> onImageClicked(traslateDeviceActivity,view));
        getBinding().confirmButton.setOnClickListener((view) -> onShareClicked(traslateDeviceActivity,view));
    }

    @Override
    public void onResult(String requestTag, CmdMessage2 msg) {
        // A null msg throws NullPointerException before the banner is dismissed.
        Intrinsics.checkNotNullParameter(msg, "msg");
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
        // The response is parsed from msg.toString(). Only code 1000 is handled, and each data
        // entry whose rel is "self" produces a QR; if several match, the last one stays.
        TranslateBean translateBean = (TranslateBean) JsonUtils.GsonToBean(msg.toString(), TranslateBean.class);
        if (translateBean.getCode() == 1000) {
            for (BringBean bring : translateBean.getData()) {
                if (bring.getRel().equals("self")) {
                    String https = bring.getHttps();
                    // Appends flag=30, joined with "&" or "?" depending on StringsKt.contains applied to the
                    // link and "?".
                    this.qrBitmap = BitmapUtils.createQrCode(new StringBuilder().append(https).append(StringsKt.contains(https, "?", false) ? "&flag=30" : "?flag=30").toString());
                    if (this.qrBitmap != null) {
                        ImageView qrImage = getBinding().qrCode;
                        Intrinsics.checkNotNull(qrImage);
                        qrImage.setImageBitmap(this.qrBitmap);
                        ImageView largeQrImage = getBinding().qrCodeScale;
                        Intrinsics.checkNotNull(largeQrImage);
                        largeQrImage.setImageBitmap(this.qrBitmap);
                        View view = getBinding().qrCode;
                        Intrinsics.checkNotNull(view);
                        view.setTag(1);
                    } else {
                        // The small image turns white while the enlarged image keeps its previous
                        // bitmap, and qrBitmap stays null, so saving now shows the failure toast.
                        resetQrImage();
                    }
                }
            }
        }
    }

    @Override
    public void onError() {
        // The failure is only logged; the user sees no message.
        Log.e("info", "=====onSuccess onError");
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
    }

    /**
     * Unlike initViews, the ids are not checked here: a missing device passes null group and
     * device ids on to bindGroupDevice, along with the user token from
     * com.lanviza.ishome.util.DeviceManager.
     */
    public final void shareDevice() {
        CloudApi api = new CloudApi(this);
        Device device = getDevice2();
        String groupId = device != null ? device.getGroupId() : null;
        Device currentDevice = getDevice2();
        api.bindGroupDevice(groupId, currentDevice != null ? currentDevice.getDeviceId() : null, DeviceManager.getInstance().getUserToken());
    }

    public final void resetQrImage() {
        TranslateDeviceBinding binding = getBinding();
        Intrinsics.checkNotNull(binding);
        ImageView imageView = binding.qrCode;
        Intrinsics.checkNotNull(imageView);
        imageView.setImageDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * True when some entry's device id matches the current device's id under Intrinsics.areEqual. An empty list
     * returns false at once. With no current device, null is compared against each id.
     */
    public final boolean containsDevice(List deviceList) {
        Intrinsics.checkNotNullParameter(deviceList, "deviceList");
        // found starts true and is cleared only when the iterator runs out; a match breaks out
        // with it still true. Example: ids [A, B] with current id B: A fails, B matches and the
        // method returns true. With current id C both fail, hasNext turns false and it returns
        // false.
        boolean found = true;
        if (deviceList.isEmpty()) {
            return false;
        }
        Iterator iterator = deviceList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                break;
            }
            Device device = (Device) iterator.next();
            // The current device is read again for each entry, so each comparison uses its value
            // at that moment.
            Device currentDevice = getDevice2();
            if (Intrinsics.areEqual(currentDevice != null ? currentDevice.getDeviceId() : null, device.getDeviceId())) {
                break;
            }
        }
        return found;
    }

    // Leaves for the main screen once this device is no longer in the server list.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EventMessage eventMessage) {
        // Only type 19 events are acted on. The list comes from app.device.DeviceManager, which is
        // a different class from the DeviceManager used in shareDevice.
        if (eventMessage != null && eventMessage.getType() == 19) {
            ArrayList devices = app.device.DeviceManager.getInstance().getServerList();
            Intrinsics.checkNotNullExpressionValue(devices, "getServerList(...)");
            if (!containsDevice(devices)) {
                ActivityStack.getInstance().finishOthers(MainActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the bitmap is recycled and the EventBus registration dropped
        // after it.
        super.onDestroy();
        // The kept QR bitmap is recycled here. A recycled bitmap cannot be drawn,
        // so nothing may use qrBitmap after this.
        if (this.qrBitmap != null) {
            Bitmap bitmap = this.qrBitmap;
            Intrinsics.checkNotNull(bitmap);
            bitmap.recycle();
        }
        // Counterpart of the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TranslateDeviceBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TranslateDeviceBinding binding = TranslateDeviceBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
