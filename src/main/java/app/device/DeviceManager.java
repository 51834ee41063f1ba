/*
 * Keeps one in-memory device list that drives the UI, fills it from the HmSdk group devices, a
 * list saved on disk and a cloud IoT device list, and pushes it to registered listeners after each
 * change. syncDevices rebuilds the list from group devices and keeps per-device fields from the
 * earlier entries. It then saves the list, subscribes the device ids, and calls refreshAllDevices
 * to fetch network, SIM and package details, then requestIotDevices to append cloud devices not
 * already listed. loadCachedDevices fills the list from disk and keeps that copy as cachedDevices,
 * which is where cloud devices get their message counts. getDevices, getServerList and every
 * listener all receive the same live list object.
 */
package app.device;

import android.os.Handler;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.hm.HmSdk;
import com.hm.pass.bean.SubDeviceBean;
import com.hm.saas.api.IHMGroupManager;
import com.hm.saas.bean.GroupDeviceBean;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.boxiot.IotStatuBean;
import com.lanviza.ishome.bean.iot.IotDeviceBean;
import com.lanviza.ishome.bean.iot.IotItemBean;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DeviceListCache;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.PreferenceHelper;
import app.network.CloudApi;
import app.network.ResponseCallback;
import app.network.CmdMessage2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManager {
    public interface DeviceListListener {
        void onDevicesChanged(List<Device> devices);
    }

    /**
     * The single list shared with listeners and callers; it is cleared and refilled in place,
     * never replaced, so references held elsewhere see each update.
     */
    private final ArrayList<Device> devices = new ArrayList<>();
    private static DeviceManager instance;
    private final List<DeviceListListener> listeners = new ArrayList<>();
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * manager, so the 5-second delayed refreshes run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Last list read from disk by loadCachedDevices; null until then. requestIotDevices copies
     * message counts from it, and clearMsgCounts resets them here.
     */
    private List<Device> cachedDevices;
    /**
     * Id lookup used by getDevice, filled from the disk cache and from each sync; entries are
     * added or overwritten here but never removed.
     */
    private Map<String, Device> devicesById = new HashMap<>();

    private DeviceManager() {
    }

    /**
     * Creates the instance lazily on first call, with a second null check inside the class lock so
     * two threads racing on first use build only one.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches page "1" with size "20" of the current user's cloud devices and turns each one into
     * a Device with addType 6, marked ONLINE when status is 1 and OFFLINE otherwise. The listeners
     * are notified on every path, including errors, so the UI always hears back.
     */
    private void requestIotDevices() {
        new CloudApi(new ResponseCallback() {
            @Override
            public void onResult(String tag, CmdMessage2 response) {
                IotDeviceBean iotBean = (IotDeviceBean) JsonUtils.fromJson(response.toString(), IotDeviceBean.class);
                // A null parse, a non-zero code and an empty list all end the same way: the
                // current list is sent unchanged and nothing is saved.
                if (iotBean == null || iotBean.getCode() != 0 || iotBean.getData().getList().isEmpty()) {
                    notifyListeners(devices);
                    return;
                }
                for (final IotItemBean bean : iotBean.getData().getList()) {
                    Device device = new Device();
                    device.setAddType(6);
                    device.setDeviceId(bean.getSn());
                    device.setIotDevice(bean.getIotCapability() == 1);
                    device.setDeviceName(bean.getName());
                    device.setNet((bean.getStatus() == 1 ? DeviceStatusEnum.ONLINE : DeviceStatusEnum.OFFLINE).intValue());
                    device.setModel(bean.getModel());
                    device.setPushFlag(bean.getAlarmPush());
                    // The loop does not stop at the first match, so if several cached entries
                    // share the id, the last one's message count is kept.
                    if (cachedDevices != null && cachedDevices.size() != 0) {
                        for (Device p : cachedDevices) {
                            if (p.getDeviceId().equals(device.getDeviceId())) {
                                device.setMsgCont(p.getMsgCount());
                            }
                        }
                    }
                    // Skips serials already present, usually from the group sync. For example, if
                    // SN "A" is already listed, its cloud entry is dropped and only new serials
                    // are appended.
                    if (!containsDevice(bean.getSn())) {
                        devices.add(device);
                    }
                }
                DeviceListCache.saveDeviceList(MyApp.Companion.getInstance().getApplicationContext(), devices);
                notifyListeners(devices);
            }

            @Override
            public void onError() {
                notifyListeners(devices);
            }
        }).getDeviceList("1", "20", com.lanviza.ishome.util.DeviceManager.getInstance().getUserId());
    }

    /**
     * Linear scan by id over the live list; returns false when the list is empty.
     */
    private boolean containsDevice(String deviceId) {
        if (devices == null || devices.size() == 0) return false;
        for (Device bean : devices) {
            if (bean.getDeviceId().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets pay type only when code is 0 and the package bean is a platform card. The first
     * matching rule wins: at most 1 day left gives 10, at most 4 days gives 2, total below 0 gives
     * 4, remain 0 gives 3, remain up to 102400 gives 9, and anything else gives 4. For example, 3
     * days left gives 2 whatever remains, and 10 days left with remain 50000 gives 9. Every other
     * result clears the collaboration flag. Listeners are notified in every case.
     */
    private void updateCollaborationCard(Device device, int code, String value, Object extra) {
        if (code == 0) {
            I4GChargePackageBean bean = (I4GChargePackageBean) extra;
            if (bean != null) {
                if (bean.isPlatCard()) {
                    device.setCollaborationCard(true);
                    int daysLeft = DateUtils2.daysBetweenInclusive(new Date(),
                            DateUtils2.parseDate(bean.getExpireTime(), DateUtils2.DATE_TIME_PATTERN));
                    if (daysLeft <= 1) {
                        device.setPayType(10);
                    } else if (DateUtils2.daysBetweenInclusive(new Date(),
                            DateUtils2.parseDate(bean.getExpireTime(), DateUtils2.DATE_TIME_PATTERN)) <= 4) {
                        device.setPayType(2);
                    } else if (bean.getTotal() < 0) {
                        device.setPayType(4);
                    } else if (bean.getRemain() == 0) {
                        device.setPayType(3);
                    } else if (bean.getRemain() <= 102400) {
                        device.setPayType(9);
                    } else {
                        device.setPayType(4);
                    }
                } else {
                    device.setCollaborationCard(false);
                }
            } else {
                device.setCollaborationCard(false);
            }
        } else {
            device.setCollaborationCard(false);
        }
        notifyListeners(devices);
    }

    private void refreshDevice(Device device) {
        loadDeviceDetails(0, "", device);
    }

    /**
     * Calls listeners in the order they were added and passes whichever list it is given (devices,
     * or cachedDevices from loadCachedDevices). The loop runs over the listener list directly, so
     * a listener must not add or remove listeners inside onDevicesChanged.
     */
    private void notifyListeners(List<Device> devices) {
        if (listeners != null && !listeners.isEmpty()) {
            for (DeviceListListener listener : listeners) {
                listener.onDevicesChanged(devices);
            }
        }
    }

    /**
     * Asks for network info asynchronously; on code 0 it stores signal strength and net type and
     * notifies. Meanwhile it runs a synchronous branch. A 4G device gets its SIM ICCID, and the
     * reserved call fills in collaboration card and pay type through updateCollaborationCard. Any
     * other device gets the cloud-record UI support flag as its packageId, then a notify and a
     * save to disk. The save happens only on that branch.
     */
    private void loadDeviceDetails(int code, Object extra, Device device) {
        com.lanviza.ishome.util.DeviceManager.getInstance().getNetworkInfoAsync(device.getDeviceId(), new ResultCallback() {
            @Override
            public void onResult(int code, String desc, Object extra) {
                if (code == 0) {
                    NetworkBean bean = (NetworkBean) extra;
                    device.setNetLevel(bean.getSignalStrength());
                    device.setNetType(bean.getNetType().intValue());
                    notifyListeners(devices);
                }
            }
        });
        if (com.lanviza.ishome.util.DeviceManager.getInstance().is4GDevice(device.getDeviceId())) {
            device.setSimCardInfo(com.lanviza.ishome.util.DeviceManager.getInstance().getSimIccid(device.getDeviceId()));
            com.lanviza.ishome.util.DeviceManager.getInstance().reserved(device.getDeviceId(), (c, m, e) -> updateCollaborationCard(device, c, m, e));
        } else {
            device.setPackageId(com.lanviza.ishome.util.DeviceManager.getInstance().getCloudRecordInfo(device.getDeviceId()).getUiSupportFlag());
            notifyListeners(devices);
            DeviceListCache.saveDeviceList(MyApp.Companion.getInstance().getApplicationContext(), devices);
        }
    }

    /**
     * Devices that are offline or SIM-limited only refresh their SIM ICCID. Online devices that
     * can be woken also record their low-power mode id.
     */
    private void refreshAllDevices() {
        if (devices != null && devices.size() > 0) {
            for (final Device device : devices) {
                if (device.getNet() == DeviceStatusEnum.OFFLINE.intValue() || device.getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    device.setSimCardInfo(com.lanviza.ishome.util.DeviceManager.getInstance().getSimIccid(device.getDeviceId()));
                } else {
                    if (com.lanviza.ishome.util.DeviceManager.getInstance().canWakeDevice(MyApp.Companion.getInstance().getApplicationContext(), device.getDeviceId())) {
                        device.setCurModelId(com.lanviza.ishome.util.DeviceManager.getInstance().getLowPowerCurModelId(device.getDeviceId()));
                    }
                    // CANUSE devices load details at once; any other online state waits 5000 ms
                    // through the handler, then goes through refreshDevice.
                    if (device.getNet() == DeviceStatusEnum.CANUSE.intValue()) {
                        loadDeviceDetails(0, "", device);
                    } else {
                        // 其他在线状态延迟 5 秒再加载详情
                        handler.postDelayed(() -> refreshDevice(device), 5000);
                    }
                }
            }
        }
        // Notifies with whatever is known now; the details requested above arrive later through
        // their own notifications.
        notifyListeners(devices);
    }

    /**
     * No duplicate check: a listener added twice is called twice, and removeListener (List.remove)
     * takes out only one occurrence.
     */
    public void addListener(DeviceListListener listener) {
        listeners.add(listener);
    }

    /**
     * Resets counts only on the cached objects; the live list shares them only while it still
     * holds the entries added by loadCachedDevices.
     */
    public void clearMsgCounts() {
        if (cachedDevices == null || cachedDevices.size() == 0) return;
        for (Device device : cachedDevices) {
            device.setMsgCont(0);
        }
    }

    /**
     * Returns the mapped device, or a new placeholder with packageId 0 that is not stored, so
     * changes to it are not kept. Returns null for a null or empty id.
     */
    public Device getDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return null;
        Device device = devicesById.get(deviceId);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
            device.setPackageId(0);
        }
        return device;
    }

    /**
     * Searches the current list rather than the id map, so a device known only from an earlier
     * sync or the cache is not found; returns null when there is no match.
     */
    public Device findDevice(String serial) {
        if (TextUtils.isEmpty(serial)) return null;
        for (Device device : devices) {
            if (serial.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    public void syncDevices() {
        IHMGroupManager groupManager = HmSdk.Companion.getSdkInstance().newGroupManager();
        List<Device> newDevices = new ArrayList<>();
        List<GroupDeviceBean> groupDevices = HmSdk.Companion.getSdkInstance().newGroupManager().getDeviceList();
        ArrayList<SubDeviceBean> subDevices = new ArrayList<>();
        if (!groupDevices.isEmpty()) {
            for (final GroupDeviceBean gd : groupDevices) {
                String deviceId = gd.getDeviceId();
                SubDeviceBean subBean = new SubDeviceBean();
                subBean.setDid(deviceId);
                subDevices.add(subBean);
                if (TextUtils.isEmpty(deviceId)) continue;
                Device device = new Device();
                // The owner id is "" when the group can't be found; that empty value later makes
                // the device count as owned.
                String ownerId = groupManager.queryGroup(gd.getGroupId()) != null
                        ? groupManager.queryGroup(gd.getGroupId()).getOwnerId() : "";
                device.setLastOfflineTime(gd.getOfflineTime());
                device.setDeviceId(deviceId);
                device.setGroupId(gd.getGroupId());
                device.setJoinTime(gd.getJoinTime());
                device.setOwnerId(ownerId);
                String deviceName = com.lanviza.ishome.util.DeviceManager.getInstance().getGroupDeviceName(deviceId);
                // Falls back to showing the device id when no group name is set.
                if (TextUtils.isEmpty(deviceName)) deviceName = deviceId;
                device.setDeviceName(deviceName);
                int deviceType = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance()
                        .getDeviceInfo(deviceId).getDeviceType().intValue();
                device.setDeviceType(deviceType);
                device.setPowerSupply(com.lanviza.ishome.util.DeviceManager.getInstance().isPowerSupplied(deviceId));
                device.setPowerLevel(com.lanviza.ishome.util.DeviceManager.getInstance().getBatteryLevel(deviceId));
                device.setNet(com.lanviza.ishome.util.DeviceManager.getDeviceStatus(device.getDeviceId()));
                // The owner nickname is filled in only for devices in groups owned by someone
                // else. If the group's nickname is empty, the account looked up by the owner id is
                // used instead.
                if (!com.lanviza.ishome.util.DeviceManager.getInstance().getUserId().equals(ownerId)
                        && groupManager.queryGroup(gd.getGroupId()) != null) {
                    String nickName = groupManager.queryGroup(gd.getGroupId()).getOwnerNickName();
                    device.setOwnerNickName(TextUtils.isEmpty(nickName)
                            ? HmSdk.Companion.getSdkInstance().newUserInfoManager()
                            .getUserAccountByUserId(groupManager.queryGroup(gd.getGroupId()).getOwnerId())
                            : nickName);
                }
                device.setOwner(com.lanviza.ishome.util.DeviceManager.getInstance().getUserId().equals(ownerId)
                        || TextUtils.isEmpty(ownerId));
                device.setClose(PreferenceHelper.hasCloseDevice(MyApp.Companion.getInstance().getApplicationContext(), device.getDeviceId()));
                // Keeps the fields from the previous entry with the same id that a sync cannot
                // rebuild: signal, message count, SIM, net type, package and pay type. The bitmap
                // is overwritten just below.
                if (devices != null && !devices.isEmpty()) {
                    for (Device cached : devices) {
                        if (cached.getDeviceId().equals(device.getDeviceId())) {
                            device.setBitmap(cached.getBitmap());
                            device.setNetLevel(cached.getNetLevel());
                            device.setMsgCont(cached.getMsgCount());
                            device.setSimCardInfo(cached.getSimCardInfo());
                            device.setNetType(cached.getNetType());
                            device.setPackageId(cached.getPackageId());
                            device.setPayType(cached.getPayType());
                            break;
                        }
                    }
                }
                // The thumbnail path depends on the device and the logged-in account; if that file
                // does not exist the bitmap becomes null, which replaces any bitmap carried over.
                String savedPath = PathUtils.getSavedImagePath(
                        MyApp.Companion.getInstance().getApplicationContext(),
                        device.getDeviceId(),
                        PreferenceHelper.getLoginAccount(MyApp.Companion.getInstance().getApplicationContext()));
                if (!new File(savedPath).exists()) {
                    savedPath = null;
                }
                device.setBitmap(savedPath);
                // 在线设备排在列表前面
                if (device.getNet() == DeviceStatusEnum.OFFLINE.intValue() || device.getNet() == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                    newDevices.add(device);
                } else {
                    // Online devices are put at the front one by one, so they end up in reverse
                    // arrival order. For example, online A, online B, then offline C gives [B, A,
                    // C].
                    newDevices.add(0, device);
                }
                // RecordCalendarCache asks for each device id only once until its cache is
                // cleared.
                RecordCalendarCache.getInstance().requestCalendarForDevice(device.getDeviceId());
            }
            // Stores the new objects by id; ids that have left the group stay in the map.
            if (newDevices.size() != 0) {
                for (Device d : newDevices) {
                    devicesById.put(d.getDeviceId(), d);
                }
            }
            // The list is refilled in place, not replaced, so objects that hold it see the new
            // contents; no notification is sent here, because refreshAllDevices sends one.
            if (devices != null) {
                devices.clear();
            }
            devices.addAll(newDevices);
            DeviceListCache.saveDeviceList(MyApp.Companion.getInstance().getApplicationContext(), devices);
            HmSdk.Companion.getSdkInstance().subscribeDeviceWithDeviceList(subDevices);
        } else {
            // With no group devices, every entry is dropped, including cloud devices, until
            // requestIotDevices adds them back.
            devices.clear();
            notifyListeners(devices);
            DeviceListCache.saveDeviceList(MyApp.Companion.getInstance().getApplicationContext(), devices);
        }
        // Both branches end here, so cloud devices are always appended after the group devices.
        refreshAllDevices();
        requestIotDevices();
    }

    /**
     * Returns the live list, not a copy; getServerList returns the same object.
     */
    public ArrayList<Device> getDevices() {
        return devices;
    }

    /**
     * The same list as getDevices.
     */
    public ArrayList<Device> getServerList() {
        return devices;
    }

    /**
     * Listeners get the cached list before it is copied into devices. Entries are appended without
     * clearing or removing duplicates, so whatever is already in devices stays.
     */
    public List<Device> loadCachedDevices() {
        cachedDevices = DeviceListCache.loadDeviceList(MyApp.Companion.getInstance().getApplicationContext());
        if (cachedDevices != null && cachedDevices.size() != 0) {
            notifyListeners(cachedDevices);
            devices.addAll(cachedDevices);
            if (cachedDevices != null && cachedDevices.size() != 0) {
                for (Device d : cachedDevices) {
                    devicesById.put(d.getDeviceId(), d);
                }
            }
        }
        return cachedDevices;
    }

    public void removeListener(DeviceListListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sets the first device whose id matches the serial to ONLINE when status is 1, otherwise
     * OFFLINE. Listeners are notified even when nothing matched, but not when the list is empty.
     */
    public void updateDeviceStatus(IotStatuBean bean) {
        if (devices == null || devices.size() == 0) return;
        for (Device item : devices) {
            if (!item.getDeviceId().equals(bean.getDevice_sn())) continue;
            item.setNet((bean.getStatus() == 1 ? DeviceStatusEnum.ONLINE : DeviceStatusEnum.OFFLINE).intValue());
            break;
        }
        notifyListeners(devices);
    }
}
