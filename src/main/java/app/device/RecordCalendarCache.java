/*
 * Caches cloud-recording calendars by device id and works out how many days back to ask for from
 * that device's charge packages. requestCalendar sends at most one request per device id until
 * clearCache runs. Its start date is today minus getRetentionDays, and the SDK's list is kept in
 * calendarRecords only on success. Retention is the longest duration among the device's counted
 * packages in packagesByDevice, minus one day, and 30 when no package counts.
 */
package app.device;

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.callback.ICalendarCallback;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.util.DateUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 录像日历缓存：按设备ID保存云录像日历（key = deviceId）。
 */
public class RecordCalendarCache {

    private static RecordCalendarCache instance;

    /**
     * Charge packages by device id, read by getMaxPackageDays.
     */
    private LinkedHashMap<String, List<ChargePackageBean>> packagesByDevice = new LinkedHashMap<>();
    private LinkedHashMap<String, ChargePackageBean> cachedPackages = new LinkedHashMap<>();
    /**
     * Ids already requested; a failed request still stays here, so it is not retried until
     * clearCache.
     */
    private List<String> requestedDevices = new ArrayList<>();
    /**
     * Raw calendar lists by device id, filled only from successful responses.
     */
    private HashMap<String, List> calendarRecords = new HashMap<>();

    private RecordCalendarCache() {}

    public static RecordCalendarCache getInstance() {
        if (instance == null) {
            synchronized (RecordCalendarCache.class) {
                if (instance == null) {
                    instance = new RecordCalendarCache();
                }
            }
        }
        return instance;
    }

    /**
     * Package ids 8 and 9 never count toward retention.
     */
    private boolean isTerminalPackage(int packageId) {
        return packageId == 8 || packageId == 9;
    }

    /**
     * For example, a 30-day package gives 29, and a 3-day one gives 2. With no counted package, 0
     * from getMaxPackageDays becomes 30.
     */
    public int getRetentionDays(String deviceId) {
        int retentionDays = getMaxPackageDays(deviceId);
        if (retentionDays > 0) {
            return retentionDays - 1;
        }
        return 30;
    }

    /**
     * Clears calendars and requested ids so the next request fetches again; the package maps are
     * not touched.
     */
    public void clearCache() {
        if (calendarRecords != null) {
            calendarRecords.clear();
        }
        if (requestedDevices != null) {
            requestedDevices.clear();
        }
    }

    public LinkedHashMap<String, ChargePackageBean> getCachedPackages() {
        return cachedPackages;
    }

    /**
     * 获取设备当前生效套餐中最大的保留天数
     */
    public int getMaxPackageDays(String deviceId) {
        List<ChargePackageBean> packages = packagesByDevice.get(deviceId);
        if (packages == null || packages.size() == 0) {
            return 0;
        }
        // Only packages that are UNUSED, IN_EFFECT or PAUSE count, and terminal ids are skipped
        // even in those states.
        List<Integer> validPkgIds = new ArrayList<>();
        for (ChargePackageBean pkg : packages) {
            ChargeStatusEnum status = pkg.getStatus();
            if (status != ChargeStatusEnum.UNUSED && status != ChargeStatusEnum.IN_EFFECT && status != ChargeStatusEnum.PAUSE) continue;
            int pid = pkg.getPackageId();
            if (isTerminalPackage(pid)) continue;
            validPkgIds.add(pid);
        }
        if (validPkgIds.size() == 0) {
            return 0;
        }
        // The longest duration among the counted packages decides: ids 3 and 5 together give 30 days.
        int maxDays = 0;
        for (int pid : validPkgIds) {
            int days;
            switch (pid) {
                case 1: days = 3; break;
                case 2: days = 7; break;
                case 3: days = 30; break;
                case 5: days = 3; break;
                case 6: days = 7; break;
                case 7: days = 30; break;
                // Unknown ids map to 0 days, so a device whose counted packages are all unknown
                // ends with 0 and then 30 retention days.
                default: days = 0; break;
            }
            if (days > maxDays) {
                maxDays = days;
            }
        }
        return maxDays;
    }

    /**
     * 对单台设备发起录像日历请求（每台设备仅请求一次）
     *
     * @param deviceId 设备ID
     */
    public void requestCalendar(final String deviceId) {
        if (requestedDevices.contains(deviceId)){
            return;
        }
        requestedDevices.add(deviceId);
        int retentionDays = getRetentionDays(deviceId);
        // For example, 29 retention days gives a start date 29 days before today, formatted as
        // yyyy-MM-dd.
        Date dayBegin = DateUtils2.addDays(new Date(), -retentionDays);
        String startDate = DateUtils2.formatDate("yyyy-MM-dd", dayBegin);

        HmSdk.Companion.getSdkInstance().newMessageInstance()
                .getRecordCalender(deviceId, startDate, HMRecordTypeEnum.CLOUD_RECORD_TYPE, new ICalendarCallback() {
                    @Override
                    public void onSuccess(List list) {
                        calendarRecords.put(deviceId, list);
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
    }

    /**
     * Returns the live map; entries appear as responses arrive.
     */
    public HashMap<String, List> getCalendarRecords() {
        return calendarRecords;
    }

    public void requestCalendarForDevice(String deviceId) {
        RecordCalendarCache.getInstance().requestCalendar(deviceId);
    }
}
