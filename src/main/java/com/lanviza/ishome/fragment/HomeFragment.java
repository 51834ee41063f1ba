/*
 * Shows the user's device list on the home screen and routes taps on it to the player, playback
 * and settings screens. onViewCreated builds the adapter, registers this fragment with
 * DeviceManager and starts it. Lists that DeviceManager delivers go to onDeviceListLoaded, which
 * refills devices and displayDevices and recomputes the empty view and the unread badge.
 * MessageEvent objects arriving in onEventMainThread rename devices, raise unread counts or
 * trigger refreshes. Adding a device checks camera or location permission first, using request
 * codes 13 and 15, and player screens use request code 17 so b0 can attach the returned snapshot
 * path to the matching device.
 */
package com.lanviza.ishome.fragment;

import utils.AccountUtils;
import utils.AppConfig;
import utils.DeviceCache;
import utils.GpsUtils;
import utils.IntentExtras;
import utils.PlayLimitUtils;
import utils.PrefUtils;
import utils.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.adddevice.AddDeviceTypeActivity;
import com.lanviza.ishome.activity.adddevice.CaptureActivity;
import com.lanviza.ishome.activity.me.ContactUsActivity;
import com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity;
import com.lanviza.ishome.activity.play.ZasdMultiLayerActivity;
import com.lanviza.ishome.activity.play.ZasdPlayBackActivity;
import com.lanviza.ishome.activity.play.ZasdPlayerVideoActivity;
import com.lanviza.ishome.activity.setting.ZasdSetting;
import com.lanviza.ishome.adapter.ZasdHomeAdapter;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.DeviceTypeBean;

import dialogs.CommonDialog;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import sa.c_2;
import sa.m_2;

import t6.i_2;

import base.BaseFragment;

import manager.DeviceManager;

import events.DeviceNameEvent;
import events.MessageEvent;

public class HomeFragment extends BaseFragment implements DeviceManager.DeviceListCallback {
    @BindView
    public RecyclerView rvContent;
    @BindView
    public SmartRefreshLayout srlContent;
    @BindView
    public View addView;
    @BindView
    public View viewGrid;
    @BindView
    public View mNoVideoLayout;

    @BindView
    public RelativeLayout rlRoot;

    @BindView
    public View viewEmpty;

    /**
     * Created in onViewCreated from devices; the methods here change devices and then call the
     * adapter's notify methods so the list redraws.
     */
    private ZasdHomeAdapter adapter;

    /**
     * Filled by onDeviceListLoaded with only the devices whose add type is not 2, while devices
     * receives the full list.
     */
    public List<Device> displayDevices = new ArrayList<>();
    /**
     * Full list from the last DeviceManager load; unread counts are kept on these entries and
     * saved through DeviceCache.
     */
    public List<Device> devices = new ArrayList<>();
    /**
     * Used once, to run a second refresh two seconds after the view is set up.
     */
    private Handler handler = new Handler();
    /**
     * Set in c0; onViewCreated casts it to BaseActivity, and most intents and dialogs use it, so
     * c0 must have run before them.
     */
    private Activity activity;
    /**
     * Set in d0; used for dialogs, string lookups, PrefUtils and the contact and grid intents.
     */
    private Context context;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();

