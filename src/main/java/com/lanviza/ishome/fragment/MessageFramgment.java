/*
 * Shows a month of alarm events for the user's devices: a horizontal strip of the last 30 days, a
 * device and event-type picker panel, and a pull-to-refresh list. Picking a day runs loadDay,
 * which first asks the viewer SDK for each device's cloud image list and, once all have answered,
 * asks AppConfig for each device's events. pendingRequestCount counts answers in both rounds, and
 * each round ends when it reaches deviceList.size() - 1. Events are merged into eventList,
 * filtered by the selected device and type into currentEvents, sorted by SortEventsTask and shown
 * through showAlarmList. initViews must run before setupDeviceList or loadDay, since those use the
 * adapters it builds.
 */
package com.lanviza.ishome.fragment;

import a8.AppConfig;
import a8.EventTypeUtils;
import a8.NoticeUtils;
import a8.PlayLimitUtils;
import a8.ThreadUtils;
import a8.TimeFormat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.adapter.AlarmAdapter;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.MothDayBean;
import com.lanviza.ishome.util.CenterLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s7.DayAdapter;
import s7.DetailAdapter;

import t6.RefreshLayout;
import t7.BaseFragment;

import y7.DeviceManager;
import y7.LoginManager;

public class MessageFramgment extends BaseFragment {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.srl_content_msg)
    public SmartRefreshLayout srlContent;
    @BindView(R.id.rv_msg_detail)
    public RecyclerView rvMsgDetail;
    @BindView(R.id.rv_alarm_content)
    public RecyclerView rvAlarmContent;
    @BindView(R.id.tv_day)
    public TextView tvMonth;
    @BindView(R.id.tv_device)
    public TextView tvDevice;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.ll_content_detail)
    public View llContentDetail;
    @BindView(R.id.re_content_msg)
    public RelativeLayout reContentMsg;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.system_notice)
    public View systemNotice;

    private DayAdapter dayAdapter;
    private DetailAdapter detailAdapter;
    private List<String> dayLabels = new ArrayList<>();
    /**
     * Which picker tab was last opened: 0 for devices, 1 for event types. Starting at -1 means the
     * first click on either tab takes the branch that forces the panel open.
     */
    private int selectedTab = -1;
    /**
     * The 30 day entries, oldest first, rebuilt in place by fillRecentDays and loadDayRecords; the
     * last index is today.
     */
    private List<MothDayBean> dayList = new ArrayList<>();
    /**
     * Events merged from every device for the loaded day; loadDay clears it before each new round,
     * and it is passed to AlarmAdapter's constructor in initViews.
     */
    private List<EventBean> eventList = new ArrayList<>();
    private AlarmAdapter alarmAdapter;
     /**
      * Image names keyed by deviceId + "_" + image time, filled by queryCloudImages and handed to
      * AlarmAdapter.
      */
     protected Map<String, String> cloudImageNames = new HashMap<>();
    /**
     * Latest filtered view of eventList. filterEvents always builds a new list, so sorting this
     * list leaves eventList's order untouched.
     */
    private List<EventBean> currentEvents;
    /**
     * Counts answered requests in the current round. A round is done when the count equals
     * deviceList.size() - 1, the number of real devices, because index 0 is the all-devices entry.
     */
    private int pendingRequestCount = 0;
    private Context context;
    /**
     * Event-type picker entries built in initViews; index 0 is the all-types entry, and
     * selectedTypeIndex points into this list.
     */
    public List<Device> typeList;
   Activity activity;


    /**
     * Index into deviceList, so 0 means all devices and real devices start at 1.
     */
    private int selectedDeviceIndex;
    private int selectedTypeIndex;
    private List<Device> deviceList;
    /**
     * Set once a device list has been applied; later loadDeviceAlarms calls then use a 0 ms delay
     * instead of 2000 ms.
     */
    private boolean deviceListLoaded;
    /**
     * Days in year-MM-dd form that have records on some usable device. loadDayRecords fills it and
     * loadDay reads it; before loadDayRecords runs it is empty, so every day shows no records.
     */
    private Set<String> daysWithRecords = new HashSet<>();

    /**
     * Ends the image round. It returns until every real device has answered, then resets the
     * counter for the event round, gives the adapter the image map, and queries events for devices
     * 1 to size - 1. Example: with three real devices deviceList.size() is 4, so the third answer
     * (count 3) starts the event queries.
     */
    private void requestRemainingDevices(String day) {
        if (pendingRequestCount != deviceList.size() - 1) return;
        pendingRequestCount = 0;
        alarmAdapter.setImageUrlMap(cloudImageNames);
        for (int i = 1; i < deviceList.size(); i++) {
            queryDevice(deviceList.get(i).getDeviceId(), day);
        }
    }
    private void finishRefreshing() {
        srlContent.b();
        srlContent.r();
    }


    /**
     * Handles a click in the picker panel. Type 2 comes from the event-type panel, since
     * updateSelectedPanel is given 2 for typeList and 1 for deviceList. Choosing a different
     * device resets the type to index 0.
     */
    private void onTypeOrDeviceSelected(int position, int type, Device device) {
        if (g() != null) {
            ((MainActivity) g()).loadingDialog.show(J(R.string.loading));
        }
        if (type == 2) {
            selectedTypeIndex = position;
            tvMsg.setText(device.getDeviceName());
        } else {
            if (selectedDeviceIndex != position) {
                selectedTypeIndex = 0;
                tvMsg.setText(J(R.string.msg_all_type));
            }
            tvDevice.setText(device.getDeviceName());
            selectedDeviceIndex = position;
        }

        Device selectedDevice = deviceList.get(selectedDeviceIndex);
        Device selectedType = typeList.get(selectedTypeIndex);
        // When a specific device is chosen together with the type whose group id is the
        // msg_move_decationn string, the list is shown empty instead of filtered. Both branches
        // then restore the arrows and colors of the two tabs and close the panel.
        if (!TextUtils.isEmpty(selectedDevice.getDeviceId()) &&
                selectedType.getGroupId().equals(J(R.string.msg_move_decationn))) {
            if (g() != null) {
                ((MainActivity) g()).loadingDialog.dismiss();
            }
            if (alarmAdapter != null) {
                showEvents(null);
            }

            tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
            tvMsg.setTextColor(context.getResources().getColor(R.color.color_26));
            tvDevice.setTextColor(context.getResources().getColor(R.color.color_26));
            llContentDetail.setVisibility(View.GONE);
        } else {
            // Filtering works on the events already in memory, so a picker change sends no new
            // request.
            currentEvents = filterEvents(
                    deviceList.get(selectedDeviceIndex).getDeviceId(),
                    typeList.get(selectedTypeIndex).getGroupId());
            showEvents(currentEvents);

            tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
            tvMsg.setTextColor(context.getResources().getColor(R.color.color_26));
            tvDevice.setTextColor(context.getResources().getColor(R.color.color_26));
            llContentDetail.setVisibility(View.GONE);
        }
    }
    /**
     * Selecting a day resets both pickers to index 0 before loading, so the new day starts with
     * all devices and all types.
     */
    private void onDaySelected(CenterLinearLayoutManager lm, int dayPosition) {
        if (g() != null) {
            ((MainActivity) g()).loadingDialog.show(J(R.string.loading));
        }
        tvMsg.setText(J(R.string.msg_all_type));
        selectedTypeIndex = 0;
        tvDevice.setText(J(R.string.msg_all_type));
        selectedDeviceIndex = 0;
        loadDay(dayList.get(dayPosition).getTime());
        lm.smoothScrollToPosition(rvContent, new RecyclerView.State(), dayPosition);
    }
    /**
     * Handles one device's answer in the event round. The counter goes up even on a non-zero error
     * code, so a failed device still lets the round finish. Only events whose id is one of the
     * five listed are kept.
     */
    private void onEventsReceived(int errorCode, String message, Object data) {
        pendingRequestCount++;

        if (errorCode == 0) {
            // The first answer of a round fills the empty list without checking for duplicates.
            if (eventList.size() == 0) {
                for (EventBean eventBean : (List<EventBean>) data) {
                    if (eventBean.getEventId() == 100000 ||
                            eventBean.getEventId() == 200002 ||
                            eventBean.getEventId() == 200003 ||
                            eventBean.getEventId() == 100001 ||
                            eventBean.getEventId() == 103700) {

                        eventList.add(eventBean);
                    }
                }
            } else {
                for (EventBean remoteEvent : (List<EventBean>) data) {
                    if (remoteEvent.getEventId() == 100000 ||
                            remoteEvent.getEventId() == 100001 ||
                            remoteEvent.getEventId() == 103700 ||
                            remoteEvent.getEventId() == 200002 ||
                            remoteEvent.getEventId() == 200003) {

                        // Checks each local event that has the same cloud id. If this answer holds
                        // more than one event, the local copy is removed and the remote one is
                        // added. If it holds exactly one, the remote event is dropped and the
                        // local copy is kept.
                        boolean shouldAdd = true;
                        Iterator<EventBean> iterator = eventList.iterator();
                        while (iterator.hasNext()) {
                            EventBean localEvent = iterator.next();
                            if (remoteEvent.getCloudEid().equals(localEvent.getCloudEid())) {
                                if ((1) != ((List<EventBean>) data).size()) {
                                    iterator.remove();
                                    continue;
                                }
                                shouldAdd = false;
                            }
                        }
                        if (shouldAdd) {
                            eventList.add(remoteEvent);
                        }
                    }
                }
            }
        }

        // The last answer of the round filters by the current picks and shows the result.
        if (pendingRequestCount == deviceList.size() - 1) {
            currentEvents = filterEvents(
                    deviceList.get(selectedDeviceIndex).getDeviceId(),
                    typeList.get(selectedTypeIndex).getGroupId());
            showEvents(currentEvents);
        }
    }

    /**
     * When PlayLimitUtils.canPlay() returns true the refresh is ignored. Otherwise the selected
     * day is reloaded and the activity, cast to MainActivity, reloads as well.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (PlayLimitUtils.canPlay()) {
            return;
        }
        reloadSelectedDay();
        ((MainActivity) activity).reloadMain();
    }

    /**
     * Load-more fetches nothing. Unless PlayLimitUtils.canPlay() returns true, it only calls
     * finishLoading.
     */
    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        if (PlayLimitUtils.canPlay()) {
            return;
        }
        finishLoading();
    }


    /**
     * Both delay paths of loadDeviceAlarms end here. Each marks the device list as loaded before
     * building it.
     */
    private void applyDeviceListFirstTime(Device initialDevice, List devices, String initialDate) {
        deviceListLoaded = true;
        setupDeviceList(initialDevice, devices, initialDate);
    }

    private void applyDeviceList(Device initialDevice, List devices, String initialDate) {
        deviceListLoaded = true;
        setupDeviceList(initialDevice, devices, initialDate);
    }
    /**
     * Runs on the UI thread from ShowSortedListTask with an already sorted list. It swaps the
     * adapter's list and, as the last step of a load, dismisses MainActivity's loadingDialog when
     * g() is not null.
     */
    final void showAlarmList(List<EventBean> events) {
        srlContent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        alarmAdapter.setEventList(events);
        alarmAdapter.notifyDataSetChanged();
        rvAlarmContent.l1(0);
        finishRefreshing();
        if (g() != null) {
            ((MainActivity) g()).loadingDialog.dismiss();
        }
    }
    /**
     * A null or empty list shows the empty view at once. Any other list is handed to
     * SortEventsTask through ThreadUtils.runAsync and sorted before it is displayed.
     */
    private void showEvents(List<EventBean> events) {
        if (events == null || events.size() == 0) {
            srlContent.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (g() != null) {
                ((MainActivity) g()).loadingDialog.dismiss();
            }
        } else {
             ThreadUtils.runAsync(new SortEventsTask(this, events));
        }
    }
    /**
     * An empty deviceId or eventCode leaves that field unfiltered; with both empty, all of
     * eventList is copied. Types are matched by comparing EventTypeUtils.typeResolver's result for
     * each event with eventCode. A new list is returned in every case, and it is empty when
     * eventList is empty.
     */
    private List<EventBean> filterEvents(String deviceId, String eventCode) {
        List<EventBean> filtered = new ArrayList<>();
        if (eventList == null || eventList.size() == 0) {
            return filtered;
        }

        boolean hasDevice = !TextUtils.isEmpty(deviceId);
        boolean hasType = !TextUtils.isEmpty(eventCode);

        if (!hasDevice && !hasType) {
            filtered.addAll(eventList);
            return filtered;
        }
        if (!hasDevice && hasType) {
            for (EventBean event : eventList) {
                if (EventTypeUtils.typeResolver.resolveType(context, event).equals(eventCode)) {
                    filtered.add(event);
                }
            }
        }
        if (hasDevice && !hasType) {
            for (EventBean event : eventList) {
                if (event.getDeviceId().equals(deviceId)) {
                    filtered.add(event);
                }
            }
        }
        if (hasDevice && hasType) {
            for (EventBean event : eventList) {
                if (event.getDeviceId().equals(deviceId)
                        && EventTypeUtils.typeResolver.resolveType(context, event).equals(eventCode)) {
                    filtered.add(event);
                }
            }
        }

        return filtered;
    }

    /**
     * Rebuilds the day strip with record flags and replaces deviceList with the given devices plus
     * an all-devices entry at index 0. It then resets the type to all types, picks the initial
     * device and loads initialDate. An initial device found at devices index i becomes
     * selectedDeviceIndex i + 1 because of the inserted entry.
     */
    private void setupDeviceList(Device initialDevice, List<Device> devices, String initialDate) {
        loadDayRecords();

        deviceList = new ArrayList<>();
        deviceList.clear();
        deviceList.addAll(devices);
        if (devices != null) {
            deviceList.add(0, new Device(context.getString(R.string.msg_all_device), "", true, ""));
        }
        alarmAdapter.setDeviceList(deviceList);

        tvMsg.setText(J(R.string.msg_all_type));
        selectedTypeIndex = 0;
        if (initialDevice != null) {
            tvDevice.setText(initialDevice.getDeviceName());
            for (int i = 0; i < devices.size(); i++) {
                if (initialDevice.getDeviceId().equals(devices.get(i).getDeviceId())) {
                    selectedDeviceIndex = i + 1;
                    break;
                }
            }
        } else {
            tvDevice.setText(J(R.string.msg_all_device));
            selectedDeviceIndex = 0;
        }

        loadDay(initialDate);
        if (rvAlarmContent != null) {
            rvAlarmContent.l1(0);
        }
    }

    /**
     * Builds the 30 day entries from 29 days ago through today and marks each day whose key is in
     * daysWithRecords. Only devices with a non-zero package id that AppConfig does not report as
     * disabled add their days from LoginManager's alarm map.
     */
    private void loadDayRecords() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -29);

        HashMap deviceAlarmMap = LoginManager.getInstance().getDeviceAlarmMap();
        daysWithRecords = new HashSet<>();
        Iterator iterator = deviceAlarmMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Device device = DeviceManager.getInstance().getDevice((String) entry.getKey());
            if (device.getPackageId() == 0 || AppConfig.getInstance().isDeviceDisabled(device.getDeviceId())) {
                continue;
            }
            daysWithRecords.addAll((Collection) entry.getValue());
        }
        // Adding TimeFormat.allDeviceTag() makes loadDay accept that value; both query methods
        // also let that value pass their device checks.
        daysWithRecords.add(TimeFormat.allDeviceTag());

        if (dayList != null) {
            dayList.clear();
        }
        // The calendar starts 29 days back, so the 30th entry is today and the last index is
        // selected. Month and day are zero-padded into the yyyy-MM-dd form that loadDay splits.
        for (int i = 1; i <= 30; i++) {
            MothDayBean mothDayBean = new MothDayBean(
                    TimeFormat.monthName(cal.get(Calendar.MONTH)),
                    String.valueOf(cal.get(Calendar.DATE)),
                    cal.get(Calendar.DATE) + "-" + (cal.get(Calendar.MONTH) + 1),
                    cal.get(Calendar.YEAR) + "-" + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", cal.get(Calendar.DATE)));
            if (daysWithRecords.contains(mothDayBean.getTime())) {
                mothDayBean.setHasRecord(true);
            } else {
                mothDayBean.setHasRecord(false);
            }
            dayList.add(mothDayBean);
            cal.add(Calendar.DATE, 1);
        }

        rvContent.l1(dayList.size() - 1);
        dayAdapter.setSelectedPosition(dayList.size() - 1);
    }



    /**
     * Marks only entry selectedPos as selected and gives the list and panelType (1 for devices, 2
     * for types) to detailAdapter. With visible false the panel toggles, which handles a second
     * click on the same tab; with true it is forced open.
     */
    private void updateSelectedPanel(int selectedPos, int panelType, boolean visible, List<Device> dataSource) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (i == selectedPos) {
                dataSource.get(i).setSelect(true);
            } else {
                dataSource.get(i).setSelect(false);
            }
        }
        detailAdapter.setData(dataSource);
        detailAdapter.setSelectedKind(panelType);
        if (!visible) {
            llContentDetail.setVisibility(llContentDetail.isShown() ? View.GONE : View.VISIBLE);
        } else {
            llContentDetail.setVisibility(View.VISIBLE);
        }
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void D0() {
        super.D0();
        // The system-notice bar is visible only while NoticeUtils reports notifications as off.
        systemNotice.setVisibility(!NoticeUtils.isNotificationEnabled(context) ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the two-round load for one day given as yyyy-MM-dd. The second dash-separated part is
     * the month, so 03 gives month index 2 for the month label. A day not in daysWithRecords, or a
     * device list with no real device (size below 2), clears the list and shows it empty without
     * sending any request.
     */
    public void loadDay(String day) {
        String[] dayParts = day.split("-");
        int monthValue = Integer.parseInt(dayParts[1]) - 1;
        String monthName = TimeFormat.monthName(monthValue);
        if (!tvMonth.getText().equals(monthName)) {
            tvMonth.setText(monthName);
        }

        if (!daysWithRecords.contains(day)) {
            if (eventList != null) {
                eventList.clear();
            }
            showEvents(null);
            return;
        }
        if (deviceList == null || deviceList.size() < 2) {
            showEvents(null);
            return;
        }
        // Resets the list and the counter before the image round; each of the size - 1 real
        // devices then answers once through queryCloudImages.
        if (eventList != null) {
            eventList.clear();
            pendingRequestCount = 0;
        }
        for (int i = 1; i < deviceList.size(); i++) {
            queryCloudImages(deviceList.get(i).getDeviceId(), day);
        }
    }


    /**
     * Asks AppConfig for one device's events only when the device has a non-zero package id and is
     * not disabled, or when date is the all-device tag. Any other device counts as answered at
     * once, so the round can still reach deviceList.size() - 1. If that was the last answer, the
     * list is shown from what was gathered.
     */
    public void queryEvents(String deviceId, String date) {
        Device device = DeviceManager.getInstance().getDevice(deviceId);
        if ((device.getPackageId() != 0 &&
                !AppConfig.getInstance().isDeviceDisabled(device.getDeviceId())) ||
                date.equals(TimeFormat.allDeviceTag())) {
            AppConfig.getInstance().loadEvents(deviceId, date, (errorCode, message, data) -> {
                onEventsReceived(errorCode, message, data);
            });
        } else {
            pendingRequestCount++;
            if (pendingRequestCount == deviceList.size() - 1) {
                currentEvents = filterEvents(deviceList.get(selectedDeviceIndex).getDeviceId(), typeList.get(selectedTypeIndex).getGroupId());
                showEvents(currentEvents);
            }
        }
    }





    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }


    public static MessageFramgment newInstance() {
        return new MessageFramgment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Reloads whichever day dayAdapter has selected; loadDay does not reset the current device and
     * type picks.
     */
    public void reloadSelectedDay() {
        if (g() != null) {
            ((MainActivity) g()).loadingDialog.show(J(R.string.loading));
        }
        String selectedDay = dayList.get(dayAdapter.getSelectedPosition()).getTime();
        loadDay(selectedDay);
        finishRefreshing();
    }

    /**
     * First round of a day load for one device. The same checks as in queryEvents decide whether
     * the SDK is asked for the device's cloud image list. Success, error and a skipped device each
     * add one to the counter and call requestRemainingDevices, which starts the event round after
     * the last answer.
     */
    private void queryCloudImages(String deviceId, String dateStr) {
        Device device = DeviceManager.getInstance().getDevice(deviceId);
        if ((device.getPackageId() != 0 &&
                !AppConfig.getInstance().isDeviceDisabled(device.getDeviceId())) ||
                dateStr.equals(TimeFormat.allDeviceTag())) {
            ZJViewerSdk.getInstance().newImageInstance(deviceId).getCloudImageList(dateStr,
                    new IImageListCallback() {
                        @Override
                        public void onSuccess(List<ImageBean> imageBeans) {
                            pendingRequestCount++;
                            if (cloudImageNames == null) {
                                cloudImageNames = new HashMap<>();
                            }
                            for (ImageBean image : imageBeans) {
                                // Keys look like deviceId_imageTime and map to the image name. The
                                // map is never cleared, so entries from earlier days stay in it.
                                cloudImageNames.put(deviceId + "_" + image.getImageTime(),
                                        image.getImageName());
                            }
                            requestRemainingDevices(dateStr);
                        }

                        @Override
                        public void onError(int errorCode) {
                            pendingRequestCount++;
                            requestRemainingDevices(dateStr);
                        }
                    });
        } else {
            pendingRequestCount++;
            requestRemainingDevices(dateStr);
        }
    }


    /**
     * Builds the same 30 day entries as loadDayRecords but leaves the record flags unset, and ends
     * with today selected. cal is changed by this call: it ends one day after where it started.
     */
    private void fillRecentDays(Calendar cal) {
        if (dayList != null) {
            dayList.clear();
        }
        cal.add(Calendar.DATE, -29);
        for (int i = 1; i <= 30; i++) {
            dayList.add(new MothDayBean(
                    TimeFormat.monthName(cal.get(Calendar.MONTH)),
                    String.valueOf(cal.get(Calendar.DATE)),
                    cal.get(Calendar.DATE) + "-" + (cal.get(Calendar.MONTH) + 1),
                    cal.get(Calendar.YEAR) + "-" + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", cal.get(Calendar.DATE))));
            cal.add(Calendar.DATE, 1);
        }
        rvContent.l1(dayList.size() - 1);
        dayAdapter.setSelectedPosition(dayList.size() - 1);

    }
    /**
     * Shows the loading dialog, then applies the device list through rvContent.postDelayed. The
     * delay is 3000 ms when the alarm map is empty, 2000 ms on the first call that has data, and 0
     * ms once a list has been applied.
     */
    public void loadDeviceAlarms(Device initialDevice, List<Device> devices, String initialDate) {
        HashMap deviceAlarmMap = LoginManager.getInstance().getDeviceAlarmMap();
        if (g() != null) {
            ((MainActivity) g()).loadingDialog.show(J(R.string.loading));
        }
        if (deviceAlarmMap.size() == 0) {
            rvContent.postDelayed(() ->
                            applyDeviceListFirstTime(initialDevice, devices, initialDate),
                    3000L);
        } else {
            rvContent.postDelayed(() ->
                            applyDeviceList(initialDevice, devices, initialDate),
                    deviceListLoaded ? 0 : 2000L);
        }
    }

    /**
     * A click on the panel background closes it.
     */
    @OnClick({R.id.ll_content_detail})
    public void setDetail() {
        if (llContentDetail.isShown()) {
            llContentDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Device tab. A second click on this tab toggles the panel and flips its arrow and color to
     * match. A click coming from the type tab resets the type tab's color and forces the panel
     * open with the device list.
     */
    @OnClick({R.id.tv_device})
    public void setDevice() {
        tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
        if (selectedTab == 0) {
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, llContentDetail.isShown() ? context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n) : context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n), null);
            tvDevice.setTextColor(llContentDetail.isShown() ? context.getResources().getColor(R.color.color_26) : context.getResources().getColor(R.color.main_color));
            updateSelectedPanel(selectedDeviceIndex, 1, false, deviceList);
        } else {
            tvDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, llContentDetail.isShown() ? context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n) : context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n), null);
            tvMsg.setTextColor(context.getResources().getColor(R.color.color_26));
            tvDevice.setTextColor(llContentDetail.isShown() ? context.getResources().getColor(R.color.main_color) : context.getResources().getColor(R.color.main_color));
            updateSelectedPanel(selectedDeviceIndex, 1, true, deviceList);
        }
        selectedTab = 0;
    }

    /**
     * Type tab, mirroring setDevice. A second click toggles the panel, and a click coming from the
     * device tab forces it open with typeList.
     */
    @OnClick({R.id.tv_msg})
    public void setMssageType() {
        tvDevice.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n), null);
        if (selectedTab == 1) {
            tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, llContentDetail.isShown() ? context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowdown_n) : context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n), null);
            tvMsg.setTextColor(llContentDetail.isShown() ? context.getResources().getColor(R.color.color_26) : context.getResources().getColor(R.color.main_color));
            updateSelectedPanel(selectedTypeIndex, 2, false, typeList);
        } else {
            tvDevice.setTextColor(context.getResources().getColor(R.color.color_26));
            tvMsg.setTextColor(context.getResources().getColor(R.color.main_color));
            tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, llContentDetail.isShown() ? context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n) : context.getResources().getDrawable(R.drawable.alarmmessage_icon_arrowup_n), null);
            updateSelectedPanel(selectedTypeIndex, 2, true, typeList);
        }
        selectedTab = 1;
    }


    @Override
    public void initViews() {
        // Three event types: all types first, then the two detection types, whose group ids are
        // their own label strings.
        typeList = new ArrayList<Device>() {
            {
                add(new Device(J(R.string.msg_all_type), "", true, ""));
                add(new Device(J(R.string.msg_move_decationn), "", false, J(R.string.msg_move_decationn)));
                add(new Device(J(R.string.msg_human_decationn), "", false, J(R.string.msg_human_decationn)));
            }
        };
        Calendar cal = Calendar.getInstance();
        String currentDay = cal.get(Calendar.DATE) + "-" + (cal.get(Calendar.MONTH) + 1);
        // dayAdapter must exist before fillRecentDays runs, because fillRecentDays sets its
        // selected position.
        dayAdapter = new DayAdapter(context, dayList, currentDay);
        tvMonth.setText(TimeFormat.monthName(cal.get(Calendar.MONTH)));
        fillRecentDays(cal);
        CenterLinearLayoutManager layoutManager = new CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvContent.setAdapter(dayAdapter);
        rvContent.setLayoutManager(layoutManager);
        dayAdapter.setOnDayClickListener(index -> onDaySelected(layoutManager, index));

        detailAdapter = new DetailAdapter(context, typeList);
        rvMsgDetail.setLayoutManager(new LinearLayoutManager(context));
        rvMsgDetail.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener((position, type, device) -> onTypeOrDeviceSelected(position, type, device));

        // deviceList is passed to the adapter only if it was already built; otherwise
        // setupDeviceList sets it later.
        alarmAdapter = new AlarmAdapter(context, eventList);
        alarmAdapter.setImageUrlMap(cloudImageNames);
        if (deviceList != null) {
            alarmAdapter.setDeviceList(deviceList);
        }
        rvAlarmContent.setAdapter(alarmAdapter);
        rvAlarmContent.setLayoutManager(new LinearLayoutManager(context));
        alarmAdapter.notifyDataSetChanged();
        srlContent.K(refreshLayout -> onRefreshRequested(refreshLayout));
        srlContent.J(refreshLayout -> onLoadMoreRequested(refreshLayout));
    }

    private void queryDevice(String deviceId, String day) {
        queryEvents(deviceId, day);
    }

    @Override
    public void initData() {

    }

    public void finishLoading() {
        finishRefreshing();
    }

    @OnClick(R.id.system_notice)
    public void systemNotice() {
        NoticeUtils.openNotificationSettings(context);
    }
}
