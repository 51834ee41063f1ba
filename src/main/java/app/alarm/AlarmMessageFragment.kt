package app.alarm

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DayAdapter
import app.adapter.DeviceAdapter
import app.adapter.EventAdapter
import app.binding.MessageBinding
import app.device.DeviceManager
import app.device.RecordCalendarCache
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResources
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.bean.MothDayBean
import com.lanviza.ishome.bean.boxiot.AlarmListBean
import com.lanviza.ishome.bean.boxiot.IotDateBean
import com.lanviza.ishome.util.AlarmEventType
import com.lanviza.ishome.util.CenterLinearLayoutManager
import com.lanviza.ishome.util.ClickThrottle
import com.lanviza.ishome.util.DeviceHelper
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.ThreadPoolHelper
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.AppConstants
import app.network.CmdMessage2
import java.util.Calendar
import java.util.Collections

class AlarmMessageFragment : BaseOrderFragment<MessageBinding>(), ResponseCallback {

    // ── State ────────────────────────────────────────────────────────────────
    private var dayAdapter: DayAdapter? = null
    /**
     * Index into accountDevices, where 0 is the "all devices" sentinel.
     */
    private var deviceAdapter: DeviceAdapter? = null
    private var selectedDeviceAxis = 0
    /**
     * Index into deviceList, where 0 is "all types".
     */
    private var selectedFilterAxis = 0
    /**
     * Tracks which header was tapped last: -1 before any tap, 0 for the device header, 1 for the
     * event-type header. Tapping the same header again toggles the panel, while tapping the other
     * header opens it.
     */
    private var tabState = -1

    /** All devices bound to the account (prepended with a sentinel entry). */
    private var accountDevices: List<Device>? = null
    private var eventAdapter: EventAdapter? = null

    /** All events fetched for the current date selection. */
    private val allDayEvents: MutableList<EventBean> = ArrayList()
    /** Day model list for the calendar strip. */
    private val calendarDayList: MutableList<MothDayBean> = ArrayList()
    private val iotEventsByDevice: MutableMap<String, Any> = LinkedHashMap()


    private var filteredEvents: List<EventBean>? = null
    private var selectedDay: String? = null
    /** Counts the device event list responses received; reset before each round of requests. */
    private var pendingDeviceRequests = 0
    /** Identifies the current round of device requests; responses from earlier rounds are ignored. */
    private var requestRound = 0
    private var isFirstLoad = false

    /** Static, localizable list shown in the event-type filter panel. */
    private val deviceList: List<Device> by lazy {
        listOf(
            Device(getString(StringResources.msg_all_type),       "", true,  ""),
            Device(getString(StringResources.msg_move_decationn), "", false, getString(StringResources.msg_move_decationn)),
            Device(getString(StringResources.msg_human_decationn),"", false, getString(StringResources.msg_human_decationn)),
            Device(getString(StringResources.audio_detection),    "", false, getString(StringResources.audio_detection)),
            Device(getString(StringResources.vovice_call),        "", false, getString(StringResources.vovice_call)),
            Device(getString(StringResources.alarm_iot),          "", false, getString(StringResources.alarm_iot))
        )
    }

    /** Set of calendar date strings that have cloud records. */
    private val availableDates: MutableSet<String> = LinkedHashSet()
    /** IDs of the devices with addType 6, queried through the cloud alarm API. */
    private val cloudDeviceIds: MutableList<String> = ArrayList()
    /** The remaining account devices, queried one by one through the SDK. */
    private val iotDevices: MutableList<Device> = ArrayList()