        return fragment;
    }

    @Override
    public void c0(Activity activity) {
        super.c0(activity);
        // Stored so onViewCreated can read the status bar height from it as a BaseActivity.
        this.activity = activity;
    }

    @Override
    public void d0(Context context) {
        super.d0(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The callback is added before start and the adapter exists before start, so
     * onDeviceListLoaded, which calls adapter.notifyDataSetChanged, finds an adapter whenever
     * start delivers a list.
     */
    @Override
    public void onViewCreated() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Pushes the root layout down by the status bar height so the content is not drawn under
        // the status bar.
        lp.setMargins(0, ((BaseActivity) activity).getStatusBarHeight(), 0, 0);
        rlRoot.setLayoutParams(lp);

        c_2.c().o(this);

        DeviceManager.getInstance().addCallback(this);

        adapter = new ZasdHomeAdapter(g(), devices);
        // Every item click goes through onDeviceItemClick with the device, the click type and the
        // adapter position.
        adapter.setListener((device, clickType, position) -> onDeviceItemClick(device, clickType, position));
        initRecyclerView();

        DeviceManager.getInstance().start();

        // Second refresh two seconds after setup, through refreshAfterDelay.
        handler.postDelayed(() -> refreshAfterDelay(), 2 * 1000);

        // The lambda passed to K forwards the callback object it receives to onRefresh.
        srlContent.K(callback -> onRefresh(callback));
    }

    /**
     * Shared refresh path used by events 1 and 2, pull-to-refresh and the delayed post; event 4
     * calls DeviceManager.refresh directly.
     */
    private void refreshDeviceStatus() {
        DeviceManager.getInstance().refresh();
    }

    @OnClick
    public void gotoContact() {
        t1(new Intent(context, ContactUsActivity.class));
    }

    @OnClick
    public void grid() {
        t1(new Intent(context, ZasdMultiLayerActivity.class));
    }

    @Override
    public void onDestroyView() {

    }

    /**
     * Removes the DeviceManager callback added in onViewCreated, so onDeviceListLoaded is no
     * longer called on this fragment.
     */
    @Override
    public void l0() {
        super.l0();
        DeviceManager.getInstance().removeCallback(this);
        c_2.c().q(this);
    }

    /**
     * Dispatches on event.getWhat(). Any exception thrown while handling, such as a failed cast of
     * getData(), is caught and printed, so one malformed event does not stop later ones.
     */
    @m_2
    public void onEventMainThread(MessageEvent event) {
        if(event == null)
            return;

        try {
            switch (event.getWhat()) {
                // The data is a DeviceNameEvent; only type 1 renames devices whose id matches. A
                // refresh follows for every case-1 event, whatever its data.
                case 1:
                    if(event.getData() != null) {
                        DeviceNameEvent deviceNameEvent = (DeviceNameEvent) event.getData();
                        if(deviceNameEvent != null && deviceNameEvent.type == 1){
                            if(devices != null && devices.size() != 0) {
                                for (Device device: devices) {
                                    if(device.getDeviceId().equals(deviceNameEvent.deviceId))
                                        device.setDeviceName(deviceNameEvent.name);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    refreshDeviceStatus();
                    break;
                case 2:
                    refreshDeviceStatus();
                    break;
                case 3:
                    // Shown when the account is reported as logged in elsewhere; its only button
                    // logs out.
                    showOtherLoginDialog();
                    break;
                case 4:
                    DeviceManager.getInstance().refresh();
                    break;
                // New messages for one device: the data is the device id and the arg is the count.
                // A count of 0 adds 1, so arg 3 raises a count of 2 to 5, and arg 0 raises 2 to 3.
                case 5:
                    String deviceId2 = (String) event.getData();
                    int count = event.getArg();
                    if (!TextUtils.isEmpty(deviceId2)) {
                        int position = 0;
                        for (int i = 0; i < devices.size(); i++) {
                            if (devices.get(i).getDeviceId().equals(deviceId2)) {
                                devices.get(i).setMsgCont(devices.get(i).getMsgCount() + (count != 0 ? count : 1));
                                position = i;
                                break;
                            }
                        }
                        adapter.notifyItemChanged(position);
                    }

                    // The badge and the cache are updated even when the id is empty or matches no
                    // device.
                    updateMsgCount();

                    DeviceCache.saveDevices(MyApp.instance.getApplicationContext(), devices);
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        // A LinearLayoutManager with its default vertical orientation lays out one device per row.
        rvContent.setLayoutManager(new LinearLayoutManager(activity));
        rvContent.setAdapter(adapter);
    }

    /**
     * Calls b on the callback first, then starts the refresh without waiting for its result.
     */
    private void onRefresh(i_2 callback) {
        callback.b();
        refreshDeviceStatus();
    }

    private void refreshAfterDelay() {
        refreshDeviceStatus();
    }

    @OnClick
    public void emptyView() {
        // Tapping the empty area hides the add-device popup if it is showing.
        if(addView != null && addView.isShown()) {
            addView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after each list load. An empty adapter hides the list and the grid button and shows
     * the no-device layout; a non-empty one does the reverse.
     */
    private void updateEmptyView() {
        srlContent.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        mNoVideoLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        viewGrid.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void addDevice() {
        if(addView != null  && !addView.isShown()) {
            addView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the popup, then compares u.a_2.a's result for CAMERA with PERMISSION_GRANTED. If
     * granted, the scanner opens directly; otherwise a dialog with request code 13 is shown, and
     * A0 opens the scanner after a grant.
     */
    @OnClick
    public void addDeviceScan() {
        if(addView != null  && addView.isShown()) {
            addView.setVisibility(View.GONE);
        }
        if (u.a_2.a(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(context.getString(R.string.camere_permisson), 13);
        } else {
            openScanner();
        }
    }

    /**
     * Location permission is checked with request code 15. The popup is hidden only inside
     * gotoAddDeviceType, so it stays visible while the permission dialog is up.
     */
    @OnClick
    public void addDeviceType() {
        if(!GpsUtils.hasPermissions(activity, IntentExtras.LOCATION_PERMISSIONS)) {
            showPermissionDialog(context.getString(R.string.local_permisson), 15);
        } else {
            gotoAddDeviceType();
        }
    }

    private void gotoAddDeviceType() {
        if(addView != null  && addView.isShown()) {
            addView.setVisibility(View.GONE);
        }

        Intent intent = new Intent(activity, AddDeviceTypeActivity.class);
        t1(intent);
    }

    private void openScanner() {
        Intent captureIntent = new Intent(activity, CaptureActivity.class);
        // The scanner always receives a DeviceTypeBean built from three -1 values under BIND_TYPE.
        captureIntent.putExtra("BIND_TYPE", new DeviceTypeBean(-1,  -1,  -1));
        t1(captureIntent);
    }

    /**
     * clickType chooses the action: 1 opens a player, 2 toggles the close state, 3 opens settings,
     * 4 opens playback and 16 shows a loading dialog. Any other value does nothing.
     */
    private void onDeviceItemClick(Device device, int clickType, int position) {
        switch (clickType) {
            case 1:
                // The player and playback paths both require isPlatCard, and they stop silently
                // when PlayLimitUtils.isLimited returns true.
                if(!device.isPlatCard()) {
                    ToastUtils.show(activity, J(R.string.imei_invalid));
                    return;
                }
                if(PlayLimitUtils.isLimited())
                    return;

                // A player opens only for net values ONLINE, CANUSE, SLEEP or 0; any other status
                // ignores the tap.
                int net = device.getNet();
                if (net == DeviceStatusEnum.ONLINE.intValue()
                        || net == DeviceStatusEnum.CANUSE.intValue()
                        || net == 0
                        || DeviceStatusEnum.SLEEP.intValue() == net) {
                    // 支持多屏播放
                    if (AppConfig.getInstance().isDoublePlayer(device.getDeviceId())) {
                        // Both player screens receive the whole Device and are started with
                        // request code 17, so b0 gets their result.
                        Intent intent = new Intent(context, ZasdDoublePlayerVideoActivity.class);
                        intent.putExtra("DEVICE_INNFO", device);
                        v1(intent, 17);
                    } else {
                        Intent intent = new Intent(activity, ZasdPlayerVideoActivity.class);
                        intent.putExtra("DEVICE_INNFO", device);
                        v1(intent, 17);
                    }
                }
                break;
            case 2:
                // Reopening a closed device happens immediately, while closing an open one asks
                // for confirmation in showCloseDialog first. Both paths flip the in-memory flag
                // and the flag stored through PrefUtils.
                if(device.isClose()) {
                    device.setClose(!device.isClose());
                    adapter.notifyItemChanged(position);
                    PrefUtils.setDeviceClose(context, device.getDeviceId(), !PrefUtils.isDeviceClose(context, device.getDeviceId()));
                } else {
                    showCloseDialog(device, position);
                }
                break;
            case 4:
                if(!device.isPlatCard()) {
                    ToastUtils.show(activity, J(R.string.invalid_iccidcard));
                    return;
                }
                if(PlayLimitUtils.isLimited())
                    return;
                // Playback receives only the device id and is started through t1, so no result
                // returns to b0.
                Intent intentReplay = new Intent(activity, ZasdPlayBackActivity.class);
                intentReplay.putExtra("DEVICE_ID", device.getDeviceId());
                t1(intentReplay);
                break;
            case 3:
                Intent intent = new Intent(activity, ZasdSetting.class);
                intent.putExtra("DEVICE_INNFO", device);
                t1(intent);
                break;
            case 16:
                showLoading();
                break;
        }
    }

    /**
     * Zeroes every unread count, redraws and saves the list. The adapter is null-checked, so this
     * can run before onViewCreated has created it.
     */
    public void refreshDevices() {
        if (devices != null) {
            for (Device device: devices) {
                device.setMsgCont(0);
            }
        }

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        DeviceCache.saveDevices(MyApp.instance.getApplicationContext(), devices);
    }

    /**
     * Sum of the per-device unread counts; 0 when devices is empty.
     */
    public int getUnreadMsgCount() {
        int count = 0;
        for (Device device: devices) {
            count += device.getMsgCount();
        }
        return count;
    }

    /**
     * Replaces both lists with the loaded result: displayDevices drops add type 2 while devices
     * keeps every entry. Then it redraws, updates the badge, passes a MessageEvent with what 19
     * and empty data to c_2.c().k, and updates the empty view.
     */
    @Override
    public void onDeviceListLoaded(List<Device> list) {
        if(displayDevices != null) {
            displayDevices.clear();
            if(list != null && list.size() != 0) {
                for (Device d: list) {
                    if (d.getAddType() != 2) {
                        displayDevices.add(d);
                    }
                }
            }
        }
        if(devices != null) {
            devices.clear();
            devices.addAll(list);
            adapter.notifyDataSetChanged();
            updateMsgCount();
        }

        c_2.c().k(new MessageEvent<>(19, ""));
        updateEmptyView();
    }

    /**
     * Writes the total unread count into MainActivity's tvMsgCount. A total of 0 hides the badge,
     * totals up to 99 show the number, and larger totals show 99+, so 120 shows 99+. Nothing
     * happens when g() returns null.
     */
    private void updateMsgCount() {
        if(getUnreadMsgCount() == 0) {
            if(g() != null) {
                ((MainActivity) g()).tvMsgCount.setText("0");
                ((MainActivity) g()).tvMsgCount.setVisibility(View.GONE);
            }
        } else {
            if (g() != null) {
                ((MainActivity) g()).tvMsgCount.setText(getUnreadMsgCount() > 99 ? "99+" : String.valueOf(getUnreadMsgCount()));
                ((MainActivity) g()).tvMsgCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listeners follow the label order: the first (cancel) only dismisses, and the second (ok)
     * toggles through toggleDeviceClose.
     */
    private void showCloseDialog(Device device, int position) {
        CommonDialog cd = new CommonDialog(activity);
        cd.setButtons(J(R.string.btn_cancel), J(R.string.btn_ok));
        cd.showDialog(J(R.string.live_tip), view -> {
            dismissCloseDialog(cd, view);
        }, view -> {
            toggleDeviceClose(cd, device, position, view);
        });
    }

    private static void dismissCloseDialog(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Same double flip as click type 2, applied after the user confirms.
     */
    private void toggleDeviceClose(CommonDialog dialog, Device device, int position, View view) {
        dialog.dismiss();
        device.setClose(!device.isClose());
        adapter.notifyItemChanged(position);
        PrefUtils.setDeviceClose(context, device.getDeviceId(), !PrefUtils.isDeviceClose(context, device.getDeviceId()));
    }

    private void showLoading() {
        new LoadingDialog(activity).showDialog();
    }

    /**
     * Explains why a permission is needed. On agree, onPermissionDialogConfirm passes the matching
     * permission set and reqCode to e1; disagree only dismisses.
     */
    private void showPermissionDialog(String msg, int reqCode) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setButtons(J(R.string.btn_disagree), D().getString(R.string.btn_agree));
        dialog.showDialog(msg, v -> dismissDialog(dialog, v),
                v -> onPermissionDialogConfirm(reqCode, dialog, v));
    }

    private static void dismissDialog(CommonDialog dialog, View view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Request codes other than 13 and 15 only dismiss the dialog.
     */
    private void onPermissionDialogConfirm(int reqCode, CommonDialog dialog, View v) {
        if (13 == reqCode) {
            e1(IntentExtras.CAMERA_PERMISSIONS, reqCode);
        } else if (15 == reqCode) {
            e1(IntentExtras.LOCATION_PERMISSIONS, reqCode);
        }
        dismissDialog(dialog, v);
    }

    /**
     * Single-button notice formatted with the app name. The first listener is null, so the only
     * action offered is logging out through logout2.
     */
    private void showOtherLoginDialog() {
        CommonDialog cd = new CommonDialog(context);
        cd.setSingleButton();
        cd.setButtons("", D().getString(R.string.btn_ok));
        cd.showDialog(String.format(context.getString(R.string.other_login), J(R.string.app_name)), null, view -> {
            logout2(view);
        });
    }

    /**
     * Removes the stored ZASD_PWD, sets the exit-login flag, logs out the SDK user, clears login
     * info and opens login. MeFragment.onExitConfirm runs these steps plus a LoginManager logout
     * and a network type reset.
     */
    private void logout2(View view) {
        PrefUtils.remove(context, "ZASD_PWD");
        PrefUtils.setExitLogin(context, true);
        ZJViewerSdk.getInstance().getUserInstance().logout();
        AccountUtils.clearLoginInfo();
        AccountUtils.gotoLogin(context);
    }

    /**
     * Continues the permission flows. Code 13 opens the scanner only if there is exactly one
     * result and it is granted; code 15 checks only the first result. Any denial shows a toast
     * instead.
     */
    @Override
    public void A0(int requestCode, String[] permissions, int[] grantResults) {
        super.A0(requestCode, permissions, grantResults);
        if (requestCode == 13) { // 摄像头权限
            if (grantResults != null && 1 == grantResults.length
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openScanner();
            }else{
                ToastUtils.show(activity, J(R.string.open_camera_permisson));
            }
        } else if (requestCode == 15) { // 定位权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoAddDeviceType();
            }else{
                ToastUtils.show(activity, J(R.string.open_setting_location));
            }
        }
    }

    /**
     * Handles the result from a player started with code 17, which carries DEVICE_ID and
     * DEVICE_PATH extras. The first adapter device with that id gets the path as its bitmap and is
     * redrawn; missing data or an empty id changes nothing.
     */
    @Override
    public void b0(int requestCode, int resultCode, Intent data) {
        super.b0(requestCode, resultCode, data);
        if (requestCode == 17) {
            if(data == null) {
                return;
            }
            String deviceId = data.getStringExtra("DEVICE_ID");
            String path = data.getStringExtra("DEVICE_PATH");
            if(adapter != null && !TextUtils.isEmpty(deviceId)) {
                List<Device> ds = adapter.getDevices();
                for (int i = 0; i < ds.size(); i++) {
                    if (ds.get(i).getDeviceId().equals(deviceId)){
                        ds.get(i).setBitmap(path);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }
}
