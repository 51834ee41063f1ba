/*
 * Searches the local network for wired devices and sends the user on from the result. initViews
 * first checks that Wi-Fi is on and asks the user otherwise; scheduleSearch then starts the LAN
 * search after 2 seconds and arms a 120-second no-device dialog on the same handler. Each new
 * result the WireSearchListener gets is added to wireDevices and posts a 2-second check. That
 * check opens the device list, or the no-device dialog if the list is empty, and then clears every
 * pending callback on the handler. Both dialogs can restart the search through scheduleSearch.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.hm.pass.callback.ILanSearchListener;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.bean.WireDeviceBean;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.NetworkUtils;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.binding.WireinitBinding;
import app.res.StringRes;
import app.res.StringResources;

import java.util.ArrayList;

public final class WireInitActivity extends BaseActivity<WireinitBinding> {

    /**
     * One handler carries the search start, the 120-second timeout and the per-result checks, so a
     * single removeCallbacksAndMessages(null) cancels all of them.
     */
    private final Handler handler = new Handler();
    private WifiManager wifiManager;
    /**
     * Cleared at the start of each search run and handed whole to the list screen.
     */
    private final ArrayList<WireDeviceBean> wireDevices = new ArrayList<>();
    private WireSearchListener searchListener;
    private DeviceTypeBean deviceTypeBean;

    /**
     * Collects the wired devices found by the LAN search.
     */
    public final class WireSearchListener implements ILanSearchListener {

        public WireSearchListener() {
        }

        @Override
        public void onLanSearchResult(final String deviceName, final String deviceId, final String deviceIp, final DeviceTypeEnum deviceTypeEnum) {

            // A result is skipped when a stored id is equal to its id.
            for (WireDeviceBean deviceBean : getWireDevices()) {

                if (deviceBean.getDeviceId().equals(deviceId)) {

                    return;
                }
            }
            final WireDeviceBean wireDeviceBean = new WireDeviceBean(deviceName, deviceId, deviceIp);
            if (!getWireDevices().contains(wireDeviceBean)) {
                getWireDevices().add(wireDeviceBean);
            }
            // Every result with a new id posts its own check, and the first one to fire wins
            // because its last step removes the rest. Example: results at 0.5 s and 1.2 s post
            // checks for 2.5 s and 3.2 s; the 2.5 s check opens the list with both devices and
            // drops the 3.2 s one.
            handler.postDelayed(new Runnable() {
            public final void run() {
                if (getWireDevices() != null && !getWireDevices().isEmpty()) {
                    Intent intent = new Intent(WireInitActivity.this, AddWireListActivity.class);
                    intent.putParcelableArrayListExtra("WIRE_LIST", (ArrayList) getWireDevices());
                    startActivity(intent);
                } else {
                    showNoDeviceDialog();
                }

                // This also removes the 120-second no-device timer, so that dialog does not appear
                // later over the list screen.
                handler.removeCallbacksAndMessages(null);
            }
        }, 2000L);
        }
    }

    /**
     * The left button closes this screen. The right button dismisses the dialog and starts the
     * search without checking Wi-Fi again.
     */
    private final void showWifiTipDialog(final String msg) {

        final TipDialog dialog = new TipDialog(this);
        dialog.setButtonTexts(getString(StringResources.btn_cancel), getString(StringResources.btn_ok));
        dialog.showConfirmDialog(msg, (v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, (v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            scheduleSearch();
        });
    }

    /**
     * Shown on timeout or when a check finds no devices. The left button finishes every activity
     * but MainActivity and opens InitAddActivity with bind type 1 set on the incoming bean; the
     * right button runs a fresh search.
     */
    private final void showNoDeviceDialog() {

        final TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(getString(StringResources.btn_tips));
        dialog.setButtonTexts(getString(StringResources.connect_other_method), getString(StringResources.wire_research));
        dialog.showConfirmDialog(getString(StringResources.wire_no_device), (v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ActivityStack.getInstance().finishOthers(MainActivity.class);
            if (deviceTypeBean != null) {
                deviceTypeBean.setDefalutBindType(1);
            }
            startActivity(new Intent(this, InitAddActivity.class).putExtra("BIND_TYPE", deviceTypeBean));
        }, (v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            scheduleSearch();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending search start, timeout and result checks so none of them runs after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public final void playVideoPreview() {
        ImageView imageView = getBinding().ivVideo;
        toggleVideoPlayback(imageView);
    }

    public final ArrayList<WireDeviceBean> getWireDevices() {
        return this.wireDevices;
    }

    @Override
    public WireinitBinding createBinding(LayoutInflater layoutInflater) {
        return WireinitBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        // May be null; showNoDeviceDialog checks it before setting the bind type.
        deviceTypeBean = (DeviceTypeBean) getIntent().getSerializableExtra("BIND_TYPE");
        setTitle2(getString(StringResources.connnecting_1));
        ImageView ivContent = getBinding().ivContent;
        if (ivContent != null) {
            Glide.with(this).load(StringRes.wire).into(ivContent);
        }
        wifiManager = NetworkUtils.getWifiManager(this);
        playSound(StringRes.connect_search, StringRes.connect_search_en);
        WifiManager wifiManager = this.wifiManager;
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            showWifiTipDialog(getString(StringResources.open_wifi_tip));
        } else {
            scheduleSearch();
        }
    }

    /**
     * The search starts 2 seconds after the call, and the no-device dialog is due 120 seconds
     * after the call unless a result check clears it first. Calling again while a run is pending
     * adds a second pair of callbacks.
     */
    public final void scheduleSearch() {

        handler.postDelayed((Runnable) (new Runnable() {

            public final void run() {
                if (wireDevices != null) {
                    wireDevices.clear();
                }
                searchListener = new WireSearchListener();
                try {
                    // Exceptions from starting the search are only printed, and the 120-second
                    // timeout stays armed.
                    DeviceManager.getInstance().onWireInit(searchListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }), 2000L);

        handler.postDelayed((Runnable) (new Runnable() {
            public final void run() {
                showNoDeviceDialog();
            }
        }), 120000L);
    }

    @Override
    public void initData2() {
        ImageView ivVideo = getBinding().ivVideo;
        ivVideo.setOnClickListener((v) -> playVideoPreview());
    }
}
