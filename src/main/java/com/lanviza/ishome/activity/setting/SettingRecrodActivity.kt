/*
 * Lets the user edit two daily local-recording time windows for the current device and send them
 * to it. loadPolicies fills firstPolicy and secondPolicy from DeviceManager, building defaults for
 * any that is missing. It shows them as HH:mm labels with on/off switches. All four edges are
 * edited through one reusable wheel dialog, whose confirm handler writes seconds-since-midnight
 * back into the matching policy. Both policies must exist before any switch or picker handler
 * runs, because those handlers dereference them with !!. Saving passes both objects to
 * DeviceManager.setTimerPolicy, and SaveResultCallback finishes the screen with a result flag on
 * success.
 */
package com.lanviza.ishome.activity.setting

import com.lanviza.ishome.view.whellview.NumericWheelAdapter
import com.lanviza.ishome.view.whellview.OnWheelChangedListener
import com.lanviza.ishome.view.whellview.OnWheelClickListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import app.binding.RecordTimeBinding
import app.device.ResultCallback
import app.res.LayoutRes
import app.res.StringResources
import app.res.StyleRes
import app.res.ViewIds

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import com.hm.pass.utils.DeviceTimeRecordHelper
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.whellview.WheelView

class SettingRecrodActivity : BaseActivity<RecordTimeBinding>() {

    /**
     * First window, matched by DefaultPolicyIDEnum.CARD_RECORD_1; readable from outside so
     * SaveResultCallback can report whether any window is enabled. Its times are seconds since
     * midnight.
     */
    var firstPolicy: TimePolicyBean? = null
        private set
    /**
     * Second window, matched by CARD_RECORD_2, with the same units and rules as firstPolicy.
     */
    var secondPolicy: TimePolicyBean? = null
        private set
    /**
     * Built on the first showTimePicker call and reused afterwards; the four views below are
     * filled in at the same moment and stay null until then.
     */
    private var timePickerDialog: Dialog? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null

    /**
     * Created in initViews and released in onDestroy, so onDestroy relies on initViews having run.
     */
    private lateinit var recordHelper: DeviceTimeRecordHelper

    override fun initViews() {
        setTitle2(getString(StringResources.setting_record))
        recordHelper =
            DeviceTimeRecordHelper(device2?.deviceId ?: "", RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY, 4)
        // initData is called right after construction and before any policy is loaded.
        recordHelper.initData()
        // Must run before the switch listeners are attached: they dereference both policies with
        // !!. Attaching them afterwards also keeps the initial updateChecked calls in loadPolicies
        // from reaching these handlers.
        loadPolicies()

        // Shows or hides the first window's time row and stores the switch state in the policy;
        // nothing is sent until save.
        binding.cilTimeOne!!.setOnCheckedChangeListener { _, isChecked ->
            binding.llTimeOne!!.visibility = if (isChecked) View.VISIBLE else View.GONE
            firstPolicy!!.isOpenFlag = isChecked
        }

        binding.cilTimeTwo!!.setOnCheckedChangeListener { _, isChecked ->
            binding.llTimeTwo!!.visibility = if (isChecked) View.VISIBLE else View.GONE
            secondPolicy!!.isOpenFlag = isChecked
            // Switching the second window on while its end is 0 sets the end to 86400, a full day
            // in seconds, and refreshes the end label.
            if (isChecked && secondPolicy!!.endTime == 0) {
                secondPolicy!!.endTime = 86400
                binding.alarmEndTime?.text = DateUtils2.formatElapsedTime(secondPolicy!!.endTime)
            }
        }

        // Save sends both policy objects as they stand, enabled or not.
        setRightTextAndListener(getString(StringResources.btn_save)) {
            // The loading text and the upload happen only when canWakeDevice returns false;
            // otherwise the click does nothing here.
            if (!DeviceManager.getInstance().canWakeDevice(this, device2?.deviceId)) {
                messageBanner?.showLoadingText(getString(StringResources.loading))
                // The reply arrives in SaveResultCallback, which dismisses the loading text.
                DeviceManager.getInstance()
                    .setTimerPolicy(device2?.deviceId, firstPolicy, secondPolicy, SaveResultCallback(this))
            }
        }
    }

    override fun initData2() {
        // Each tap opens the shared picker for one of the four edges, pre-set from that edge's
        // current label.
        binding.alarmStartOne.setOnClickListener { showFirstStartPicker() }
        binding.alarmEndOne.setOnClickListener { showFirstEndPicker() }
        binding.alarmStart.setOnClickListener { showSecondStartPicker() }
        binding.alarmEnd.setOnClickListener { showSecondEndPicker() }
    }

    override fun createBinding(inflater: LayoutInflater): RecordTimeBinding =
        RecordTimeBinding.inflate(inflater)

