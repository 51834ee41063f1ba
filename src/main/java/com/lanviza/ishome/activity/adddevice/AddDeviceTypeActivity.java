/*
 * Screen for choosing how to add a camera: three grids of fixed device types each open a setup
 * screen, and a Bluetooth scan lists nearby devices whose name starts with "iH". Before
 * restartSearch posts searchRunnable, onStart checks the scan permission, then location services,
 * then whether Bluetooth is on, and each SearchResultCallback result refills bleDevices and
 * schedules the next scan. Tapping a scanned device stores it in selectedModel and opens
 * SetWifiActivity. The Wi-Fi name and password that screen returns go to the SDK manager, which
 * connects to selectedModel and reports through AddDeviceCallback. onPause, onStop and onDestroy
 * stop the scan, and onPause and onDestroy also drop pending handler posts.
 */
package com.lanviza.ishome.activity.adddevice;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BleDeviceAdapter;
import app.adapter.DeviceTypeAdapter;
import app.adapter.OnBleDeviceClickListener;
import app.binding.AddDeviceTypeBinding;
import app.res.DrawableResources;
import app.res.StringRes;
import app.res.StringResources;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.hm.HmSdk;
import com.hm.saas.activator.bluetooth.IHMBluetoothAddDev;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.NetworkUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.dialog.TipDialog;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AddDeviceTypeActivity extends BaseActivity<AddDeviceTypeBinding> {

    private DeviceTypeAdapter wifiTypeAdapter;
    private DeviceTypeAdapter lowerTypeAdapter;
    private DeviceTypeAdapter fourGTypeAdapter;
    private BleDeviceAdapter bleDeviceAdapter;
    /**
     * The same instance is handed to bleDeviceAdapter, so SearchResultCallback clears and refills
     * it in place and then notifies the adapter.
     */
    private final List bleDevices = new ArrayList();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * SDK manager created in initViews and used for scanning, setting Wi-Fi parameters, connecting
     * and cleanup; every use checks it for null first.
     */
    private IHMBluetoothAddDev bleManager;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, which is the
     * main thread for an Activity, so searchRunnable and the view updates it triggers run there.
     */
    private final Handler handler;
    /**
     * Each run starts one SDK scan. restartSearch posts it with a 2000 ms delay, and every scan
     * result calls restartSearch again, which keeps the loop going.
     */
    private final Runnable searchRunnable = () -> startBlueSearch(this);
    /**
     * Device tapped in the list. It is kept across the SetWifiActivity round trip so
     * startWifiConfig can connect to its MAC address and onDestroy can cancel it.
     */
    private BLEModel selectedModel;
    /**
     * Indoor grid entries; a tapped bean is passed whole to InitAddActivity as the BIND_TYPE
     * extra.
     */
    private final List wifiTypes = CollectionsKt.listOf(new DeviceTypeBean(DrawableResources.adddevice_img_device_ptz, 1, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_cardmachine, 2, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_wifi_yt, 3, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_wifi_gun, 4, 1));
    /**
     * Outdoor grid entries; like the indoor ones, they go to InitAddActivity as BIND_TYPE.
     */
    private final List lowerTypes = CollectionsKt.listOf(new DeviceTypeBean(DrawableResources.adddevice_img_device_ptz2, 5, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_gunlock, 6, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_wifi_qx, 7, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_wifi_lower, 8, 1),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_lower_qx, 9, 1));
    /**
     * 4G grid entries. They differ from the other two lists in their third constructor argument (3
     * instead of 1), and a tap opens CaptureActivity instead.
     */
    private final List fourGTypes = CollectionsKt.listOf(new DeviceTypeBean(DrawableResources.adddevice_img_device_gunlock4g, 10, 3),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_four_qq, 11, 3),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_four_gun_new, 12, 3),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_four_gun, 13, 3),
            new DeviceTypeBean(DrawableResources.adddevice_img_device_four_ball, 14, 3));

    public AddDeviceTypeActivity() {
        this.handler = new Handler();
    }

    /**
     * API 31 and later (SDK_INT above R) check LOCATION_BLUETOOTH_PERMISSIONS, and earlier
     * versions check LOCATION_SCAN_PERMISSIONS. requestPermissionFromDialog chooses between the
     * same two sets with the same test, so both places must change together.
     */
    private boolean hasScanPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            return AppUtils.hasPermissions(this, AppConstants.LOCATION_BLUETOOTH_PERMISSIONS);
        }
        return AppUtils.hasPermissions(this, AppConstants.LOCATION_SCAN_PERMISSIONS);
    }


    /**
     * The device is stored before SetWifiActivity opens with request code 36, because the
     * credentials returned in onActivityResult are applied to this stored device.
     */
    private void openWifiSetup(BLEModel model) {
        this.selectedModel = model;
        startActivityForResult(new Intent(this, SetWifiActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(0, 1, 4)), 36);
    }

    // 0: search not possible, 1: searching, 2: nothing found, 3: device list shown
    private void updateSearchView(int state) {
        // A state outside 0 to 3 changes nothing. Each Glide load is skipped once the activity is
        // destroyed, because Glide.with rejects a destroyed Activity; the text updates still run.
        if (state == 0) {
            if (!this.isDestroyed()) {
                Glide.with(this).load(DrawableResources.adddevice_icon_bluetoothno_n).into(this.getBinding().searchIcon);
            }
            this.getBinding().topTitle.setText(this.getString(StringResources.add_no_search));
            this.getBinding().topSubtitle.setText(this.getString(StringResources.add_open_blue_permision));
            this.getBinding().openText.setText(this.getString(StringResources.btn_open));
            this.getBinding().openText.setVisibility(View.VISIBLE);
        } else if (1 == state) {
            if (!this.isDestroyed()) {
                Glide.with(this).load(StringRes.add_search).into(this.getBinding().searchIcon);
            }
            this.getBinding().topTitle.setText(this.getString(StringResources.add_search_tip));
            this.getBinding().topSubtitle.setText(this.getString(StringResources.add_search_none));
            this.getBinding().openText.setVisibility(View.GONE);
        } else if (2 == state) {
            if (!this.isDestroyed()) {
                Glide.with(this).load(DrawableResources.adddevice_icon_bluetoothsearchno_n).into(this.getBinding().searchIcon);
            }
            this.getBinding().topTitle.setText(this.getString(StringResources.add_search_no_device));
            this.getBinding().topSubtitle.setText(this.getString(StringResources.add_search_none));
            this.getBinding().openText.setText(this.getString(StringResources.try_again));
            this.getBinding().openText.setVisibility(View.VISIBLE);
        } else if (3 == state) {
            if (!this.isDestroyed()) {
                Glide.with(this).load(DrawableResources.adddevice_icon_bluetoothsearch_n).into(this.getBinding().searchIcon);
            }
            this.getBinding().topTitle.setText(this.getString(StringResources.add_search_tip));
            this.getBinding().topSubtitle.setText(this.getString(StringResources.btn_refresh));
            this.getBinding().openText.setVisibility(View.GONE);
            // Only state 3 shows the device list, and no state in this method hides it again.
            this.getBinding().bluedeviceList.setVisibility(View.VISIBLE);
        }
    }

    private void checkBluetoothPermissions() {
        // The adapter is fetched lazily and then reused by later calls from onStart and the Open
        // button.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = AppUtils.getBluetoothAdapter(this);
        }
        // Without the scan permission the view switches to state 0 and a rationale dialog asks
        // with request code 15; the answer arrives in onRequestPermissionsResult.
        if (!this.hasScanPermission()) {
            this.updateSearchView(0);
            String string = this.getString(StringResources.local_permisson);
            this.showPermissionDialog(string, 15);
        } else {
            this.checkEnvironmentAndSearch();
        }
    }

    private void checkEnvironmentAndSearch() {
        // Location services are checked first. The dialog leads to the location settings with code
        // 24, and that result reruns this method.
        if (!NetworkUtils.isLocationEnabled(this)) {
            String string = this.getString(StringResources.add_open_gps);
            this.showGpsDialog(string);
            return;
        }
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        // If no Bluetooth adapter was obtained, nothing happens and the view keeps its current
        // state.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                // A disabled adapter opens the system enable prompt with code 35; onActivityResult
                // starts the search directly if Bluetooth is on afterwards.
                this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 35);
                return;
            }
            this.startSearch();
        }
    }

    private void startSearch() {
        this.restartSearch();
    }

    private void showPermissionDialog(String message, int requestCode) {
        // The negative button only dismisses the dialog. The positive button requests the
        // permission set for this Android version with the given request code, then dismisses.
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setButtonTexts(this.getString(StringResources.btn_disagree), this.getResources().getString(StringResources.btn_agree));
        tipDialog.showConfirmDialog(message, view -> dismissDialog(tipDialog, view),
                view -> requestPermissionFromDialog(this, requestCode, tipDialog, view));
    }


    private void showGpsDialog(String message) {
        // The dialog is held in a one-element array so that both click lambdas can dismiss it and
        // clear the reference.
        final TipDialog[] dialogArray = new TipDialog[]{new TipDialog(this)};
        dialogArray[0].setButtonTexts(this.getString(StringResources.btn_cancel), this.getString(StringResources.btn_ok));
        dialogArray[0].showConfirmDialog(message, view -> onGpsCancelClick(dialogArray, this, view),
                view -> onGpsSettingsClick(dialogArray, this, view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 35 is the Bluetooth enable prompt, 24 is location settings and 36 is the Wi-Fi setup
        // screen, the only one whose result carries an Intent.
        if (requestCode != 35) {
            if (requestCode != 24) {
                if (requestCode == 36 && data != null) {
                    // Only non-null data is acted on, and resultCode is not consulted. The name
                    // and password come back as the WIFI_NAME and WIFI_PWD extras.
                    this.startWifiConfig(data.getStringExtra("WIFI_NAME"), data.getStringExtra("WIFI_PWD"));
                }
            } else {
                this.checkEnvironmentAndSearch();
            }
        } else {
            BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
            // The adapter state is read again after the prompt. If Bluetooth is still off, state 0
            // shows the Open button so the user can retry.
            if (bluetoothAdapter.isEnabled()) {
                this.startSearch();
            } else {
                this.updateSearchView(0);
            }
        }
    }

    private void startWifiConfig(String wifiName, String wifiPassword) {
        IHMBluetoothAddDev iHMBluetoothAddDev = this.bleManager;
        if (iHMBluetoothAddDev != null) {
            if (iHMBluetoothAddDev != null) {
                // The Wi-Fi parameters are set, with an AddDeviceCallback, before the connect
                // call, so the SDK already has them when it connects to the selected device.
                iHMBluetoothAddDev.setWifiParameters(wifiName, wifiPassword, new AddDeviceCallback());
            }
            iHMBluetoothAddDev = this.bleManager;
            if (iHMBluetoothAddDev != null) {
                // If no device was selected, a null MAC address is passed to the connect call.
                iHMBluetoothAddDev.connectBleDeviceByModel(this.selectedModel != null ? selectedModel.getMacAddress() : null, 120, new CountdownCallback());
            }
        }
        // The status screen opens whether or not a manager exists, with the same BIND_TYPE bean
        // that SetWifiActivity was given.
        this.startActivity(new Intent(this, BindDeviceStatusActivity.class).putExtra("BIND_TYPE", new DeviceTypeBean(0, 1, 4)));
    }

    @Override
    protected void onDestroy() {
        // Stops the scan and destroys the manager, and cancels the selected device by MAC address
        // when one was chosen. Finally it drops every pending handler post so searchRunnable
        // cannot fire after destruction.
        super.onDestroy();
        if (this.bleManager != null) {
            IHMBluetoothAddDev iHMBluetoothAddDev = this.bleManager;
            if (iHMBluetoothAddDev != null) {
                iHMBluetoothAddDev.stopSearchDevice();
            }
            if ((iHMBluetoothAddDev = this.bleManager) != null) {
                iHMBluetoothAddDev.destroy();
            }
            if (this.selectedModel != null) {
                iHMBluetoothAddDev = this.bleManager;
                if (iHMBluetoothAddDev != null) {
                    iHMBluetoothAddDev.cancelBleDeviceByModel(this.selectedModel.getMacAddress());
                }
            }
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the handler posts breaks the scan loop: a pending searchRunnable is dropped and
        // the running scan is stopped. The loop stays stopped until something calls restartSearch
        // again, such as onStart through checkBluetoothPermissions.
        this.handler.removeCallbacks(this.searchRunnable);
        this.handler.removeCallbacksAndMessages(null);
        if (this.bleManager != null) {
            final IHMBluetoothAddDev iHMBluetoothAddDev = this.bleManager;
            if (iHMBluetoothAddDev != null) {
                iHMBluetoothAddDev.stopSearchDevice();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 15) {
            // grantResults can be empty when the request is interrupted. Only the first result is
            // checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.checkEnvironmentAndSearch();
            } else {
                // A denial only shows a toast, and the view stays in state 0 as set by
                // checkBluetoothPermissions.
                ToastUtils.showDefaultToast(this, this.getString(StringResources.add_location_permision));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The full permission, location and Bluetooth check runs each time the screen becomes
        // visible, so coming back from another screen resumes scanning.
        this.checkBluetoothPermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause always runs before onStop and has already cleared the handler posts, so only the
        // SDK scan is stopped here.
        if (this.bleManager != null) {
            IHMBluetoothAddDev iHMBluetoothAddDev = this.bleManager;
            if (iHMBluetoothAddDev != null) {
                iHMBluetoothAddDev.stopSearchDevice();
            }
        }
    }

    private static final void handleStatusButtonClick(AddDeviceTypeActivity addDeviceTypeActivity, View view) {
        addDeviceTypeActivity.onStatusButtonClick();
    }

    private static final void handleHelpButtonClick(AddDeviceTypeActivity addDeviceTypeActivity, View view) {
        addDeviceTypeActivity.onHelpButtonClick();
    }

    private static final void startBlueSearch(AddDeviceTypeActivity addDeviceTypeActivity) {
        Log.e("info", "========================startBindDevice startBlueToolSearch ");
        IHMBluetoothAddDev iHMBluetoothAddDev = addDeviceTypeActivity.bleManager;
        if (iHMBluetoothAddDev != null) {
            // Each SearchResultCallback created here feeds its results into this activity and then
            // schedules the next run through resumeSearch.
            iHMBluetoothAddDev.searchBluetoothDevice(12, new SearchResultCallback(addDeviceTypeActivity));
        }
    }

    private static final void dismissDialog(TipDialog tipDialog, View view) {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

    private static final void requestPermissionFromDialog(AddDeviceTypeActivity addDeviceTypeActivity, int requestCode, TipDialog tipDialog, View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            addDeviceTypeActivity.requestPermissions(AppConstants.LOCATION_BLUETOOTH_PERMISSIONS, requestCode);
        } else {
            addDeviceTypeActivity.requestPermissions(AppConstants.LOCATION_SCAN_PERMISSIONS, requestCode);
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

    private static final void onGpsCancelClick(TipDialog[] tipDialogArray, AddDeviceTypeActivity addDeviceTypeActivity, View view) {
        Dialog dialog = tipDialogArray[0];
        if (dialog.isShowing()) {
            dialog = tipDialogArray[0];
            dialog.dismiss();
            tipDialogArray[0] = null;
        }
        // Cancelling the location prompt leaves the search in state 0, where the Open button
        // reruns checkBluetoothPermissions.
        addDeviceTypeActivity.updateSearchView(0);
    }

    private static final void onGpsSettingsClick(TipDialog[] tipDialogArray, AddDeviceTypeActivity addDeviceTypeActivity, View view) {
        Dialog dialog = tipDialogArray[0];
        if (dialog.isShowing()) {
            dialog = tipDialogArray[0];
            dialog.dismiss();
            tipDialogArray[0] = null;
        }
        // Opens the system location settings with request code 24; onActivityResult then reruns
        // checkEnvironmentAndSearch to see whether location is now on.
        addDeviceTypeActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 24);
    }

    @Override
    public AddDeviceTypeBinding createBinding(LayoutInflater layoutInflater) {
        return AddDeviceTypeBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        this.setTitle2(this.getString(StringResources.add_device_type));
        // The manager must exist before restartSearch runs, because restartSearch only posts a
        // scan when the manager is non-null.
        this.bleManager = HmSdk.Companion.getSdkInstance().newBlueToothAddManager();
        if (!this.isDestroyed()) {
            Glide.with(this).load(StringRes.add_search).into(this.getBinding().searchIcon);
        }
        // Sets up three 3-column grids of fixed types and a vertical list backed by bleDevices.
        // Taps in the indoor and outdoor grids open InitAddActivity, 4G taps open CaptureActivity,
        // and Bluetooth taps go to openWifiSetup.
        this.wifiTypeAdapter = new DeviceTypeAdapter(this, wifiTypes);
        this.wifiTypeAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnDeviceTypeClickListener() {
            @Override
            public void onDeviceTypeClick(DeviceTypeBean deviceTypeBean) {
                startActivity(new Intent(AddDeviceTypeActivity.this, InitAddActivity.class).putExtra("BIND_TYPE", deviceTypeBean));
            }
        });
        this.getBinding().indoorList.setLayoutManager(new GridLayoutManager(this, 3));
        this.getBinding().indoorList.setAdapter(this.wifiTypeAdapter);
        if (this.wifiTypeAdapter != null) {
            this.wifiTypeAdapter.notifyDataSetChanged();
        }

        this.lowerTypeAdapter = new DeviceTypeAdapter(this, lowerTypes);
        this.lowerTypeAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnDeviceTypeClickListener() {
            @Override
            public void onDeviceTypeClick(DeviceTypeBean option) {
                startActivity(new Intent(AddDeviceTypeActivity.this, InitAddActivity.class).putExtra("BIND_TYPE", option));
            }
        });
        this.getBinding().outdoorList.setLayoutManager(new GridLayoutManager(this, 3));
        this.getBinding().outdoorList.setAdapter(this.lowerTypeAdapter);
        if (this.lowerTypeAdapter != null) {
            this.lowerTypeAdapter.notifyDataSetChanged();
        }

        this.fourGTypeAdapter = new DeviceTypeAdapter(this, fourGTypes);
        this.fourGTypeAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnDeviceTypeClickListener() {
            @Override
            public void onDeviceTypeClick(DeviceTypeBean deviceTypeBean) {

                startActivity(new Intent(AddDeviceTypeActivity.this,  CaptureActivity.class).putExtra("BIND_TYPE", deviceTypeBean));
            }
        });
        if (this.fourGTypeAdapter != null) {
            // Only the 4G grid is made checkable.
            this.fourGTypeAdapter.setCheckable(true);
        }
        this.getBinding().fourGList.setLayoutManager(new GridLayoutManager(this, 3));
        this.getBinding().fourGList.setAdapter(this.fourGTypeAdapter);
        if (this.fourGTypeAdapter != null) {
            this.fourGTypeAdapter.notifyDataSetChanged();
        }

        this.bleDeviceAdapter = new BleDeviceAdapter(this, this.bleDevices, new OnBleDeviceClickListener() {
            @Override
            public void onBleDeviceClick(BLEModel model) {
                AddDeviceTypeActivity.this.openWifiSetup(model);
            }
        });
        this.getBinding().bluedeviceList.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().bluedeviceList.setAdapter(this.bleDeviceAdapter);
    }

    @Override
    public void initData2() {
        final AddDeviceTypeActivity addDeviceTypeActivity = this;
        // The two header TextViews act as buttons, and what they do depends on the text
        // updateSearchView last put in them.
        this.getBinding().openText.setOnClickListener(view -> AddDeviceTypeActivity.handleStatusButtonClick(addDeviceTypeActivity, view));
        this.getBinding().topSubtitle.setOnClickListener(view -> AddDeviceTypeActivity.handleHelpButtonClick(addDeviceTypeActivity, view));
    }

    public final void onStatusButtonClick() {
        TextView statusText = this.getBinding().openText;
        // Open (state 0) reruns the permission chain, Try again (state 2) restarts the search, and
        // any other label does nothing. The labels are compared as localized strings, so this
        // method and updateSearchView must use the same string resources.
        if (statusText.getText().toString().equals(this.getString(StringResources.btn_open))) {
            this.checkBluetoothPermissions();
        } else {
            statusText = this.getBinding().openText;
            if (statusText.getText().toString().equals(this.getString(StringResources.try_again))) {
                this.restartSearch();
            }
        }
    }

    public final void onHelpButtonClick() {
        TextView helpText = this.getBinding().topSubtitle;
        // Refresh (state 3) restarts the search. The add_search_none text, shown in states 1 and
        // 2, opens SearchHelpActivity instead.
        if (helpText.getText().toString().equals(this.getString(StringResources.btn_refresh))) {
            this.restartSearch();
        } else {
            helpText = this.getBinding().topSubtitle;
            if (helpText.getText().toString().equals(this.getString(StringResources.add_search_none))) {
                this.startActivity(new Intent(this, SearchHelpActivity.class));
            }
        }
    }

    private final void restartSearch() {
        // State 1 is shown at once, but the scan itself is delayed 2000 ms through the handler.
        // With no manager, only the view changes.
        this.updateSearchView(1);
        if (bleManager != null) {
            this.handler.postDelayed(searchRunnable, 2000L);
        }
    }

    // Static accessors used by the search callback.
    public static final void selectBleDevice(AddDeviceTypeActivity activity, BLEModel model) {
        activity.openWifiSetup(model);
    }

    public static final AddDeviceTypeBinding getViewBinding(AddDeviceTypeActivity activity) {
        return activity.getBinding();
    }

    public static final ArrayList filterDevices(AddDeviceTypeActivity activity, List list) {
        return activity.filterBleDevices(list);
    }

    public static final List getDeviceList(AddDeviceTypeActivity activity) {
        // Returns the live list rather than a copy, so callers change exactly what
        // bleDeviceAdapter displays.
        return activity.bleDevices;
    }

    public static final BleDeviceAdapter getBleDeviceAdapter(AddDeviceTypeActivity activity) {
        return activity.bleDeviceAdapter;
    }

    public static final IHMBluetoothAddDev getBleManager(AddDeviceTypeActivity activity) {
        return activity.bleManager;
    }

    public static final void resumeSearch(AddDeviceTypeActivity activity) {
        activity.restartSearch();
    }

    // Keeps only devices whose Bluetooth name starts with "iH".
    private final ArrayList filterBleDevices(List list) {
        // A null or empty input gives a new empty list; otherwise matches keep their input order.
        // The prefix test is case-sensitive: for the names "iHCam", "ihCam" and "Other", only
        // "iHCam" is kept.
        final ArrayList<BLEModel> arrayList = new ArrayList<BLEModel>();
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        for (BLEModel model : (List<BLEModel>)list) {
            String name = model.getBluetoothDeviceName();
            if (!name.startsWith("iH")) {
                continue;
            }
            arrayList.add(model);
        }
        return arrayList;
    }

}
