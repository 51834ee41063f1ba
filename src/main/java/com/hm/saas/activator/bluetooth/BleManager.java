/*
 * Adds Bluetooth LE devices to the user's account. It scans advertisements into a shared list of
 * BLEModel entries. For one current model at a time it fetches a bind code from the SDK, connects
 * over GATT and queues a write of the Wi-Fi credentials and that bind code. Cloud bind results
 * arrive through onBindDeviceResult, both as the registered bind listener and from periodic status
 * queries; a plain success goes on to family-group creation and group membership. A whole-run
 * countdown, Handler-posted connect, discovery and write timeouts, and up to three delayed
 * reconnects bound each attempt, and checkNextConnectBle then tears down and starts the next model
 * marked READY_ADD.
 */
package com.hm.saas.activator.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleConnectListener;
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleWriteListener;
import com.evlevio.smarthome.viewer.api.addDevice.wifi.ClsUtils;
import com.evlevio.smarthome.viewer.api.addDevice.wifi.TypeConversion;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.bean.BleWriteDate;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.util.BleUtils;
import com.evlevio.smarthome.viewer.util.BluetoothBroadcastDetails;
import com.evlevio.smarthome.viewer.util.ScanRecordUtil;
import com.hm.HmSdk;
import com.hm.saas.callback.IBindDeviceListener;
import com.hm.saas.callback.ICountdownListener;
import com.hm.saas.callback.ICreateGroupCallback;
import com.hm.saas.callback.IGetBindCodeCallback;
import com.hm.saas.callback.IQueryDeviceStatusListener;
import com.hm.saas.constant.IDTypeEnum;
import com.hm.utils.CLSLogManager;
import com.hm.utils.HmLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * One instance, held by SingleFactory, owns all scan, connection and write state. Only one model
 * is ever current and only one GATT client is open, so callers must go through getInstance and
 * work on one device at a time.
 */
public class BleManager implements IBindDeviceListener {//HMSDK提供的接口
    private static final long MAX_CONNECT_TIME = 10000;
    /**
     * Receives per-model progress and outcomes; onDestroy sets it to null. Several connect-stage
     * failure paths call onBleAddFail only inside their non-null check for this callback.
     */
    IAddDeviceCallback mAddDeviceCallback;
    String TAG = "BleManager";
    /**
     * Set true when this class starts a disconnect itself, or when the credential write succeeds.
     * A GATT_SUCCESS disconnect that arrives while it is false is treated as unexpected and
     * retried; connectBleDeviceByModel resets it to false.
     */
    Boolean isDisConnect = false;
    private BluetoothManager bleManager = null;
    private BluetoothAdapter bleAdapter = null;
    /**
     * The single active GATT client; connectBleDevice closes and replaces it on every accepted
     * call.
     */
    private BluetoothGatt mBleGatt;
    /**
     * These start times are used only to compute elapsed milliseconds for failure reports; a value
     * of 0 makes the reported elapsed time 0.
     */
    private long scanStartTime = 0;
    long connectStartTime = 0;
    private long bindCodeStartTime = 0;
    private long provisionStartTime = 0;
    private ISearchBluetoothDeviceCallback searchCallback = null;
    /**
     * Models found by the current scan; startDiscoveryDevice clears it. Lookups by MAC or bind
     * code return the first match, and addDeviceToGroup removes a model once its add has fully
     * succeeded.
     */
    private List<BLEModel> bluetoothDeviceList = new ArrayList<>();
    /**
     * Carries the scan stop and every connect, discovery, write and reply timeout;
     * removeCallbacksAndMessages(null), used in several places, cancels all of them at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Total seconds of one model's add countdown; connectDevice also passes it as the GATT connect
     * timeout.
     */
    private long timeOutSeconds;
    /**
     * Wi-Fi credentials packed with the bind code into the payload that is written once the GATT
     * connection is set up.
     */
    String ssid = "";
    String pwd = "";
    /**
     * The model being added right now; null means idle, and _connectBleDeviceByModel only starts a
     * model when this is null.
     */
    private BLEModel currConnectModel;

    /**
     * Guards connectBleDevice against overlapping attempts. The GATT state callback, both timeouts
     * and the public cancel, retry and connect entry points clear it.
     */
    private boolean isConnectIng;
    /**
     * Reconnect attempts for the current model, reset to 0 when a model starts. Once it reaches 3,
     * the next disconnect is reported instead of retried.
     */
    private int connectCount = 0;
    /**
     * Interval subscription that drives the per-model countdown; cancelAllConnectTimeoutDisposable
     * disposes it.
     */
    private Disposable allConnectTimeOutDisposable;
    private ICountdownListener countdownListener;
    /**
     * Pending 5-second reconnect. It is disposed before another one is scheduled, so at most one
     * is outstanding.
     */
    private Disposable delayRetryDisposable;

    /**
     * Private so the only instance comes from SingleFactory. The write queue is created once,
     * shared between the queuing sendMessage and every writeMsgThread.
     */
    private BleManager() {
        writeMsgs = new ConcurrentLinkedQueue<>();
    }

    public BLEModel getCurrConnectModel() {
        return currConnectModel;
    }

    /**
     * Does nothing when no add callback is registered, so the model's status is not changed in
     * that case either. Paths that must set a status regardless call setStatus on the model
     * directly.
     */
    final void updateModelStatusByMacAddress(String macAddress, BleDeviceStatus status) {
        if (this.mAddDeviceCallback != null) {
            BLEModel model = getModelByMacAddress(macAddress);
            if (model != null) {
                model.setStatus(status);
                this.mAddDeviceCallback.onBleDeviceStatusChanged(model);
            }
        }
    }

    /**
     * Stores the code on the model so that bind results, which carry only the bind code, can be
     * matched back through getModelByBindCode.
     */
    private void setModelBindCode(String macAddress, String bindCode) {
        BLEModel model = getModelByMacAddress(macAddress);
        if (model != null) {
            model.setBindCode(bindCode);
        }
    }

    /**
     * Linear search for the first match. TextUtils.equals treats two nulls as equal, and
     * onBindDeviceResult rejects an empty code before calling this.
     */
    private BLEModel getModelByBindCode(String bindCode) {
        for (BLEModel model : bluetoothDeviceList) {
            if (TextUtils.equals(model.getBindCode(), bindCode)) {
                return model;
            }
        }
        return null;
    }