    /**
     * Picks the two policies out of the device's stored list by policyId and ignores other ids; if
     * two entries share an id, the later one wins. Every entry must be a TimePolicyBean or the
     * cast throws.
     */
    fun loadPolicies() {
        DeviceManager.getInstance()
            .getLocalRecordTimerPolicies(device2?.deviceId).forEach { it as TimePolicyBean
                if (it.policyId == DefaultPolicyIDEnum.CARD_RECORD_1.intValue()) {
                    firstPolicy = it
                } else if (it.policyId == DefaultPolicyIDEnum.CARD_RECORD_2.intValue()) {
                    secondPolicy = it
                }
            }
        // A missing first window defaults to the whole day, 0 to 86399 seconds (00:00 to
        // 23:59:59), switched off.
        if (firstPolicy == null) {
            firstPolicy =
                TimePolicyBean().apply {
                    startTime = 0
                    endTime = 86399
                    policyId = DefaultPolicyIDEnum.CARD_RECORD_1.intValue()
                    isOpenFlag = false
                }
        }
        // With no stored second window, the first window is switched on and the second gets a
        // whole-day, switched-off default. So a device with neither window stored opens with the
        // first one enabled.
        if (secondPolicy == null) {
            firstPolicy?.isOpenFlag = true
            createDefaultSecondPolicy()
        }
        // From here both policies are non-null, and the switches, row visibility and four labels
        // mirror them.
        binding.cilTimeOne!!.updateChecked(firstPolicy?.isOpenFlag == true, false)
        binding.cilTimeTwo!!.updateChecked(secondPolicy?.isOpenFlag == true, false)
        binding.llTimeOne!!.visibility = if (firstPolicy?.isOpenFlag == true) View.VISIBLE else View.GONE
        binding.llTimeTwo!!.visibility = if (secondPolicy?.isOpenFlag == true) View.VISIBLE else View.GONE
        binding.alarmStartTimeOne!!.text =
            firstPolicy?.run { DateUtils2.formatElapsedTime(startTime) } ?: "00:00"
        binding.alarmEndTimeOne!!.text =
            firstPolicy?.run { DateUtils2.formatElapsedTime(endTime) } ?: "00:00"
        binding.alarmStartTime!!.text =
            secondPolicy?.run { DateUtils2.formatElapsedTime(startTime) } ?: "00:00"
        binding.alarmEndTime!!.text =
            secondPolicy?.run { DateUtils2.formatElapsedTime(endTime) } ?: "00:00"
    }

    /**
     * Same whole-day, disabled default as the first window, but with the CARD_RECORD_2 id.
     */
    private fun createDefaultSecondPolicy() {
        secondPolicy =
            TimePolicyBean().apply {
                startTime = 0
                endTime = 86399
                policyId = DefaultPolicyIDEnum.CARD_RECORD_2.intValue()
                isOpenFlag = false
            }
    }

    /**
     * Highlights this edge's marker; the dialog's dismiss listener clears all four markers.
     */
    fun showFirstEndPicker() {
        binding.viewRightOne?.isSelected = true
        pickTimeFromText(binding.alarmEndTimeOne!!, 1)
    }

    fun showFirstStartPicker() {
        binding.viewLeftOne?.isSelected = true
        pickTimeFromText(binding.alarmStartTimeOne!!, 0)
    }

    fun showSecondEndPicker() {
        binding.viewRight?.isSelected = true
        pickTimeFromText(binding.alarmEndTime!!, 3)
    }

    fun showSecondStartPicker() {
        binding.viewLeft?.isSelected = true
        pickTimeFromText(binding.alarmStartTime!!, 2)
    }

    /**
     * Reads the HH:mm label back into wheel positions. "08:30" gives hour 8, minute 30, and a
     * single part gives that hour with minute 0. An empty label drops to zero parts and gives
     * 00:00, as does text with three or more parts. Non-digit parts make toInt throw.
     */
    private fun pickTimeFromText(tv: TextView, type: Int) {
        val text = tv.text.toString()
        val pickup = text.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (2 == pickup.size) {
            showTimePicker(type, pickup[0].toInt(), pickup[1].toInt())
        } else if (1 == pickup.size) {
            showTimePicker(type, pickup[0].toInt(), 0)
        } else {
            showTimePicker(type, 0, 0)
        }
    }