    // ── View helpers ─────────────────────────────────────────────────────────
    private val b get() = binding as MessageBinding

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    companion object {
        fun create() = AlarmMessageFragment()
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MessageBinding = MessageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val now = Calendar.getInstance()
        // Built in the unpadded "d-M" form so it matches the third MothDayBean field. For example,
        // the 5th of March gives "5-3".
        val todayKey = "${now[Calendar.DAY_OF_MONTH]}-${now[Calendar.MONTH] + 1}"

        dayAdapter = DayAdapter(mainActivity!!, calendarDayList, todayKey)
        b.monthText?.text = DateUtils2.getMonthOfYear(now[Calendar.MONTH])

        buildDayList(now)
        val centerLayoutManager = CenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        b.monthDayList.let { calendarStrip ->
            calendarStrip.adapter = dayAdapter
            calendarStrip.layoutManager = centerLayoutManager
        }

        dayAdapter?.setOnDayClickListener(object : DayAdapter.OnDayClickListener {
            override fun onDayClick(position: Int) {
                // Changing the day drops the loaded events and resets both filters to "all" before
                // the new day is loaded.
                allDayEvents.clear()
                if (mainActivity != null) {
                    (mainActivity as MainActivity).messageBanner!!.showLoadingText(getString(StringResources.loading))
                }

                b.let { vb ->
                    vb.messageText.text = getString(StringResources.msg_all_type)
                    selectedFilterAxis = 0
                    vb.deviceText.text  = getString(StringResources.msg_all_device)
                    selectedDeviceAxis  = 0

                    // Scrolls so that the tapped day is centered in the strip.
                    centerLayoutManager.smoothScrollToPosition(vb.monthDayList, RecyclerView.State(), position)

                    selectedDay = calendarDayList[position].time
                    // selectedDay splits into [year, month, day]. parts[1] is the 1-based month,
                    // and subtracting 1 gives the 0-based Calendar month that getMonthOfYear
                    // expects.
                    val parts = Regex("-").split(selectedDay!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val monthName = DateUtils2.getMonthOfYear(parts[1].toInt() - 1)
                    if (vb.monthText?.text != monthName) vb.monthText?.text = monthName
                }
                loadEventsForDays()
            }
        })

        deviceAdapter = DeviceAdapter(mainActivity!!, deviceList)
        b.popuMsg.rvMsgContent?.layoutManager = LinearLayoutManager(context)
        b.popuMsg.rvMsgContent?.adapter = deviceAdapter
        deviceAdapter?.setListener(object : DeviceAdapter.OnDeviceClickListener {
            override fun onDeviceClick(position: Int, message: Int, device: Device?) {
                if (mainActivity != null) {
                    (mainActivity as MainActivity).messageBanner!!.showLoadingText(getString(StringResources.loading))
                }
                b.let { vb ->
                    if (message == 2) {
                        // Event-type filter axis
                        selectedFilterAxis = position
                        vb.messageText.text = device?.deviceName
                    } else {
                        // Switching to a different device resets the event-type filter to "all".
                        // Picking the same device again keeps the current filter.
                        if (selectedDeviceAxis != position) {
                            selectedFilterAxis = 0
                            vb.messageText.text = getString(StringResources.msg_all_type)
                        }
                        vb.deviceText.text = device?.deviceName
                        selectedDeviceAxis = position
                    }
                    // Axis 0 in each list is the "all" entry. It has an empty deviceId or groupId,
                    // which filterEvents treats as "no constraint" for that axis.
                    filteredEvents = filterEvents(
                        accountDevices!![selectedDeviceAxis].deviceId,
                        deviceList[selectedFilterAxis].groupId
                    )
                    showEvents(filteredEvents)
                    vb.messageText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n), null
                    )
                    vb.deviceText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n), null
                    )
                    vb.messageText.setTextColor(context!!.resources.getColor(ColorRes.color_26))
                    vb.deviceText.setTextColor(context!!.resources.getColor(ColorRes.color_26))
                    vb.popuMsg.consMain.visibility = View.GONE
                }
            }
        })

        eventAdapter = EventAdapter(mainActivity!!, allDayEvents)
        // accountDevices may already be set when the view is built again, so the new adapter
        // receives it straight away.
        accountDevices?.let { eventAdapter?.setDevices(it) }
        b.videoList.let { list ->
            list.adapter = eventAdapter
            list.layoutManager = LinearLayoutManager(context)
        }
        eventAdapter?.notifyDataSetChanged()

        // Both refresh gestures go through ClickThrottle, so rapid repeats are ignored.
        b.refreshLayout.setOnRefreshListener { _ ->
            if (!ClickThrottle.isFastClick()) {
                reloadAll()
                (mainActivity as MainActivity?)!!.clearUnreadCount()
            }
        }
        b.refreshLayout.setOnLoadMoreListener { _ ->
            if (!ClickThrottle.isFastClick()) {
                onRefreshEnd()
            }
        }
    }

    override fun setupListeners() {
        b.let { vb ->
            vb.deviceMsgLayout.setOnClickListener { togglePanelTab() }
            vb.messageTypeLayout.setOnClickListener { toggleFilterTab() }
            vb.popuMsg.consMain.setOnClickListener { dismissFilterPanel() }
        }
    }

    // ── Networking ────────────────────────────────────────────────────────────
    /**
     * When [selectedDay] has records and there are [iotDevices], requests each device's events;
     * otherwise shows the events already loaded.
     */
    fun loadEvents() {
        // When selectedDay has no records, no SDK request is made. Whatever is already in
        // allDayEvents, such as cloud alarms, is filtered and shown as it is.
        if (availableDates.contains(selectedDay)) {
            if (iotDevices.size >= 1) {
                // The counter must be zeroed before the requests go out. Otherwise the equality
                // check in onEventsLoaded would never match this round.
                pendingDeviceRequests = 0
                requestRound++
                for (i in 0 until iotDevices.size) {
                    loadDeviceEvents(iotDevices[i].deviceId, selectedDay)
                }
            } else {
                showFilteredEvents()
            }
        } else {
            showFilteredEvents()
        }
    }

    private fun loadDeviceEvents(deviceId: String, date: String?) {
        queryEventsForDevice(deviceId, date)
    }

    /** Requests the event list of a single [deviceId] for [date] via the SDK. */
    fun queryEventsForDevice(deviceId: String, date: String?) {
        val round = requestRound
        DeviceSdkHelper.getInstance().getCloudEventList(deviceId, date) { errorCode, errorMsg, payload ->
            if (round == requestRound) onEventsLoaded(errorCode, errorMsg, payload)
        }
    }

    /**
     * Handles one device's event list response: alarm events are collected into [allDayEvents],
     * and once every device in [iotDevices] has answered the filtered list is shown.
     *
     * @param errorCode  0 on success
     * @param payload    [List]<[EventBean]> on success; ignored on failure
     */
    private fun onEventsLoaded(errorCode: Int, errorMsg: String?, payload: Any?) {
        // Every response is counted, whether it succeeded or failed, so the completion check below
        // is still reached when a device reports an error. The counter is reset to 0 before each
        // round of requests.
        pendingDeviceRequests++
        if (errorCode == 0) {
            val incomingEvents = payload as List<EventBean>
            // The first response to arrive while allDayEvents is empty is added without a cloudEid
            // check. Later responses go through the merge below.
            if (allDayEvents.size == 0) {
                for (event in incomingEvents) {
                    if (event.eventId == 100000 || event.eventId == 200002 || event.eventId == 200003
                            || event.eventId == 100001 || event.eventId == 103700 || event.eventId == 200002
                            || event.eventId == AlarmEventType.AUIDO_ALARM.value
                            || AppConstants.isAlarmEventId(event.eventId)
                    ) {
                        allDayEvents.add(event)
                    }
                }
            } else {
                for (event in incomingEvents) {
                    val alarmTypeMatch = event.eventId == 100000 || event.eventId == 100001 || event.eventId == 103700
                            || event.eventId == 200002 || event.eventId == 200003
                            || event.eventId == AlarmEventType.AUIDO_ALARM.value || AppConstants.isAlarmEventId(event.eventId)

                    // Only events whose id passes the same alarm-id test as the first-response
                    // branch are merged.
                    if (!alarmTypeMatch) continue
                    // Events with the same cloud id are removed, unless the response holds a single event
                    val iterator = allDayEvents.iterator()
                    // Dedup rule on cloudEid: a response with several events replaces every
                    // existing entry that has the same cloudEid. A response with exactly one event
                    // keeps the existing entry and drops the new one.
                    var keepCloudEvent = true
                    while (iterator.hasNext()) {
                        val existing = iterator.next()
                        if (event.cloudEid == existing.cloudEid) {
                            if (1 != incomingEvents.size) {
                                iterator.remove()
                            } else {
                                keepCloudEvent = false
                            }
                        }
                    }
                    if (keepCloudEvent) allDayEvents.add(event)
                }
            }
        }
        // The list is shown only once the count equals the size of iotDevices. This relies on each
        // device in the round answering exactly once.
        if (pendingDeviceRequests == iotDevices.size) {
            filteredEvents = filterEvents(
                accountDevices!![selectedDeviceAxis].deviceId,
                deviceList[selectedFilterAxis].groupId
            )
            showEvents(filteredEvents)
            if (mainActivity != null) {
                (mainActivity as MainActivity).messageBanner!!.dismissLoading()
            }
        }
    }

    override fun onError() {
        // Without loaded record days the failed request was the days request, so the cached days are used.
        if (availableDates.isEmpty()) loadDaysFromDevices()
        loadEvents()
    }

    override fun onResult(action: String, payload: CmdMessage2) {
        Log.e("info", "========$action $payload")
        when (action) {
            "KEY_ALARM_EVENT_DAYS" -> {
                val dateResponse = JsonUtils.fromJson(payload.toString(), IotDateBean::class.java)
                // When the cloud days response is missing, fails or is empty, the record days come
                // from the cache instead, and loading continues through the SDK devices.
                if (dateResponse == null || dateResponse.code != 0 || dateResponse.data == null || dateResponse.data.size == 0) {
                    loadDaysFromDevices()
                    loadEvents()
                } else {
                    loadDaysFromResponse(dateResponse.data)
                }
            }
            "KEY_ALARM_LIST" -> {
                val alarmResponse = JsonUtils.fromJson(payload.toString(), AlarmListBean::class.java)
                if (alarmResponse != null && alarmResponse.code == 0 && alarmResponse.data != null && alarmResponse.data.size != 0) {
                    alarmResponse.data.forEach { item ->
                        allDayEvents.add(EventBean().apply {
                            eventId    = item.appCode
                            deviceId   = item.sn
                            createTime = DateUtils2.formatTimestamp(DateUtils2.DATE_TIME_PATTERN, item.createTime)
                            // Alarms from the cloud API carry an ioTType of -1.
                            ioTType    = -1
                        })
                    }
                }
                // loadEvents runs even when the alarm list is empty or failed, so events from the
                // SDK devices are still fetched.
                loadEvents()
            }
        }
    }

    // ── Logic ────────────────────────────────────────────────────────────────
    /** Resets the refresh layout after a load has finished. */
    private fun finishRefresh() {
        b.let { vb ->
            vb.refreshLayout.finishRefresh()
            vb.refreshLayout.finishLoadMore()
        }
    }

    /** Called when the list is pulled up to load more. */
    fun onRefreshEnd() {
        finishRefresh()
    }

    /** Re-fetches events for the currently selected date and resets the refresh layout. */
    fun reloadAll() {
        if (mainActivity != null) {
            (mainActivity as MainActivity).messageBanner!!.showLoadingText(getString(StringResources.loading))
        }
        loadEvents()
        finishRefresh()
    }

    /** Without cloud devices builds the record days from the cache and loads events; otherwise asks the cloud API. */
    private fun loadRecordDays() {
        if (cloudDeviceIds.isEmpty()) {
            loadDaysFromDevices()
            loadEvents()
        } else {
            requestAlarmDays()
        }
    }

    /** Requests the days with alarms of the last 30 days for [cloudDeviceIds]. */
    private fun requestAlarmDays() {
        val instance = Calendar.getInstance()
        // Both bounds are in epoch seconds. Going back 29 days and counting today gives 30 days,
        // the same window as the calendar strip.
        val endTime = instance.time.time / 1000
        instance.add(Calendar.DATE, -29)
        val startTime = instance.time.time / 1000
        CloudApi(this).getAlarmDays(cloudDeviceIds, startTime, endTime)
    }

    /** Re-populates [calendarDayList] for the 30-day window ending at [cal]. */
    private fun buildDayList(cal: Calendar) {
        calendarDayList.clear()
        // This moves the caller's Calendar 29 days back and then forward through the loop, so cal
        // ends one day after the day it started on.
        cal.add(Calendar.DATE, -29)
        for (i in 1..30) {
            // Each day is stored in two key forms: "d-M" without padding, which DayAdapter
            // compares against todayKey, and zero-padded "yyyy-MM-dd", which is used for
            // selectedDay and the record lookups.
            calendarDayList.add(MothDayBean(
                DateUtils2.getMonthOfYear(cal[Calendar.MONTH]),
                cal[Calendar.DAY_OF_MONTH].toString(),
                "${cal[Calendar.DAY_OF_MONTH]}-${cal[Calendar.MONTH] + 1}",
                "${cal[Calendar.YEAR]}-${String.format("%02d", cal[Calendar.MONTH] + 1)}-${String.format("%02d", cal[Calendar.DAY_OF_MONTH])}"
            ))
            cal.add(Calendar.DATE, 1)
        }
        // The last entry in the strip is today, so it is scrolled to and selected by default.
        b.monthDayList.smoothScrollToPosition(calendarDayList.size - 1)
        dayAdapter?.setSelectedIndex(calendarDayList.size - 1)
    }

    /**
     * Clears the loaded events and requests the selected day's alarms through the cloud API;
     * without cloud devices goes straight to [loadEvents].
     */
    private fun loadEventsForDays() {
        if (mainActivity != null) {
            (mainActivity as MainActivity).messageBanner!!.showLoadingText(getString(StringResources.loading))
        }
        allDayEvents.clear()
        // Resets the response counter for the round started by this day's load.
        pendingDeviceRequests = 0
        requestRound++
        if (cloudDeviceIds.isNotEmpty()) {
            // selectedDay uses the yyyy-MM-dd form, so the strings combine into full date-times.
            // The millis are divided by 1000 and sent as seconds.
            val startTime = DateUtils2.parseDateTimeToMillis("$selectedDay 00:00:00")
            val endTime   = DateUtils2.parseDateTimeToMillis("$selectedDay 24:00:00")
            CloudApi(this).getAlarmList(
                (startTime / 1000).toString(),
                (endTime / 1000).toString(),
                cloudDeviceIds, "",
                DeviceSdkHelper.getInstance().userId
            )
        } else {
            loadEvents()
        }
    }

    /** Pushes the filtered event list into the RecyclerView and resets the refresh layout. */
    private fun updateEvents(events: List<EventBean>) {
        eventAdapter?.setEvents(events.toMutableList())
        eventAdapter?.notifyDataSetChanged()
        // Scrolls back to the top after the list contents change.
        b.videoList.smoothScrollToPosition(0)
        finishRefresh()
        if (mainActivity != null) {
            (mainActivity as MainActivity).messageBanner!!.dismissLoading()
        }
    }

    /** Shows the list instead of the empty view and fills it with [events]. */
    private fun showList(events: List<EventBean>) {
        b.refreshLayout?.visibility = View.VISIBLE
        b.emptyMsgLayout?.visibility = View.GONE
        updateEvents(events)
    }

    /** Sorts the list of events on a background thread and switches to the UI thread for display. */
    private fun sortAndShow(events: List<EventBean>) {
        // The sort works in place on the list it is given. Callers pass the fresh list from
        // filterEvents, so allDayEvents keeps its order.
        Collections.sort(events) { e1, e2 -> compareByDateTimeDesc(e1, e2) }
        mainActivity!!.runOnUiThread { showList(events) }
    }

    /**
     * Shows [events] sorted newest-first. When the list is null/empty shows the empty view
     * and dismisses the loading dialog.
     */
    private fun showEvents(events: List<EventBean>?) {
        if (events == null || events.size == 0) {
            b.let { vb ->
                vb.refreshLayout.visibility = View.GONE
                vb.emptyMsgLayout.visibility = View.VISIBLE
            }
            if (mainActivity != null) {
                (mainActivity as MainActivity).messageBanner!!.dismissLoading()
            }
        } else {
            // The sort runs on a pool thread. sortAndShow then switches back to the UI thread to
            // touch the views.
            ThreadPoolHelper.execute { sortAndShow(events) }
        }
    }

    /** Dismisses the loading dialog and shows [allDayEvents] filtered by the current selection. */
    private fun showFilteredEvents() {
        if (mainActivity != null) {
            (mainActivity as MainActivity).messageBanner!!.dismissLoading()
        }
        showEvents(filterEvents(
            accountDevices?.get(selectedDeviceAxis)?.deviceId ?: "",
            deviceList[selectedFilterAxis].groupId
        ))
    }

    /** Comparator: later [EventBean.createTime] sorts first (descending). */
    private fun compareByDateTimeDesc(lhs: EventBean, rhs: EventBean): Int = when {
        // Newer createTime sorts first. Equal times compare as 0, so their relative order is left
        // to the sort.
        DateUtils2.parseDateTimeToLong(lhs.createTime) > DateUtils2.parseDateTimeToLong(rhs.createTime) -> -1
        DateUtils2.parseDateTimeToLong(lhs.createTime) < DateUtils2.parseDateTimeToLong(rhs.createTime) -> 1
        else -> 0
    }

    /**
     * Returns events from [allDayEvents] that match the given filter.
     * Each of [deviceId] and [eventTag] may be empty to mean "no constraint" for that axis.
     * When both are empty, every event in [allDayEvents] is returned unfiltered.
     */
    private fun filterEvents(deviceId: String, eventTag: String): List<EventBean> {
        val result: MutableList<EventBean> = ArrayList()
        // With no events loaded, an empty list is returned for any filter.
        if (allDayEvents.size == 0) return result
        // Both axes at "all" return a copy of every event, so callers never receive allDayEvents
        // itself.
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(eventTag)) {
            result.addAll(allDayEvents)
            return result
        }
        // The three conditions exclude one another, so each event is added at most once.
        for (event in allDayEvents) {
            if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(eventTag)
                && DeviceHelper.getEventDescription(context!!, event) == eventTag
            ) result.add(event)
            if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(eventTag)
                && event.deviceId == deviceId
            ) result.add(event)
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(eventTag)
                && event.deviceId == deviceId
                && DeviceHelper.getEventDescription(context!!, event) == eventTag
            ) result.add(event)
        }
        return result
    }

    /**
     * Populates [accountDevices] with the supplied device list, prepended with a sentinel
     * "ALL DEVICES" entry, and splits the devices into [cloudDeviceIds] (addType == 6)
     * and [iotDevices]. Resets all position state and reloads the record days.
     */
    private fun applyDevices(selectedDevice: Device?, deviceList: List<Device>?, date: String) {
        accountDevices = ArrayList<Device>().also { newDevices ->
            newDevices.clear()
            // deviceList must not be null here, because `!!` throws on null.
            newDevices.addAll(deviceList!!)
            cloudDeviceIds.clear()
            iotDevices.clear()
            deviceList.forEach { device ->
                if (device.addType == 6) cloudDeviceIds.add(device.deviceId)
                else iotDevices.add(device)
            }
            // The "all devices" sentinel is inserted at index 0 after the split, so it never lands
            // in cloudDeviceIds or iotDevices. Every real device moves up one index.
            newDevices.add(0, Device(context!!.getString(StringResources.msg_all_device), "", true, ""))
            eventAdapter?.setDevices(newDevices)
            b.let { vb ->
                vb.messageText.text = getString(StringResources.msg_all_type)
                selectedFilterAxis  = 0
                if (selectedDevice != null) {
                    vb.deviceText.text = selectedDevice.deviceName
                    for (i in deviceList.indices) {
                        if (selectedDevice.deviceId == deviceList[i].deviceId) {
                            // The +1 skips the sentinel at index 0 of accountDevices. For example,
                            // deviceList[2] becomes axis 3.
                            selectedDeviceAxis = i + 1
                            break
                        }
                    }
                } else {
                    vb.deviceText.text = getString(StringResources.msg_all_device)
                    selectedDeviceAxis = 0
                }
            }

        }
        // Record days and events from the previous device set are dropped before the new days are loaded.
        availableDates.clear()
        allDayEvents.clear()
        b.videoList?.smoothScrollToPosition(0)
        loadRecordDays()
    }

    /** Marks the first load as done and applies the device list. */
    private fun delayedApplyDevices(selectedDevice: Device?, deviceList: List<Device>?, date: String) {
        isFirstLoad = true
        applyDevices(selectedDevice, deviceList, date)
    }

    /** Marks the first load as done and applies the device list; posted when calendar records are cached. */
    private fun delayedApplyDevicesFast(selectedDevice: Device?, deviceList: List<Device>?, date: String) {
        isFirstLoad = true
        applyDevices(selectedDevice, deviceList, date)
    }

    /** Highlights the item at [position] in [list] as selected and clears all others; shows the panel, or toggles it when [showPanel] is false. */
    private fun updateSelectionState(position: Int, deviceType: Int, showPanel: Boolean, list: List<Device>?) {
        // Only the item at position is marked selected, and every other item is cleared.
        if (list != null) { for (idx in list.indices) list[idx].setSelect(idx == position) }
        deviceAdapter?.let { adapter ->
            adapter.setDevices(list)
            adapter.setSelectedIndex(deviceType)
            adapter.notifyDataSetChanged()
        }
        b.let { vb ->
            vb.popuMsg.consMain.visibility = if (showPanel) View.VISIBLE else if (vb.popuMsg.consMain.isShown) View.GONE else View.VISIBLE
        }
        deviceAdapter?.notifyDataSetChanged()
    }

    // ── UI actions ────────────────────────────────────────────────────────────
    /** Opens or closes the device picker panel. */
    fun togglePanelTab() {
        b.messageText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n), null
        )
        if (tabState == 0) {
            b.let { vb ->
                vb.deviceText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    if (vb.popuMsg.consMain.isShown) context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n)
                    else context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowup_n),
                    null
                )
                vb.deviceText.setTextColor(
                    if (vb.popuMsg.consMain.isShown) context!!.resources.getColor(ColorRes.color_26)
                    else context!!.resources.getColor(ColorRes.main_color)
                )
            }
            updateSelectionState(selectedDeviceAxis, 1, false, accountDevices)
        } else {
            b.deviceText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowup_n), null
            )
            b.messageText.setTextColor(context!!.resources.getColor(ColorRes.color_26))
            b.deviceText.setTextColor(context!!.resources.getColor(ColorRes.main_color))
            updateSelectionState(selectedDeviceAxis, 1, true, accountDevices)
        }
        tabState = 0
    }

    /** Toggles the event-type filter panel for [selectedFilterAxis]. */
    fun toggleFilterTab() {
        b.deviceText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n), null
        )
        if (tabState == 1) {
            b.let { vb ->
                vb.messageText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    if (vb.popuMsg.consMain.isShown) context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowdown_n)
                    else context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowup_n),
                    null
                )
                vb.messageText.setTextColor(
                    if (vb.popuMsg.consMain.isShown) context!!.resources.getColor(ColorRes.color_26)
                    else context!!.resources.getColor(ColorRes.main_color)
                )
            }
            updateSelectionState(selectedFilterAxis, 2, false, deviceList)
        } else {
            b.let { vb ->
                vb.deviceText?.setTextColor(context!!.resources.getColor(ColorRes.color_26))
                vb.messageText?.setTextColor(context!!.resources.getColor(ColorRes.main_color))
                vb.messageText?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, context!!.resources.getDrawable(DrawableResources.alarmmessage_icon_arrowup_n), null
                )
            }
            updateSelectionState(selectedFilterAxis, 2, true, deviceList)
        }
        tabState = 1
    }

    /** Hides the filter panel if it is currently visible (tapping the transparent mask layer). */
    fun dismissFilterPanel() {
        if (b.popuMsg.consMain.isShown) {
            b.let { vb -> vb.popuMsg.consMain.visibility = View.GONE }
        }
    }

    /**
     * Shows the loading dialog and applies [deviceList] after a delay: 3 s while no calendar
     * records are cached, otherwise 2 s on the first call and none afterwards.
     */
    fun onDaySelected(selectedDevice: Device?, deviceList: List<Device>?, date: String) {
        val dates = RecordCalendarCache.getInstance().getCalendarRecords()
        if (mainActivity != null) {
            (mainActivity as MainActivity).messageBanner!!.showLoadingText(getString(StringResources.loading))
        }
        // With no cached calendar records the delay is always 3 s. With records it is 2 s until
        // isFirstLoad is set, and 0 afterwards.
        if (dates.size == 0) {
            b.monthDayList.postDelayed({
                delayedApplyDevices(selectedDevice, deviceList, date)
            }, 3000)
        } else {
            b.monthDayList.postDelayed({
                delayedApplyDevicesFast(selectedDevice, deviceList, date)
            }, if (isFirstLoad) 0L else 2000L)
        }
    }

    /** Rebuilds the calendar strip, marking the days found in the cached calendar records. */
    private fun loadDaysFromDevices() {
        val cal = Calendar.getInstance()
        selectedDay = DateUtils2.getDay()
        cal.add(Calendar.DATE, -29)
        val dates = RecordCalendarCache.getInstance().getCalendarRecords()
        for ((key, value) in dates!!.entries) {
            val device = DeviceManager.getInstance().getDevice(key.toString())
            // Cached record days are ignored for devices with packageId 0 and for 4G devices.
            if (device.packageId == 0 || DeviceSdkHelper.getInstance().is4GDevice(device.deviceId)) continue
            // Only cache values that are lists are used. Any other value is skipped.
            val dayList = value as? List<String> ?: continue
            availableDates.addAll(dayList)
        }
        // Today is always marked as having records, so selecting it triggers the SDK requests.
        availableDates.add(DateUtils2.getDay())
        calendarDayList.clear()
        repeat(30) {
            val monthName = DateUtils2.getMonthOfYear(cal[Calendar.MONTH])
            val dayOfMonth = cal[Calendar.DAY_OF_MONTH].toString()
            val bean = MothDayBean(monthName, dayOfMonth, "${cal[Calendar.DAY_OF_MONTH]}-${cal[Calendar.MONTH] + 1}", "${cal[Calendar.YEAR]}-${String.format("%02d", cal[Calendar.MONTH] + 1)}-${String.format("%02d", cal[Calendar.DAY_OF_MONTH])}")
            if (availableDates.contains(bean.time)) bean.isHasRecord = true
            else bean.isHasRecord = false
            calendarDayList.add(bean)
            cal.add(Calendar.DATE, 1)
        }
        b.monthDayList.smoothScrollToPosition(calendarDayList.size - 1)
        dayAdapter?.setSelectedIndex((calendarDayList.size - 1))
    }

    /** Marks the days returned by the cloud API and the cached record days, then loads the selected day's events. */
    private fun loadDaysFromResponse(availableDateStrings: List<String>) {
        val cal = Calendar.getInstance()
        selectedDay = DateUtils2.getDay()
        cal.add(Calendar.DATE, -29)
        availableDates.addAll(availableDateStrings)
        val dates = RecordCalendarCache.getInstance().getCalendarRecords()
        Log.e("info", "==========setMonthDay$dates")
        for ((key, value) in dates!!.entries) {
            val device = DeviceManager.getInstance().getDevice(key.toString())
            if (device.packageId == 0 || DeviceSdkHelper.getInstance().is4GDevice(device.deviceId)) continue
            val dayList = value as? List<String> ?: continue
            availableDates.addAll<String>(dayList)
        }
        val today = DateUtils2.getDay(DateUtils2.DATE_PATTERN)
        availableDates.add(today)
        calendarDayList.clear()
        repeat(30) {
            val monthName = DateUtils2.getMonthOfYear(cal[Calendar.MONTH])
            val dayOfMonth = cal[Calendar.DAY_OF_MONTH].toString()
            val bean = MothDayBean(monthName, dayOfMonth, "${cal[Calendar.DAY_OF_MONTH]}-${cal[Calendar.MONTH] + 1}", "${cal[Calendar.YEAR]}-${String.format("%02d", cal[Calendar.MONTH] + 1)}-${String.format("%02d", cal[Calendar.DAY_OF_MONTH])}")
            if (availableDates.contains(bean.time)) bean.isHasRecord = true
            else bean.isHasRecord = false
            calendarDayList.add(bean)
            cal.add(Calendar.DATE, 1)
        }
        b.monthDayList?.smoothScrollToPosition(calendarDayList.size - 1)
        dayAdapter?.setSelectedIndex((calendarDayList.size - 1))
        // Unlike loadDaysFromDevices, this path goes on to request the selected day's cloud
        // alarms, which in turn calls loadEvents.
        loadEventsForDays()
    }
}