    /**
     * First model whose MAC matches, or null; TextUtils.equals accepts null on either side.
     */
    final BLEModel getModelByMacAddress(String macAddress) {
        for (BLEModel model : bluetoothDeviceList) {
            if (TextUtils.equals(model.getMacAddress(), macAddress)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Common end of a failed model. The countdown is cancelled before the lookup, even for an
     * unknown MAC. The model becomes ADD_FAIL, and the next READY_ADD model is started only when
     * the failing one is current, so a late failure from an older model does not tear down the
     * active attempt.
     */
    final void onBleAddFail(String macAddress) {
        cancelAllConnectTimeoutDisposable();
        BLEModel model = getModelByMacAddress(macAddress);
        if (model == null) {
            return;
        }
        model.setStatus(BleDeviceStatus.ADD_FAIL);
        if (model == currConnectModel) {
            checkNextConnectBle();
        }
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the instance, once, on
     * first access.
     */
    private static class SingleFactory {
        private static final BleManager instance = new BleManager();
    }

    /**
     * Poll interval in seconds during the countdown. For example, with a 180 s total the countdown
     * values run 179 down to 0, and queries fire at 120, 60 and, through the extra rule, at 10.
     */
    private int queryDeviceStatus = 60;//主动查询设备状态间隔

    /**
     * 获取蓝牙连接时的回调
     */
    private OnBleConnectListener onBleConnectListener;
    /**
     * The service matched by setupService; the field keeps its value across connections.
     */
    private BluetoothGattService bluetoothGattService;// 向设备写入的gatt服务
    private String serviceUUID;// 蓝牙的serviceUUID
    private String notifyUUID;// 读取数据的UUID
    private String writeUUID;// 写数据的UUID
    /**
     * Found by setupService; notifications are enabled on readCharacteristic, and every direct
     * sendMessage(byte[]) writes to writeCharacteristic.
     */
    private BluetoothGattCharacteristic readCharacteristic, writeCharacteristic;

    public static synchronized BleManager getInstance() {
        return SingleFactory.instance;
    }


    /**
     * Must run before scanning. It fills bleAdapter, and each adapter-based method returns false
     * or stops early while that is null.
     */
    public boolean initBle() {
        return checkBle();
    }

    /**
     * Returns false when the system has no Bluetooth service or no adapter.
     */
    private boolean checkBle() {
        bleManager = (BluetoothManager) ApplicationProxy.application.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bleManager == null) {
            return false;
        }
        bleAdapter = bleManager.getAdapter();
        if (bleAdapter != null) {
            HmLogUtils.INSTANCE.i(TAG, "soupport bluetooth 4.0");
        }
        return bleAdapter != null;
    }

    public boolean isEnable() {
        if (bleAdapter == null) {
            return false;
        }
        return bleAdapter.isEnabled();
    }

    public boolean isDiscovery() {
        if (bleAdapter == null) {
            return false;
        }
        return bleAdapter.isDiscovering();
    }

    /**
     * 添加蓝牙设备：获取绑定码后连接设备
     */
    public void addBluetoothDevice(String macAddress, String ssid, String pwd, int timeOutSeconds, IAddDeviceCallback addDeviceCallback) {
        // Records the credentials, timeout and callback. Any pending reconnect and every Handler
        // timeout left from an earlier device are cleared before the new model starts.
        this.mAddDeviceCallback = addDeviceCallback;
        this.ssid = ssid;
        this.pwd = pwd;
        this.timeOutSeconds = timeOutSeconds;
        closeRetryDisposable();
        mHandler.removeCallbacksAndMessages(null);
        // Subscribes to cloud bind results, which onBindDeviceResult matches to models by bind
        // code.
        NativeInternal.getInstance().addBindDeviceListener(this);
        // Starts the scanned model as connectBleDeviceByModel does: current model, countdown and
        // bind code, or READY_ADD while another device is in flight.
        _connectBleDeviceByModel(getModelByMacAddress(macAddress));
    }


    /**
     * Returns the model to NO_ADD. Only when it is the current model does this drop the
     * connection, stop scanning, cancel every Handler timeout and move on to the next READY_ADD
     * model; a waiting model simply loses its place.
     */
    public void cancelBleDeviceByModel(String macAddress) {
        isConnectIng = false;
        BLEModel model = getModelByMacAddress(macAddress);
        HmLogUtils.INSTANCE.i(TAG, "cancelBleDeviceByModel macAddress：" + macAddress + "//isConnectIng:" + isConnectIng);
        if (model == null) return;
        model.setStatus(BleDeviceStatus.NO_ADD);
        if (currConnectModel == model) {
            currConnectModel = null;
            disConnectDevice();
            stopDiscoveryDevice();
            mHandler.removeCallbacksAndMessages(null);
            checkNextConnectBle();
        }
    }

    /**
     * Reconnect path used by the delayed retry. It drops the link, cancels the write, reply,
     * connect and discovery timeouts, and reconnects with the model's stored bind code instead of
     * fetching a new one. Clearing isConnectIng first lets connectBleDevice accept the new
     * attempt.
     */
    public void retryBleDeviceByModel(String macAddress) {
        isConnectIng = false;
        BLEModel model = getModelByMacAddress(macAddress);
        HmLogUtils.INSTANCE.i(TAG, "retryBleDeviceByModel retryCount = " + connectCount + " macAddress：" + macAddress + "//isConnectIng:" + isConnectIng);
        if (model == null) return;
        model.setStatus(BleDeviceStatus.NO_ADD);
        if (currConnectModel == model) {
            disConnectDevice();
            mHandler.removeCallbacks(writeBackOutTimeRunnable);
            mHandler.removeCallbacks(waitBackOutTimeRunnable);
            mHandler.removeCallbacks(connectOutTimeRunnable);
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
            connectDevice(macAddress, model.getBindCode());
        }

    }


    /**
     * Public entry for one scanned model with its own countdown listener. If another model is
     * already current, the model is only marked READY_ADD and waits.
     */
    public void connectBleDeviceByModel(String macAddress, int timeOutSeconds, ICountdownListener listener) {
        isConnectIng = false;
        isDisConnect = false;
        this.timeOutSeconds = timeOutSeconds;
        this.countdownListener = listener;
        BLEModel model = getModelByMacAddress(macAddress);
        HmLogUtils.INSTANCE.i(TAG, "connectBleDeviceByModel macAddress：" + macAddress + "//isConnectIng:" + isConnectIng);
        _connectBleDeviceByModel(model);
    }

    /**
     * A model that already has a device id and a final status is reported again and skipped.
     * Otherwise it becomes READY_ADD and, when nothing is current, becomes current, starts the
     * countdown and requests a bind code. While another model is in flight it waits as READY_ADD
     * until checkNextConnectBle picks it up.
     */
    private void _connectBleDeviceByModel(BLEModel model) {
        if (null == model) return;
        if (!TextUtils.isEmpty(model.getDeviceId())) {//其它地方已经add过
            // Each replay branch needs a registered callback; with none, the model falls through
            // and is started again.
            if (model.getStatus() == BleDeviceStatus.SUCCESS && mAddDeviceCallback != null) {
                mAddDeviceCallback.onAddDeviceSuccess(model, model.getDeviceId());
                checkNextConnectBle();
                return;
            } else if (model.getStatus() == BleDeviceStatus.ADD_BY_SELF && mAddDeviceCallback != null) {
                mAddDeviceCallback.onAddedBySelf(model, model.getDeviceId(), model.getOwnerId(), model.getNickName());
                checkNextConnectBle();
                return;
            } else if (model.getStatus() == BleDeviceStatus.ADD_BY_OTHER && mAddDeviceCallback != null) {
                mAddDeviceCallback.onAddedByOther(model, model.getDeviceId(), model.getOwnerId(), model.getNickName());
                checkNextConnectBle();
                return;
            } else if (model.getStatus() == BleDeviceStatus.ADD_FAIL && mAddDeviceCallback != null) {
                mAddDeviceCallback.onError(model, "恢复添加但之前添加的时候报错了(Resume But Before Add Fail)");
                checkNextConnectBle();
                return;
            }
        }

        if (model.getStatus() == BleDeviceStatus.SUCCESS && !TextUtils.isEmpty(model.getDeviceId()) && mAddDeviceCallback != null) {
            mAddDeviceCallback.onAddDeviceSuccess(model, model.getDeviceId());
            checkNextConnectBle();
        } else {
            // Both values are reset for every model that reaches this branch, whether it becomes
            // current or only waits.
            connectCount = 0;
            provisionStartTime = System.currentTimeMillis();
            model.setStatus(BleDeviceStatus.READY_ADD);
            // With a non-null model the first test is implied by the second; a model becomes
            // current only when no other model is.
            if (this.currConnectModel != model && this.currConnectModel == null) {
                this.currConnectModel = model;
                //启动一个rx定时器，每秒执行一次，总共执行timeOutSeconds秒
                cancelAllConnectTimeoutDisposable();
                // Any previous countdown is disposed first so only one timer runs. Ticks are
                // observed on the main thread, where the failure callbacks run.
                allConnectTimeOutDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                index -> {
                                    // The interval index starts at 0. With timeOutSeconds = 120,
                                    // the first tick reports 119 and the 120th tick reports 0,
                                    // which ends the attempt.
                                    int countdown = (int) (timeOutSeconds - index - 1);
                                    if (countdownListener != null)
                                        countdownListener.onCountDown(countdown);

                                    //每隔queryDeviceStatus秒及倒计时剩10秒时查询一次设备状态
                                    if ((countdown > 0 && countdown % queryDeviceStatus == 0) || countdown == 10)
                                        queryDeviceByBindCode();

                                    //倒计时结束
                                    if (countdown <= 0) {
                                        if (currConnectModel != null) {//发送一个错误回调
                                            // Elapsed time since the model started, or 0 if
                                            // provisionStartTime was never set.
                                            long provisionElapsed = provisionStartTime > 0 ? System.currentTimeMillis() - provisionStartTime : 0;
                                            CLSLogManager.getInstance().reportBleFailure(
                                                    "ble_provision_timeout", "provision",
                                                    -1, "android_ble", "allConnectTimeOut",
                                                    provisionElapsed, currConnectModel.getMacAddress(), null, currConnectModel.getBluetoothDeviceName(),
                                                    new HashMap<String, Object>() {{
                                                        put("total_timeout_sec", timeOutSeconds);
                                                        put("last_known_status", currConnectModel.getStatus().name());
                                                        put("path", "saas");
                                                    }});
                                            if (mAddDeviceCallback != null)
                                                mAddDeviceCallback.onError(currConnectModel, "allConnectTimeOut");
                                            // The MAC is read here, before onBleAddFail, because
                                            // onBleAddFail goes through checkNextConnectBle, which
                                            // replaces currConnectModel with null or with the next
                                            // model.
                                            onBleAddFail(currConnectModel.getMacAddress());
                                        }
                                        cancelAllConnectTimeoutDisposable();
                                    }
                                },
                                throwable -> {
                                    // If the interval stream errors, the current model fails at
                                    // once instead of waiting out the countdown.
                                    HmLogUtils.INSTANCE.e(TAG, "allConnectTimeOut countdown error:" + throwable.getMessage());
                                    if (currConnectModel != null) {
                                        if (mAddDeviceCallback != null)
                                            mAddDeviceCallback.onError(currConnectModel, "allConnectTimeOut");
                                        onBleAddFail(currConnectModel.getMacAddress());
                                    }
                                });
                getBindCode(model.getMacAddress());
            }
        }
    }

    /**
     * Ends whatever attempt is current: it cancels the countdown and any pending reconnect,
     * disconnects, clears every Handler timeout and drops the current model. It then starts the
     * first model in list order still marked READY_ADD; if there is none, the manager stays idle.
     */
    private void checkNextConnectBle() {
        cancelAllConnectTimeoutDisposable();
        closeRetryDisposable();
        disConnectDevice();
        mHandler.removeCallbacksAndMessages(null);
        currConnectModel = null;
        BLEModel needConnect = null;
        for (BLEModel model : bluetoothDeviceList) {
            if (model.getStatus() == BleDeviceStatus.READY_ADD) {
                needConnect = model;
                break;
            }
        }
        if (null != needConnect) {
            _connectBleDeviceByModel(needConnect);
        }
    }

    /**
     * Polls the cloud with the current model's bind code. Only a reply with a non-empty id and a
     * SUCCESS, ERR_EXIST or DEVICE_IS_IN_GROUP code is passed to onBindDeviceResult, so a device
     * whose bind notification was missed is still classified. Other replies and errors are only
     * logged.
     */
    private void queryDeviceByBindCode() {
        if (currConnectModel == null) return;
        HmSdk.Companion.getSdkInstance().newUserInfoManager().queryDeviceStatusById(IDTypeEnum.BIND_CODE, currConnectModel.getBindCode(), new IQueryDeviceStatusListener() {
            @Override
            public void getDeviceStatusInfo(int code, String id, DeviceStatusEnum status, String ownerId, String nickName) {
                HmLogUtils.INSTANCE.i(TAG, "queryDeviceStatusById errorCode = " + code + " did = " + id + " ownerId = " + ownerId + " nickName = " + nickName);
                if (!TextUtils.isEmpty(id)) {
                    // Checked again because the reply is asynchronous and the attempt may have
                    // ended meanwhile. The bind code passed on is the current model's at reply
                    // time.
                    if (currConnectModel == null) return;
                    if ((ErrorEnum.SUCCESS.intValue() == code) || (ErrorEnum.ERR_EXIST.intValue() == code) || (ErrorEnum.DEVICE_IS_IN_GROUP.intValue() == code)) {
                        onBindDeviceResult(currConnectModel.getBindCode(), ownerId, nickName, id, code);
                    }
                }

            }

            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.i(TAG, "queryDeviceStatusById errorCode = " + errorCode);
            }
        });
    }


    /**
     * 设置配网WiFi信息
     */
    public void configWifiInfo(String ssid, String pwd, IAddDeviceCallback addDeviceCallback) {
        // Sets the credentials and callback without starting anything. Unlike addBluetoothDevice
        // it leaves timeOutSeconds and any pending reconnect alone, but it still cancels every
        // Handler timeout.
        this.mAddDeviceCallback = addDeviceCallback;
        this.ssid = ssid;
        this.pwd = pwd;
        HmLogUtils.INSTANCE.i(TAG, "configWifiInfo ssid：" + ssid + "//pwd:******" + "//timeOutSeconds:" + timeOutSeconds);
        mHandler.removeCallbacksAndMessages(null);
        NativeInternal.getInstance().addBindDeviceListener(this);
    }

    /**
     * 获取设备激活码
     *
     * @param macAddress 蓝牙Mac地址
     */
    private void getBindCode(String macAddress) {
        // CREATE_BIND_CODE is only set and reported when a callback is registered. A successful
        // SDK reply continues straight into connectDevice; a failure is reported and fails the
        // model.
        this.updateModelStatusByMacAddress(macAddress, BleDeviceStatus.CREATE_BIND_CODE);
        bindCodeStartTime = System.currentTimeMillis();
        HmSdk.Companion.getSdkInstance().newUserInfoManager().getDeviceBindCode(
                2, "", new IGetBindCodeCallback() {
                    @Override
                    public void onError(int code) {
                        HmLogUtils.INSTANCE.i(TAG, "getBindCode onError errorCode:" + code);
                        long bindCodeElapsed = bindCodeStartTime > 0 ? System.currentTimeMillis() - bindCodeStartTime : 0;
                        // The model is looked up again when the SDK answers, since the list may
                        // have changed; a missing model gives an empty device name in the report.
                        BLEModel bleModel = getModelByMacAddress(macAddress);
                        String deviceName = bleModel != null ? bleModel.getBluetoothDeviceName() : "";
                        CLSLogManager.getInstance().reportFailure(
                                "ble_get_bind_code", "bind_code",
                                code, "sdk", "", bindCodeElapsed,
                                "device", macAddress,
                                new HashMap<String, Object>() {{
                                    put("device_name", deviceName);
                                }});
                        if (mAddDeviceCallback != null) {
                            mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "on get bind code failure " + " errorCode:" + code);
                        }
                        // Called even when no callback is registered, unlike the connect-stage
                        // failure paths below.
                        onBleAddFail(macAddress);
                    }

                    @Override
                    public void onSuccess(String bindCode) {
                        HmLogUtils.INSTANCE.i(TAG, "getBindCode Success= bindCode:" + bindCode);
                        HmLogUtils.INSTANCE.i(TAG, "bluetoothDeviceList.size():" + bluetoothDeviceList.size());
                        connectDevice(macAddress, bindCode);
                    }
                });
    }