    // type: 0/1 = start/end of the first policy, 2/3 = start/end of the second policy
    fun showTimePicker(type: Int, hour: Int, min: Int) {
        // The dialog and wheels are inflated only once; later calls reuse them and only reset the
        // listeners and wheel positions.
        if (timePickerDialog == null) {
            timePickerDialog = Dialog(this, StyleRes.func_custom_dialog)
            val view = View.inflate(this, LayoutRes.dialog_pickup_time, null)
            cancelView = view.findViewById<View>(ViewIds.cancle) as TextView
            confirmView = view.findViewById<View>(ViewIds.confirm) as TextView
            hourWheel = view.findViewById<View>(ViewIds.hour) as WheelView
            // Pushes each new wheel index into its NumericWheelAdapter and asks it to refresh; the
            // minute wheel does the same below.
            hourWheel?.addChangingListener { wheel, oldValue, newValue ->
                if (hourWheel?.viewAdapter != null) {
                    (hourWheel?.viewAdapter as NumericWheelAdapter).setCurrentIndex(newValue)
                    (hourWheel?.viewAdapter as NumericWheelAdapter).notifyDataChanged()
                }
            }
            // The hour wheel lists 0..23 and the minute wheel 0..59 as two-digit text, so
            // currentItem equals the hour or minute value itself.
            hourWheel?.setViewAdapter(NumericWheelAdapter(this, 0, 23, "%02d"))
            minuteWheel = view.findViewById<View>(ViewIds.mins) as WheelView
            minuteWheel?.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(
                    wheel: WheelView,
                    oldValue: Int,
                    newValue: Int
                ) {
                    if (minuteWheel?.viewAdapter != null) {
                        (minuteWheel?.viewAdapter as NumericWheelAdapter).setCurrentIndex(newValue)
                        (minuteWheel?.viewAdapter as NumericWheelAdapter).notifyDataChanged()
                    }
                }
            })
            minuteWheel?.setViewAdapter(NumericWheelAdapter(this, 0, 59, "%02d"))
            // Tapping an item scrolls that wheel to it; one listener serves both wheels.
            val mWheelListener: OnWheelClickListener = object : OnWheelClickListener {
                override fun onItemClicked(
                    wheel: WheelView,
                    itemIndex: Int
                ) {
                    wheel.setCurrentItem(itemIndex, true)
                }
            }
            hourWheel?.addClickingListener(mWheelListener)
            minuteWheel?.addClickingListener(mWheelListener)
            timePickerDialog!!.setContentView(view)
            timePickerDialog!!.setOwnerActivity(this)
            // Tapping outside closes the dialog without applying anything, the same as cancel.
            timePickerDialog!!.setCanceledOnTouchOutside(true)
        }
        // The click listeners are reassigned on every call so the confirm handler captures this
        // call's type. Setting them only inside the creation block would keep the first type
        // forever.
        cancelView!!.setOnClickListener {
            timePickerDialog!!.dismiss()
        }
        confirmView!!.setOnClickListener {
            // start_time is always the picked time in seconds (hour*3600 + minute*60). end_time is
            // a neighbour 10 minutes away, used only when the pick would cross the other edge.
            var start_time: Int
            var end_time: Int
            when (type) {
                // Second window start. 86340 is 23:59, the latest wheel value. Picking 09:00
                // (32400) while the end is 08:00 (28800) moves the end to 33000 (09:10). Picking
                // 23:55 caps the moved end at 86340. Picking 23:59 while the end is at or below it
                // makes both equal, so a toast is shown and the dialog stays open.
                2 -> {
                    start_time = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
                    end_time = if (start_time + 600 >= 86340) 86340 else start_time + 600
                    if (start_time >= secondPolicy!!.endTime) {
                        if (start_time == end_time) {
                            ToastUtils.showDefaultToast(
                                this@SettingRecrodActivity,
                                getString(StringResources.begintime_over_endtime)
                            )
                            return@setOnClickListener
                        }
                        secondPolicy!!.endTime = end_time
                        // The moved edge is formatted from seconds, while the picked edge's label
                        // is built from the wheel values.
                        binding.alarmEndTime?.text = DateUtils2.formatElapsedTime(secondPolicy!!.endTime)
                        binding.alarmStartTime!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        secondPolicy!!.startTime = start_time
                        timePickerDialog!!.dismiss()
                    } else {
                        // The pick is before the current end, so only the start changes.
                        binding.alarmStartTime!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        secondPolicy!!.startTime = start_time
                        timePickerDialog!!.dismiss()
                    }
                }
                // Handles type 3 and any other value outside 0..2. Picking 07:00 (25200) while the
                // start is 08:00 (28800) sets the end to 25200 and pulls the start back to 24600
                // (06:50). Picking 00:00 gives a neighbour clamped to 0 that equals the pick, so
                // it is rejected with a toast.
                !in 0..2 -> {
                    start_time = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
                    end_time =
                        if (start_time - 600 > 0) start_time - 600 else 0
                    if (start_time <= secondPolicy!!.startTime) {
                        if (start_time == end_time) {
                            ToastUtils.showDefaultToast(
                                this@SettingRecrodActivity,
                                getString(StringResources.begintime_over_endtime)
                            )
                            return@setOnClickListener
                        }
                        secondPolicy!!.startTime = end_time
                        binding.alarmEndTime!!.text = "${
                            String.format(
                                "%02d",
                                hourWheel!!.currentItem
                            )
                        }:${String.format("%02d", minuteWheel!!.currentItem)}"
                        secondPolicy!!.endTime = start_time
                        binding.alarmStartTime?.text = DateUtils2.formatElapsedTime(
                            secondPolicy!!.startTime
                        )
                        timePickerDialog!!.dismiss()
                    } else {
                        // The pick is strictly after the current start, so only the end changes.
                        binding.alarmEndTime!!.text = "${
                            String.format(
                                "%02d",
                                hourWheel!!.currentItem
                            )
                        }:${String.format("%02d", minuteWheel!!.currentItem)}"
                        secondPolicy!!.endTime = start_time
                        timePickerDialog!!.dismiss()
                    }
                }
                // Same rules as type 2, applied to the first window and its labels.
                0 -> {
                    start_time = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
                    end_time = if (start_time + 600 >= 86340) 86340 else start_time + 600
                    if (start_time >= firstPolicy!!.endTime) {
                        if (start_time == end_time) {
                            ToastUtils.showDefaultToast(
                                this@SettingRecrodActivity,
                                getString(StringResources.begintime_over_endtime)
                            )
                            return@setOnClickListener
                        }
                        firstPolicy!!.endTime = end_time
                        binding.alarmEndTimeOne?.text = DateUtils2.formatElapsedTime(firstPolicy!!.endTime)
                        binding.alarmStartTimeOne!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        firstPolicy!!.startTime = start_time
                        timePickerDialog!!.dismiss()
                    } else {
                        binding.alarmStartTimeOne!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        firstPolicy!!.startTime = start_time
                        timePickerDialog!!.dismiss()
                    }
                }
                // Same rules as the end-edge branch above, applied to the first window and its
                // labels.
                1 -> {
                    start_time = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
                    end_time =
                        if (start_time - 600 > 0) start_time - 600 else 0
                    if (start_time <= firstPolicy!!.startTime) {
                        if (start_time == end_time) {
                            ToastUtils.showDefaultToast(
                                this@SettingRecrodActivity,
                                getString(StringResources.begintime_over_endtime)
                            )
                            return@setOnClickListener
                        }
                        firstPolicy!!.startTime = end_time
                        binding.alarmEndTimeOne!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        firstPolicy!!.endTime = start_time
                        binding.alarmStartTimeOne?.text =
                            DateUtils2.formatElapsedTime(firstPolicy!!.startTime)
                        timePickerDialog!!.dismiss()
                    } else {
                        binding.alarmEndTimeOne!!.text =
                            "${String.format("%02d", hourWheel!!.currentItem)}:${
                                String.format(
                                    "%02d",
                                    minuteWheel!!.currentItem
                                )
                            }"
                        firstPolicy!!.endTime = start_time
                        timePickerDialog!!.dismiss()
                    }
                }
            }
        }
        // The wheels are positioned after the listeners are set, from the values pickTimeFromText
        // parsed.
        hourWheel!!.setCurrentItem(hour)
        minuteWheel!!.setCurrentItem(min)
        // Reset on every call; clears whichever edge marker was highlighted, whether the dialog
        // closes by confirm, cancel or an outside tap.
        timePickerDialog!!.setOnDismissListener {
            binding.viewLeftOne?.isSelected = false
            binding.viewRightOne?.isSelected = false
            binding.viewLeft?.isSelected = false
            binding.viewRight?.isSelected = false
        }
        // The dialog is shown first and then widened to the full display width. Any exception from
        // either step is caught and dropped, so it never reaches the caller.
        try {
            timePickerDialog?.show()
            val d: Display = windowManager.defaultDisplay
            val p = timePickerDialog?.window?.attributes
            p?.width = d.width
            timePickerDialog?.window?.attributes = p
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper created in initViews, after the base class teardown.
        recordHelper.release()
    }

    /**
     * Result handler for setTimerPolicy; it holds the activity so it can update and close it when
     * the device answers.
     */
    class SaveResultCallback(private val activity: SettingRecrodActivity) : ResultCallback {
        override fun onResult(responseCode: Int, msg: String?, data: Any?) {
            activity.messageBanner?.dismissLoading()
            // Code 0 is success. The screen then finishes with RESULT_OK and a NOTICE_BEAN boolean
            // that is true when either window is switched on. Other codes only clear the loading
            // text and leave the screen open.
            if (responseCode == 0) {
                val intent = Intent()
                val enable = (activity.firstPolicy?.isOpenFlag == true || activity.secondPolicy?.isOpenFlag == true)
                activity.setResult(Activity.RESULT_OK, intent.putExtra("NOTICE_BEAN", enable))
                activity.finish()
            }
        }
    }
}