    /**
     * 连接蓝牙设备
     *
     * @param macAddress 蓝牙Mac地址
     * @param bindCode   绑定码
     */
    private void connectDevice(String macAddress, String bindCode) {
        // The BluetoothDevice comes only from the current model, and only when its MAC matches.
        // For any other MAC it stays null and the attempt fails in the else branch without GATT
        // work.
        BluetoothDevice bluetoothDevice = null;
        boolean isLongtong = false;
        if (currConnectModel != null && !TextUtils.isEmpty(macAddress)) {
            if (macAddress.equals(currConnectModel.getMacAddress())) {
                bluetoothDevice = currConnectModel.getBlueDevice();
                isLongtong = currConnectModel.isLongTong();
            }
        }
        //更新蓝牙连接之前准备连接蓝牙的状态
        updateModelStatusByMacAddress(macAddress, BleDeviceStatus.READY_CONNECT_BLE);
        // Stored before connecting so onBindDeviceResult can find this model by the code the
        // device later reports to the cloud.
        setModelBindCode(macAddress, bindCode);
        if (bluetoothDevice != null) {
            final boolean finalIsLongtong = isLongtong;
            // this.timeOutSeconds, the whole countdown length, is also the connect timeout here;
            // the isLongtong flag picks the service, notify and write UUIDs from BleUtils.
            connectBleDevice(ApplicationProxy.application,
                    bluetoothDevice,
                    this.timeOutSeconds,
                    BleUtils.INSTANCE.getServiceUuid(isLongtong),
                    BleUtils.INSTANCE.getNotifyUuid(isLongtong),
                    BleUtils.INSTANCE.getWriteUuid(isLongtong),
                    isLongtong,
                    new OnBleConnectListener() {
                        @Override
                        public void onConnectSuccess(int status) {
                            updateModelStatusByMacAddress(macAddress, BleDeviceStatus.CONNECTED_BLE);
                            HmLogUtils.INSTANCE.i(TAG, "onConnectSuccess= status:" + status);
                            //走写数据到设备流程
                            //发送WiFi数据, 调用OnBleWriteListener返回数据
                            byte[] sendData = BleUtils.INSTANCE.getBleWriteData(ssid, pwd, bindCode, finalIsLongtong);
                            sendMessage(sendData, new OnBleWriteListener() {
                                @Override
                                public void onSuccess() {
                                    // With isDisConnect set, a later GATT_SUCCESS disconnect ends
                                    // with onDisConnectSuccess instead of a reconnect, and the add
                                    // then waits for the cloud bind result or the countdown.
                                    isDisConnect = true;
                                    HmLogUtils.INSTANCE.i(TAG, "set WiFi bindCode timeZone done");
                                    updateModelStatusByMacAddress(macAddress, BleDeviceStatus.WRITE_DATA_SUCCESS);
                                }

                                @Override
                                public void onTimeout() {
                                    HmLogUtils.INSTANCE.e(TAG, "set WiFi bindCode timeZone timeout");
                                    // Measured from the last connectBleDevice call, not from the
                                    // model's start.
                                    long bleTimeoutElapsed = connectStartTime > 0 ? System.currentTimeMillis() - connectStartTime : 0;
                                    BLEModel bleModel = getModelByMacAddress(macAddress);
                                    CLSLogManager.getInstance().reportBleFailure("ble_write", "write", -1,
                                            "android_ble", "set data timeout", bleTimeoutElapsed, macAddress, null,
                                            bleModel != null ? bleModel.getBluetoothDeviceName() : "", new HashMap<String, Object>() {{
                                                put("ssid", ssid);
                                                put("is_longtong", finalIsLongtong);
                                            }});
                                    // The model only fails here when a callback is registered;
                                    // without one, the still-running countdown ends the attempt.
                                    if (mAddDeviceCallback != null) {
                                        mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "set data timeout");
                                        onBleAddFail(macAddress);
                                    }
                                }
                            }, finalIsLongtong);
                        }

                        @Override
                        public void onWifiError(int errCode) {
                            // Raised by onCharacteristicChanged when the device's notification
                            // carries error code 1 or 2.
                            HmLogUtils.INSTANCE.i(TAG, "onWifiError errCode:" + errCode);
                            if (mAddDeviceCallback != null) {
                                mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "onWifiError");
                                onBleAddFail(macAddress);
                            }
                        }

                        @Override
                        public void onConnectFailure(String message, int status) {
                            // Reached from the connect timeout, a service setup failure, the
                            // discovery timeout, or a disconnect once retries are used up.
                            HmLogUtils.INSTANCE.i(TAG, "onConnectFailure= status:" + status + "//msg:" + message);
                            if (mAddDeviceCallback != null) {
                                mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "onConnectFailure");
                                onBleAddFail(macAddress);
                            }
                        }

                        @Override
                        public void onDisConnectSuccess(int status) {
                            // Only moves the status to DISCONNECT; the add keeps waiting for a
                            // bind result or the end of the countdown.
                            HmLogUtils.INSTANCE.i(TAG, "onDisConnectSuccess= status:" + status);
                            updateModelStatusByMacAddress(macAddress, BleDeviceStatus.DISCONNECT);
                        }
                    }
            );
        } else {//连接报错
            // No device object means the MAC was not the current model's or the model holds no
            // scanned device.
            HmLogUtils.INSTANCE.e(TAG, "connectBleDevice()-->bluetoothDevice == null 22");
            if (mAddDeviceCallback != null) {
                mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "onConnectFailure");
                onBleAddFail(macAddress);
            }
        }


    }

    /**
     * 创建家庭组
     *
     * @param connectedModel : 配网成功的设备 model
     * @param deviceId       同步后的 ipc 设备 id
     */
    private void createGroup(BLEModel connectedModel, String macAddress, String deviceId) {
        // Asks the SDK for the family group, then adds the device to it. An empty group id is
        // handled like an error: reported, and the model fails.
        HmSdk.Companion.getSdkInstance().newGroupManager().autoCreateFamilyGroup(new ICreateGroupCallback() {
            @Override
            public void onSuccess(String ParentGroupId, String gToken) {
                HmLogUtils.INSTANCE.i(TAG, "autoCreateFamilyGroup ParentGroupId = " + ParentGroupId);
                if (TextUtils.isEmpty(ParentGroupId)) {

                    if (mAddDeviceCallback != null) {
                        mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "on create group id failure");
                    }
                    onBleAddFail(macAddress);
                    return;
                }
                if (TextUtils.isEmpty(ParentGroupId)) {
                    if (mAddDeviceCallback != null) {
                        mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "on create group id failure");
                    }
                    onBleAddFail(macAddress);
                } else {
                    addDeviceToGroup(connectedModel, ParentGroupId, deviceId);
                }
            }

            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.i(TAG, "autoCreateFamilyGroup onError = " + errorCode);
                if (mAddDeviceCallback != null) {
                    mAddDeviceCallback.onError(getModelByMacAddress(macAddress), "on create group id failure " + " errorCode:" + errorCode);
                }
                onBleAddFail(macAddress);
                if (connectedModel == currConnectModel) {
                    checkNextConnectBle();
                }
            }
        });
    }


    /**
     * 将设备添加到家庭组
     *
     * @param deviceId : 需要添加的|已添加的 ipc 设备 id
     */
    private void addDeviceToGroup(BLEModel connectedModel, String parentGroupId, String deviceId) {
        HmLogUtils.INSTANCE.i(TAG, "addDeviceToGroup groupId = " + parentGroupId + " deviceId = " + deviceId);
        // Last step of a plain successful bind. On success the model is reported, removed from the
        // scan list so it cannot be queued again, and the next READY_ADD model starts when it was
        // current.
        HmSdk.Companion.getSdkInstance().newGroupManager().addDeviceInGroup(parentGroupId, deviceId, "", new IResultCallback() {
            @Override
            public void onSuccess() {
                HmLogUtils.INSTANCE.i(TAG, "addDeviceToGroup onSuccess");
                if (mAddDeviceCallback != null) {
                    mAddDeviceCallback.onAddDeviceSuccess(connectedModel, deviceId);
                }
                if (bluetoothDeviceList.contains(connectedModel)) {
                    bluetoothDeviceList.remove(connectedModel);
                }
                if (connectedModel == currConnectModel) {
                    checkNextConnectBle();
                }
            }

            @Override
            public void onError(int errorCode) {
                HmLogUtils.INSTANCE.i(TAG, "addDeviceToGroup onError = " + errorCode);
                if (mAddDeviceCallback != null) {
                    mAddDeviceCallback.onError(connectedModel, "add device to group failure" + " errorCode:" + errorCode);
                }
                // Marks the model ADD_FAIL, cancels the countdown and, when it was current, moves
                // to the next READY_ADD model.
                onBleAddFail(connectedModel.getMacAddress());
                if (connectedModel == currConnectModel) {
                    checkNextConnectBle();
                }
            }
        });
    }

    /**
     * 绑定设备结果回调
     */
    @Override
    public void onBindDeviceResult(String bindCode, String owerId, String nickName, String deviceId, int errorCode) {
        // Classifies a cloud bind result in this order. ERR_EXIST, or an owner equal to the
        // signed-in user, means added by self. DEVICE_IS_IN_GROUP, or any other non-empty owner,
        // means added by someone else. Plain SUCCESS with no owner continues to group creation,
        // and anything else fails. For example, SUCCESS with the user's own id as owner becomes
        // ADD_BY_SELF, not a new bind.
        HmLogUtils.INSTANCE.i(TAG, "onBindDeviceResult  bind device status bindCode:" + bindCode + "errorCode:" + errorCode + "，deviceId：" + deviceId);
        // Results without a code, or for a model not in the current scan list, are ignored.
        if (TextUtils.isEmpty(bindCode)) return;
        BLEModel responseModel = getModelByBindCode(bindCode);
        if (responseModel == null) return;
        // Stored on every path so a later call to _connectBleDeviceByModel on this model can
        // replay the outcome from its device id and status.
        responseModel.setDeviceId(deviceId);
        responseModel.setOwnerId(owerId);
        responseModel.setNickName(nickName);
        if (errorCode == ErrorEnum.ERR_EXIST.intValue() ||
                TextUtils.equals(owerId, HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId())) {
            responseModel.setStatus(BleDeviceStatus.ADD_BY_SELF);
            if (mAddDeviceCallback != null) {
                mAddDeviceCallback.onAddedBySelf(responseModel, deviceId, owerId, nickName);
            }
        } else if (errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue() || !TextUtils.isEmpty(owerId)) {
            responseModel.setStatus(BleDeviceStatus.ADD_BY_OTHER);
            if (mAddDeviceCallback != null) {
                mAddDeviceCallback.onAddedByOther(responseModel, deviceId, owerId, nickName);
            }
        } else if (errorCode == ErrorEnum.SUCCESS.intValue()) {
            // The attempt, and its countdown, stays open until createGroup and addDeviceToGroup
            // finish.
            responseModel.setStatus(BleDeviceStatus.BIND_DEVICE_TO_CLOUD);
            if (mAddDeviceCallback != null) {
                mAddDeviceCallback.onBleDeviceStatusChanged(responseModel);
                mAddDeviceCallback.onDeviceBindSuccess(responseModel, deviceId);
            }
            createGroup(responseModel, responseModel.getMacAddress(), deviceId);
        } else {
            responseModel.setStatus(BleDeviceStatus.ADD_FAIL);
            long provisionElapsed = provisionStartTime > 0 ? System.currentTimeMillis() - provisionStartTime : 0;
            CLSLogManager.getInstance().reportFailure(
                    "ble_bind_device", "provision",
                    errorCode, "sdk", "", provisionElapsed,
                    "device", responseModel.getMacAddress(), new HashMap<String, Object>() {{
                        put("device_name", responseModel.getBluetoothDeviceName());
                        put("lisence", responseModel.getLisence());
                    }});
            if (mAddDeviceCallback != null) {
                mAddDeviceCallback.onError(responseModel, "add device error errorCode : " + errorCode);
            }
        }
        // Only the code decides here. A SUCCESS code leaves the attempt running even when the
        // owner test above chose ADD_BY_SELF or ADD_BY_OTHER, and every other code ends it.
        if (errorCode != ErrorEnum.SUCCESS.intValue()) {
            cancelAllConnectTimeoutDisposable();
            if (responseModel == currConnectModel) {
                checkNextConnectBle();
            }
        }
    }

    /**
     * 启动设备扫描
     *
     * @param searchCallback 搜索结果回调接口
     */
    public void startDiscoveryDevice(ISearchBluetoothDeviceCallback searchCallback, int searchTimeOut) {
        // The list is cleared before the adapter check, so a call without an adapter still drops
        // earlier results and reports nothing.
        bluetoothDeviceList.clear();
        scanStartTime = System.currentTimeMillis();
        if (bleAdapter == null) {
            HmLogUtils.INSTANCE.e(TAG, "startDiscoveryDevice-->bluetooth4Adapter == null");
            return;
        }
        this.searchCallback = searchCallback;
        HmLogUtils.INSTANCE.i(TAG, "start scan ble device");
        // Uses the legacy LE scan API; every received advertisement goes to leScanCallback and
        // then to filterBle.
        bleAdapter.startLeScan(leScanCallback);
        // 预设时间内扫描停止扫描
        mHandler.postDelayed(stopScanRunnable, searchTimeOut * 1000L);

    }

    public void stopDiscoveryDevice() {
        // The stop runnable is removed first, so a manual stop does not later report TIME_OUT.
        mHandler.removeCallbacks(stopScanRunnable);
        if (bleAdapter == null | leScanCallback == null) {
            HmLogUtils.INSTANCE.e(TAG, "stopDiscoveryDevice-->bluetooth4Adapter == null");
            HmLogUtils.INSTANCE.e(TAG, "stopDiscoveryDevice-->leScanCallback == null");
            return;
        }
        HmLogUtils.INSTANCE.i(TAG, "stop scan ble device");
        bleAdapter.stopLeScan(leScanCallback);
    }

    /**
     * Called for each received advertisement, often many times per device; filterBle deduplicates.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = (bluetoothDevice, rssi, scanRecord) -> {
        if (bluetoothDevice == null) return;
        filterBle(bluetoothDevice, rssi, scanRecord);

    };

    /**
     * Runs searchTimeOut seconds after the scan starts. It is logged as a scan timeout and
     * delivers the final list with ErrorEnum.TIME_OUT even when devices were found, so callers see
     * this as the normal end of a scan.
     */
    private Runnable stopScanRunnable = () -> {
        long durationMs = scanStartTime > 0 ? System.currentTimeMillis() - scanStartTime : 0;
        CLSLogManager.getInstance().reportBleFailure(
                "ble_scan_timeout", "scan", ErrorEnum.TIME_OUT.intValue(),
                "android_ble", "TIME_OUT", durationMs, "");
        if (searchCallback != null) {
            searchCallback.onSearchResult(ErrorEnum.TIME_OUT, bluetoothDeviceList);
        }
        stopDiscoveryDevice();
    };

    /**
     * Keeps an advertisement only when the name starts with "Care" or the parsed company is "HM".
     * Even then the device is added only if a type 0x02 entry carries "010A" or the isLongtong
     * flag is set. A type 0x09 entry supplies the name when the system name is empty, and a type
     * 0x16 entry supplies lisence.
     */
    private void filterBle(BluetoothDevice model, int rssi, byte[] scanRecord) {
        ScanRecordUtil mScanRecord = ScanRecordUtil.Companion.parseFromBytes(scanRecord);
        if (mScanRecord == null) return;
        List<BluetoothBroadcastDetails> list = mScanRecord.getBluetoothBroadcastDetailss();

        String deviceName = "";
        if (!TextUtils.isEmpty(model.getName())) {
            deviceName = model.getName();
        }
        // Stored on the model separately from lisence, which comes from the broadcast entries
        // below.
        String mLisence = mScanRecord.getAppID();

        boolean isLongtong = false;
        if (!TextUtils.isEmpty(deviceName)) {
            isLongtong = deviceName.startsWith("Care");
        }
        if (isLongtong || "HM".equals(mScanRecord.getCompany())) {
            boolean enable = false;
            // Default used when no type 0x16 entry is seen.
            String lisence = ApplicationProxy.application.getString(R.string.unknown_label);
            String macAddress = model.getAddress();

            for (BluetoothBroadcastDetails broadcastDetails : list) {
                // With isLongtong set, every entry takes this branch, so the name and lisence
                // branches never run for such devices and lisence keeps its default.
                if ((0x02 == broadcastDetails.getType() && "010A".equals(broadcastDetails.getData())) || isLongtong) {
                    enable = true;
                } else if (TextUtils.isEmpty(deviceName) && 0x09 == broadcastDetails.getType() && !TextUtils.isEmpty(broadcastDetails.getData())) {
                    deviceName = broadcastDetails.getData();
                } else if (0x16 == broadcastDetails.getType()) { // 这里是获取的 授权码
                    lisence = broadcastDetails.getData();
                }
            }
            if (enable) {
                if (deviceName.isEmpty()) {
                    deviceName = "BT_NewDevice";
                }
                BLEModel bleModel = new BLEModel(deviceName, macAddress, BleUtils.INSTANCE.getServiceUuid(isLongtong), lisence, mLisence, BleDeviceStatus.NO_ADD);
                if (deviceName.startsWith("Care")) {
                    bleModel.setLongTong(true);
                }
                bleModel.setBlueDevice(model);
                // A device already listed, judged by BLEModel.equals, only gets its name refreshed
                // and triggers no callback; the listed model keeps its earlier BluetoothDevice.
                int index = bluetoothDeviceList.indexOf(bleModel);
                if (index < 0) {
                    bluetoothDeviceList.add(bleModel);
                    HmLogUtils.INSTANCE.i(TAG, "broadcastDetails:listSize:" + bluetoothDeviceList.size());
                    if (searchCallback != null) {
                        // The whole list is sent on each new device, not just the new entry.
                        searchCallback.onSearchResult(ErrorEnum.SUCCESS, bluetoothDeviceList);
                    }
                } else {
                    BLEModel bleModelOld = bluetoothDeviceList.get(index);
                    bleModelOld.setBluetoothDeviceName(bleModel.getBluetoothDeviceName());
                }
            }
        }

    }

    /**
     * 连接蓝牙底层(bluetoothDevice , timeoutSeconds , serviceUUID , notifyUUID , writeUUID)
     *
     * @param context             上下文(android.content.Context) 非空
     * @param bluetoothDevice     蓝牙设备 非空
     * @param timeoutSeconds      连接超时秒数
     * @param serviceUUID         蓝牙ServiceUUID 非空
     * @param notifyUUID          读取数据的UUID 非空
     * @param writeUUID           写入数据的UUID 非空
     * @param onBleConnectListener 回调接口 非空
     */
    public void connectBleDevice(
            Context context,
            BluetoothDevice bluetoothDevice,
            long timeoutSeconds,
            String serviceUUID,
            String notifyUUID,
            String writeUUID,
            boolean isLongtongUUID,
            OnBleConnectListener onBleConnectListener) {
        // A missing device fails at once through the listener. A call while isConnectIng is set is
        // dropped with no callback and no timeout.
        if (null == bluetoothDevice) {
            HmLogUtils.INSTANCE.e(TAG, "connectBleDevice()-->bluetoothDevice == null");
            onBleConnectListener.onConnectFailure("bluetoothDevice is null", -1);
            return;
        }
        if (isConnectIng) {
            HmLogUtils.INSTANCE.e(TAG, "connectBleDevice()-->isConnectIng = true");
            return;
        }
        // Later connect, discovery and write failure reports measure their elapsed time from here.
        connectStartTime = System.currentTimeMillis();
        this.serviceUUID = serviceUUID;
        this.notifyUUID = notifyUUID;
        this.writeUUID = writeUUID;
        this.onBleConnectListener = onBleConnectListener;
        HmLogUtils.INSTANCE.i(TAG, "start connect device name：" + bluetoothDevice.getName() + "-->address" + bluetoothDevice.getAddress());
        try {
            // 关闭旧的gatt连接
            if (mBleGatt != null) {
                // The previous client is closed first so only one GATT client is open at a time.
                mBleGatt.close();
                mBleGatt = null;
            }
            // Direct LE connection (autoConnect false); this client's events go to a new
            // CusBlueToothGattCallback carrying the isLongtong choice.
            mBleGatt = bluetoothDevice.connectGatt(context, false, new CusBlueToothGattCallback(isLongtongUUID), BluetoothDevice.TRANSPORT_LE);
            if (mBleGatt != null) {
                mBleGatt.connect();
            } else {
                HmLogUtils.INSTANCE.e(TAG, "mBleGatt is null");
            }
            // Set even when connectGatt returned null; the connect timeout then reports "BleGatt
            // is null".
            isConnectIng = true;
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "e:" + e.getMessage());
        }
        // Posted even when an exception was thrown above, so a start that failed still ends
        // through this timeout unless a state change cancels it first.
        mHandler.postDelayed(connectOutTimeRunnable, timeoutSeconds * 1000L);
    }

    /**
     * On timeout with a client, the disconnect is marked as self-started, so a following
     * GATT_SUCCESS disconnect ends in onDisConnectSuccess rather than a reconnect, and the failure
     * is reported directly.
     */
    private Runnable connectOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isConnectIng = false;
            if (mBleGatt == null) {
                onBleConnectListener.onConnectFailure("BleGatt is null", -1);
                HmLogUtils.INSTANCE.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            isDisConnect = true;
            mBleGatt.disconnect();
            if (onBleConnectListener != null) onBleConnectListener.onConnectFailure("connect timeout！", -1);
        }
    };

    /**
     * is_longtong is inferred by comparing the stored serviceUUID with the service UUID BleUtils
     * gives for false.
     */
    private void reportBleConnectFailure(int status, BluetoothDevice bluetoothDevice) {
        long durationMs = connectStartTime > 0 ? System.currentTimeMillis() - connectStartTime : 0;
        String mac = bluetoothDevice != null ? bluetoothDevice.getAddress() : "";
        String devName = bluetoothDevice != null ? bluetoothDevice.getName() : "";
        CLSLogManager.getInstance().reportBleFailure(
                "ble_connect", "connect",
                status, "android_ble", "", durationMs,
                mac, null, devName != null ? devName : "",
                new HashMap<String, Object>() {{
                    put("retry_count", connectCount);
                    put("is_longtong", !BleUtils.INSTANCE.getServiceUuid(false).equals(serviceUUID));
                }});
    }

    /**
     * One instance per connect attempt. Its flag decides how onCharacteristicWrite acknowledges a
     * write; the connection itself is the outer class's shared client.
     */
    class CusBlueToothGattCallback extends BluetoothGattCallback {
        private final boolean isLangTong;

        public CusBlueToothGattCallback(boolean isLangTong) {
            this.isLangTong = isLangTong;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            HmLogUtils.INSTANCE.i(TAG, "onConnectionStateChange connect status success or disConnect status:" + status + " newState:" + newState + "//address:" + gatt.getDevice().getAddress());
            final BluetoothDevice bluetoothDevice = gatt.getDevice();
            HmLogUtils.INSTANCE.i(TAG, "onConnectionStateChange connect device name：" + bluetoothDevice.getName() + "//address: " + bluetoothDevice.getAddress());
            // Any state change ends the connecting phase and cancels the connect timeout.
            isConnectIng = false;

            mHandler.removeCallbacks(connectOutTimeRunnable);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts only from onMtuChanged, so this request drives the next
                // step of the connect.
                boolean result = gatt.requestMtu(128);//请求调整MTU
                HmLogUtils.INSTANCE.i(TAG, "bluetoothGatt?.requestMtu 128/.result = " + result);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clearing isWriteRun stops writeMsgThread's loops; the cache refresh and close
                // drop this client before the retry decision.
                isWriteRun = false;
                isWaitBack = false;
                ClsUtils.refreshDeviceCache(gatt);
                HmLogUtils.INSTANCE.e(TAG, "onConnectionStateChange disConnected status:" + status + "//connectCount:" + connectCount);
                gatt.close();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (!isDisConnect) {
                        //状态为成功，重连次数未达3次，继续重连，等待onDisConnectSuccess方法
                        if (connectCount != 3) {
                            // The count goes 0, 1, 2, 3 across retries; with it at 3, the next
                            // clean unexpected disconnect falls through to onDisConnectSuccess.
                            // The retry reuses the current model's bind code through
                            // retryBleDeviceByModel, and with no current model it reports a
                            // failure instead.
                            connectCount++;
                            closeRetryDisposable();
                            delayRetryDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                if (null != currConnectModel) {
                                    retryBleDeviceByModel(currConnectModel.getMacAddress());
                                } else {
                                    if (onBleConnectListener != null)
                                        onBleConnectListener.onConnectFailure("其它断开", status);
                                }
                            }, 5, TimeUnit.SECONDS);
                            return;
                        }
                        if (onBleConnectListener != null)
                            onBleConnectListener.onDisConnectSuccess(status);
                    } else {
                        if (onBleConnectListener != null)
                            onBleConnectListener.onDisConnectSuccess(status);
                    }
                } else {
                    //status不为GATT_SUCCESS相当于连接失败了
                    if (connectCount != 3) {
                        // An error status is retried the same way, three times and 5 s apart,
                        // whatever isDisConnect says, so even a disconnect this class started is
                        // retried when its status is an error.
                        connectCount++;
                        closeRetryDisposable();
                        delayRetryDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            if (null != currConnectModel) {
                                retryBleDeviceByModel(currConnectModel.getMacAddress());
                            } else {
                                if (onBleConnectListener != null)
                                    onBleConnectListener.onConnectFailure("其它断开", status);
                            }
                        }, 5, TimeUnit.SECONDS);
                        return;
                    }
                    // Only the final failure after the retries is reported; each listed status
                    // then gets its own message, and 133 and 62 also close the client again before
                    // the listener call.
                    reportBleConnectFailure(status, bluetoothDevice);
                    if (status == 133) {
                        HmLogUtils.INSTANCE.e(TAG, "onConnectionStateChange onConnectFailure status：" + status + "  " + bluetoothDevice.getAddress());
                        if (onBleConnectListener != null) {
                            gatt.close();
                            onBleConnectListener.onConnectFailure("133" + "onConnectFailure", status);
                            HmLogUtils.INSTANCE.e(TAG, "onConnectionStateChange onConnectFailure status：" + status + "  " + bluetoothDevice.getAddress());
                        }
                    } else if (status == 62) {
                        if (onBleConnectListener != null) {
                            gatt.close();
                            onBleConnectListener.onConnectFailure("connect success no disconnect！", status);
                            HmLogUtils.INSTANCE.e(TAG, "onConnectionStateChange connect success no disconnect status:" + status);
                        }
                    } else if (status == 8) {
                        //因为距离远或者电池无法供电断开连接
                        if (onBleConnectListener != null)
                            onBleConnectListener.onConnectFailure("因为距离远或者电池无法供电断开连接", status);
                    } else if (status == 34) {
                        if (onBleConnectListener != null)
                            onBleConnectListener.onConnectFailure("34断开", status);
                    } else {
                        if (onBleConnectListener != null)
                            onBleConnectListener.onConnectFailure("其它断开", status);
                    }
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                HmLogUtils.INSTANCE.i(TAG, "onConnectionStateChange connecting...");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                HmLogUtils.INSTANCE.i(TAG, "onConnectionStateChange DISCONNECTING...");
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
            HmLogUtils.INSTANCE.i(TAG, "onServicesDiscovered Discovered service");
            if (setupService(gatt, serviceUUID, notifyUUID, writeUUID, isLangTong)) {
                new writeMsgThread().start();
                if (onBleConnectListener != null) {
                    onBleConnectListener.onConnectSuccess(status);
                }
            } else {
                long elapsed = connectStartTime > 0 ? System.currentTimeMillis() - connectStartTime : 0;
                CLSLogManager.getInstance().reportBleFailure(
                        "ble_service_discover", "discover", status, "android_ble", "discovered service failure", elapsed,
                        gatt.getDevice() != null ? gatt.getDevice().getAddress() : "",
                        null,
                        gatt.getDevice() != null ? gatt.getDevice().getName() : "",
                        new HashMap<String, Object>() {{
                            put("phase", "service_mismatch");
                            put("service_uuid", serviceUUID);
                        }});
                if (onBleConnectListener != null)
                    onBleConnectListener.onConnectFailure("discovered service failure", status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            HmLogUtils.INSTANCE.i(TAG, "characteristicWrite callback");
            // A null value returns before any flag changes, leaving the 1 s write timeout to
            // release the writer.
            if (characteristic.getValue() == null) {
                HmLogUtils.INSTANCE.e(TAG, "characteristic.getValue() == null");
                return;
            }
            String valueHex = ScanRecordUtil.Companion.bytesToHex(characteristic.getValue());
            if (!isLangTong) {
                mHandler.removeCallbacks(waitBackOutTimeRunnable);
                mHandler.removeCallbacks(writeBackOutTimeRunnable);
                isWriteBack = true;
                isWaitBack = true;
                if (bleWriteDate != null) bleWriteDate.setWriteSuccess(true);
                return;
            }
            if (BluetoothGatt.GATT_SUCCESS == status) {
                HmLogUtils.INSTANCE.i(TAG, "onCharacteristicWrite write success：" + ScanRecordUtil.Companion.bytesToLisense(characteristic.getValue()));
                HmLogUtils.INSTANCE.i(TAG, "onCharacteristicWrite write success///：" + Arrays.toString(characteristic.getValue()));

                mHandler.removeCallbacks(writeBackOutTimeRunnable);
                isWriteBack = true;
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                HmLogUtils.INSTANCE.e(TAG, "onCharacteristicWrite write fail：" + valueHex);
            } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                HmLogUtils.INSTANCE.e(TAG, "onCharacteristicWrite no bluetooth permission！");
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            HmLogUtils.INSTANCE.i(TAG, "onCharacteristicChanged run");

            mHandler.removeCallbacks(waitBackOutTimeRunnable);
            isWaitBack = true;
            if (bleWriteDate != null) bleWriteDate.setWriteSuccess(true);

            byte[] b_read = characteristic.getValue();
            if (b_read != null && b_read.length > 0) {
                String valueHex = TypeConversion.bytes2HexString(b_read, b_read.length);
                HmLogUtils.INSTANCE.i(TAG, "onCharacteristicChanged get data str:" + valueHex);
                int errCode = ScanRecordUtil.Companion.parseNotifyBytesErrCode(b_read);
                if (errCode == 1 || errCode == 2) {
                    //设备返回WiFi错误
                    long wifiErrElapsed = connectStartTime > 0 ? System.currentTimeMillis() - connectStartTime : 0;
                    CLSLogManager.getInstance().reportBleFailure(
                            "ble_write", "write", errCode, "android_ble",
                            "device_wifi_error", wifiErrElapsed,
                            gatt.getDevice() != null ? gatt.getDevice().getAddress() : "",
                            null,
                            gatt.getDevice() != null ? gatt.getDevice().getName() : "",
                            new HashMap<String, Object>() {{
                                put("wifi_err_code", errCode);
                            }});
                    if (onBleConnectListener != null) onBleConnectListener.onWifiError(errCode);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            HmLogUtils.INSTANCE.i(TAG, "onMtuChanged   mtu:" + mtu + "//status:" + status);
            final BluetoothDevice bluetoothDevice = gatt.getDevice();
            HmLogUtils.INSTANCE.i(TAG, "onMtuChanged connect device name：" + bluetoothDevice.getName() + "//address: " + bluetoothDevice.getAddress());
            if (status == BluetoothGatt.GATT_SUCCESS || (status == 0x06 && !TextUtils.isEmpty(bluetoothDevice.getName()) && (bluetoothDevice.getName().startsWith("Care")))) {
                //发现服务
                gatt.discoverServices();
                mHandler.postDelayed(serviceDiscoverOutTimeRunnable, 10000);
            }
        }
    }


    /**
     * 配置蓝牙service服务，连接读取 UUID 和写入 UUID
     *
     * @param gatt        当前连接蓝牙的 gatt 信息
     * @param serviceUUID 蓝牙设备的serviceUuid
     * @param readUUID    读取 UUID
     * @param writeUUID   写入 UUID
     */
    private boolean setupService(BluetoothGatt gatt, String serviceUUID, String readUUID, String writeUUID, boolean isLanguTong) {
        if (null == gatt) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->bluetoothGatt == null");
            return false;
        }
        if (null == serviceUUID) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->serviceUUID == null");
            return false;
        }
        // The last service whose UUID string equals serviceUUID wins; UUID.toString gives
        // lowercase, so serviceUUID must use that form.
        List<BluetoothGattService> list = gatt.getServices();
        for (BluetoothGattService service : list) {
            if (serviceUUID.equals(service.getUuid().toString())) {
                bluetoothGattService = service;
            }
        }
        if (bluetoothGattService == null) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->bluetoothGattService == null");
            return false;
        }
        HmLogUtils.INSTANCE.i(TAG, "setupService()-->bluetoothGattService ");
        if (null == readUUID || null == writeUUID) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->readUUID == null || writeUUID == null");
            return false;
        }
        List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            HmLogUtils.INSTANCE.i(TAG, "characteristic.UUID = " + characteristic.getUuid().toString());
            // A characteristic with write type 1 becomes the write target even before the UUID
            // tests, and a later exact writeUUID match replaces it.
            if (characteristic.getWriteType() == 1) {
                writeCharacteristic = characteristic;
            }
            if (characteristic.getUuid().toString().equals(readUUID)) {
                readCharacteristic = characteristic;
                HmLogUtils.INSTANCE.i(TAG, "READ_UUID = " + characteristic.getUuid().toString());
            } else if (characteristic.getUuid().toString().equals(writeUUID)) {
                writeCharacteristic = characteristic;
                HmLogUtils.INSTANCE.i(TAG, "WRITE_UUID = " + characteristic.getUuid().toString());
            }
        }
        if (readCharacteristic == null) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->readCharacteristic == null");
            return false;
        }
        if (writeCharacteristic == null) {
            HmLogUtils.INSTANCE.e(TAG, "setupService()-->writeCharacteristic == null");
            return false;
        }
        // Notifications on the read characteristic carry the device replies handled in
        // onCharacteristicChanged. Each descriptor of the write characteristic also gets
        // ENABLE_NOTIFICATION_VALUE, through the API 33 overload where available and through
        // setValue plus writeDescriptor below it.
        enableNotification(true, gatt, readCharacteristic);
        List<BluetoothGattDescriptor> gattDescriptorList = writeCharacteristic.getDescriptors();
        for (BluetoothGattDescriptor descriptor : gattDescriptorList) {
            HmLogUtils.INSTANCE.i(TAG, "setupService()-->descriptor == " + descriptor.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
        return true;
    }

    /**
     * Serialises writes. It waits until the previous message has its reply or reply timeout,
     * reports that result to its listener, takes the next queued message, and writes its bytes one
     * by one after each acknowledgement. It polls every 10 ms and keeps running until a disconnect
     * clears isWriteRun.
     */
    private class writeMsgThread extends Thread {
        @Override
        public void run() {
            super.run();
            // All three flags start true, so the first pass finds nothing pending and sends the
            // first queued message without waiting.
            isWriteRun = true;
            isWaitBack = true;
            isWriteBack = true;
            HmLogUtils.INSTANCE.i(TAG, "writeMsgThread start run：");
            while (isWriteRun) {
                try {
                    if (!isWaitBack) {
                        Thread.sleep(10);
                        continue;
                    }
                    // Outcome of the previous message: onSuccess if an acknowledgement or
                    // notification marked it, otherwise onTimeout, after waitBackOutTimeRunnable
                    // marked it failed.
                    if (bleWriteDate != null && bleWriteDate.getListener() != null) {
                        if (bleWriteDate.isWriteSuccess()) {
                            bleWriteDate.getListener().onSuccess();
                        } else {
                            bleWriteDate.getListener().onTimeout();
                        }
                        bleWriteDate = null;
                    }
                    if (writeMsgs.isEmpty()) {
                        Thread.sleep(10);
                        continue;
                    }
                    byte[] msg_bytes = null;
                    bleWriteDate = writeMsgs.poll();
                    if (bleWriteDate == null) {
                        Thread.sleep(10);
                        continue;
                    }
                    isWaitBack = false;
                    // Writes whatever getMsg returns, one write per acknowledged or timed-out
                    // previous write, and leaves only when it returns null or writing stops.
                    while (isWriteRun) {
                        if (!isWriteBack) {
                            Thread.sleep(10);
                            continue;
                        }
                        if (bleWriteDate != null) {
                            msg_bytes = bleWriteDate.getMsg();
                        }
                        if (msg_bytes == null) {
                            break;
                        }
                        // The 500 ms pause spaces consecutive writes; the 1 s runnable releases
                        // isWriteBack when no write callback arrives.
                        Thread.sleep(500);
                        isWriteBack = false;
                        mHandler.postDelayed(writeBackOutTimeRunnable, 1000);
                        sendMessage(msg_bytes);
                    }
                    // After the last write, the reply has 5 s. Without a notification,
                    // waitBackOutTimeRunnable marks the message failed and the outer loop then
                    // calls onTimeout.
                    mHandler.postDelayed(waitBackOutTimeRunnable, 5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fires 10 s after discoverServices unless onServicesDiscovered ran first. It disconnects as
     * self-started, reports the timeout with the same client's device, and tells the listener the
     * connect failed.
     */
    private Runnable serviceDiscoverOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isConnectIng = false;
            if (mBleGatt == null) {
                HmLogUtils.INSTANCE.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            isDisConnect = true;
            mBleGatt.disconnect();
            long durationMs = connectStartTime > 0 ? System.currentTimeMillis() - connectStartTime : 0;
            CLSLogManager.getInstance().reportBleFailure(
                    "ble_service_discover", "discover", -1, "android_ble",
                    "discover device timeout！", durationMs,
                    mBleGatt.getDevice() != null ? mBleGatt.getDevice().getAddress() : "",
                    null,
                    mBleGatt.getDevice() != null ? mBleGatt.getDevice().getName() : "",
                    new HashMap<String, Object>() {{
                        put("phase", "discover_timeout");
                        put("service_uuid", serviceUUID);
                    }});
            if (onBleConnectListener != null)
                onBleConnectListener.onConnectFailure("discover device timeout！", -1);
        }
    };

    /**
     * 写入数据的方法
     */
    public boolean sendMessage(String pwd) {
        // Converts the text with TypeConversion and writes it at once, outside the queue and its
        // timeouts.
        return sendMessage(TypeConversion.stringToByteArray(pwd));
    }

    //下面是给设备发送消息的方法
    public boolean sendMessage(byte[] bytes) {
        // Writes at once without queueing or timeouts. It returns false when there is no write
        // characteristic or client, and otherwise the result of writeCharacteristic, which only
        // tells whether the request was accepted.
        HmLogUtils.INSTANCE.i(TAG, "sendMessage xieshuj ：length = " + bytes.length);
        if (writeCharacteristic == null) {
            HmLogUtils.INSTANCE.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null");
            return false;
        }
        if (mBleGatt == null) {
            HmLogUtils.INSTANCE.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null");
            return false;
        }
        // The value set here is what onCharacteristicWrite later reads from the same
        // characteristic object.
        boolean setValueResult = writeCharacteristic.setValue(bytes);
        HmLogUtils.INSTANCE.i(TAG, "write charachteristic data result：" + setValueResult);
        boolean isWriteChar = mBleGatt.writeCharacteristic(writeCharacteristic);
        HmLogUtils.INSTANCE.i(TAG, "writeCharacteristic：" + isWriteChar);
        return isWriteChar;
    }

    /**
     * 设置蓝牙模块通知
     *
     * @param enable               enable
     * @param bluetoothGatt        bluetoothGattn
     * @param bluetoothCharacteristic bluetoothCharacteristic
     */
    public void enableNotification(boolean enable, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothCharacteristic) {
        // Returns quietly on a missing client or characteristic.
        if (null == bluetoothGatt) {
            HmLogUtils.INSTANCE.e(TAG, "enableNotification-->gatt == null");
            return;
        }
        if (bluetoothCharacteristic == null) {
            HmLogUtils.INSTANCE.e(TAG, "enableNotification-->characteristic == null");
            return;
        }
        // setCharacteristicNotification 设置通知
        boolean isEnableNotification = bluetoothGatt.setCharacteristicNotification(bluetoothCharacteristic, enable);
        HmLogUtils.INSTANCE.e(TAG, "isEnableNotification = " + isEnableNotification);
        // Descriptors are written only when the local notification flag was set, and each write
        // goes through the mBleGatt field rather than the bluetoothGatt parameter.
        if (isEnableNotification) {
            //获取该特征里的所有的描述
            List<BluetoothGattDescriptor> descriptors = bluetoothCharacteristic.getDescriptors();
            HmLogUtils.INSTANCE.e(TAG, "enableNotification-->size:" + descriptors.size());
            if (descriptors.size() > 0) {
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    HmLogUtils.INSTANCE.e(TAG, "enableNotification-->descriptor:" + descriptor.getUuid());
                    //循环给每个描述设置通知
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBleGatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    /**
     * 断开蓝牙连接
     */
    public void disConnectDevice() {
        // Marks the disconnect as self-started and releases writeMsgThread: the pending message is
        // marked successful, so its listener gets onSuccess if the thread reaches it before the
        // disconnect callback stops the loop.
        isDisConnect = true;
        mHandler.removeCallbacks(waitBackOutTimeRunnable);
        isWaitBack = true;
        BleWriteDate pendingWrite = bleWriteDate;
        if (pendingWrite != null)
            pendingWrite.setWriteSuccess(true);

        // With no client there is nothing to disconnect, but the flags above are still set.
        if (mBleGatt == null) {
            HmLogUtils.INSTANCE.e(TAG, "disConnectDevice-->bluetoothGatt == null");
            return;
        }
        mBleGatt.disconnect();
    }
    //添加定时发送蓝牙消息功能------------------------------------------------
    private boolean isWriteRun;
    /**
     * True once the last write was acknowledged or its 1 s timeout passed; writeMsgThread writes
     * only while it is true.
     */
    private boolean isWriteBack;
    /**
     * True once the current message's reply arrived or timed out, or a disconnect released it;
     * writeMsgThread takes the next message only then.
     */
    private boolean isWaitBack;
    /**
     * Filled by the queuing sendMessage and drained by the writer thread, hence a concurrent
     * queue; disconnects do not clear it.
     */
    private ConcurrentLinkedQueue<BleWriteDate> writeMsgs;
    /**
     * Message in progress, read and changed by the writer thread, the GATT callbacks and the
     * Handler runnables; the writer clears it after calling its listener.
     */
    private BleWriteDate bleWriteDate;
    /**
     * Releases the write gate 1 s after a write with no callback, so the writer goes on as if it
     * had been acknowledged.
     */
    private Runnable writeBackOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isWriteBack = true;
        }
    };
    /**
     * After 5 s with no reply, marks the message failed so the writer reports onTimeout.
     */
    private Runnable waitBackOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isWaitBack = true;
            BleWriteDate pendingWrite = bleWriteDate;
            if (pendingWrite != null)
                pendingWrite.setWriteSuccess(false);
        }
    };

    /**
     * Queues a message with its listener; null or empty payloads are dropped without a callback.
     * Nothing is sent until a writeMsgThread is running.
     */
    public void sendMessage(byte[] bytes, OnBleWriteListener onBleWriteListener, boolean isLangTong) {
        if (bytes != null && bytes.length > 0) {
            writeMsgs.add(new BleWriteDate(bytes, onBleWriteListener, isLangTong));
        }
    }

    /**
     * Can be called repeatedly: a disposed or missing retry just leaves the field null.
     */
    private void closeRetryDisposable() {
        if (delayRetryDisposable != null && !delayRetryDisposable.isDisposed()) {
            delayRetryDisposable.dispose();
        }
        delayRetryDisposable = null;
    }

    /**
     * Unlike closeRetryDisposable, the field is only set to null when a live timer was disposed.
     */
    private void cancelAllConnectTimeoutDisposable() {
        if (allConnectTimeOutDisposable != null && !allConnectTimeOutDisposable.isDisposed()) {
            allConnectTimeOutDisposable.dispose();
            Log.i(TAG, "allConnectTimeOutDisposable.dispose()");
            allConnectTimeOutDisposable = null;
        }
    }

    /**
     * Stops both timers, then clears the callback before disconnecting, so later status and
     * failure paths that check mAddDeviceCallback report nothing. It stops scanning and
     * unregisters from bind results; the scan list and write queue are left as they are.
     */
    public void onDestroy() {
        HmLogUtils.INSTANCE.i(TAG, "bleManager onDestroy");
        closeRetryDisposable();
        cancelAllConnectTimeoutDisposable();
        mAddDeviceCallback = null;
        disConnectDevice();
        stopDiscoveryDevice();
        NativeInternal.getInstance().removeBindDeviceListener(this);
        currConnectModel = null;
    }
}
