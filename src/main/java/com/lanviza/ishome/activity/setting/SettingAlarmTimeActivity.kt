/*
 * Lets the user edit an alarm policy's notification window: its start time, its end time and the
 * weekdays it repeats on. initViews takes the policy from the launching intent and edits only the
 * first event in its list, so every handler reads and writes that one shared event. The start and
 * end rows open one reusable hour/minute wheel dialog, whose confirm button writes the chosen time
 * into the event and works out again whether the window crosses midnight. The date row starts
 * SensitivityActivity, and the mask it returns replaces the weekday flags. Save returns the edited
 * event to the caller.
 */
package com.lanviza.ishome.activity.setting

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.AlarmTimeBinding
import app.res.R
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DateUtils2
import com.lanviza.ishome.view.whellview.WheelView
import com.lanviza.ishome.view.whellview.NumericWheelAdapter
import com.lanviza.ishome.view.whellview.OnWheelChangedListener
import com.lanviza.ishome.view.whellview.OnWheelClickListener
/**
 * 设置->应用报警通知时间设置Activity
 */
class SettingAlarmTimeActivity : BaseActivity<AlarmTimeBinding>() {


    private var alarmPolicy: AlarmPolicyBean? = null
    /**
     * The handlers use this with !!, so they rely on initViews having found a non-null first
     * event; if it did not, they throw NullPointerException.
     */
    private var policyEvent: PolicyEventBean? = null

    /**
     * The dialog and its views are built on the first showTimePicker call and are then reused for
     * both start and end times.
     */
    private var pickerDialog: Dialog? = null
    private var hourWheel: WheelView? = null
    private var minuteWheel: WheelView? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null

    override fun createBinding(inflater: LayoutInflater): AlarmTimeBinding {
        return AlarmTimeBinding.inflate(inflater)
    }

    override fun initViews() {
        alarmPolicy = intent.getParcelableExtra("ALARM_INFO")
        setTitle2(getString(R.string.alarm_time))
        policyEvent = alarmPolicy?.policyEventList?.get(0)
        // pickStartTime and pickEndTime later split this text on ':' and parse the first two parts
        // as hour and minute.
        binding.alarmStartTime?.text = DateUtils2.formatElapsedTime(policyEvent!!.startTime)
        binding.alarmEndTime?.text = DateUtils2.formatElapsedTime(policyEvent!!.endTime)
        // A start later than the end means the window runs past midnight; for example, a start of
        // 79200 (22:00) and an end of 21600 (06:00) show the next-day marker.
        binding.tvOtherDay?.visibility =
            if (policyEvent!!.startTime > policyEvent!!.endTime) View.VISIBLE else View.GONE

        updateRepeatLabel()

        // The caller gets the edited event, not the whole policy, under "ALARM_POLICY_BEAN".
        setRightTextAndListener(getString(R.string.btn_save)) {
            setResult(
                Activity.RESULT_CANCELED,
                Intent().putExtra("ALARM_POLICY_BEAN", policyEvent)
            )
            finish()
        }
    }

    override fun initData2() {
        binding.alarmStart.setOnClickListener { pickStartTime() }
        binding.alarmEnd.setOnClickListener { pickEndTime() }
        binding.cilDate.setOnClickListener { openWeekPicker() }
    }

    // weekFlag: bit 0 = Monday ... bit 6 = Sunday
    private fun updateRepeatLabel() {
        // Day names are joined for each set bit, in order from Monday to Sunday; for example,
        // weekFlag 0x05 gives the Monday and Wednesday names.
        var weekDay: String = (if ((policyEvent!!.weekFlag and 0x1) != 0) getString(R.string.setting_alarm_notifications_mon) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x2) != 0) getString(R.string.setting_alarm_notifications_tue) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x4) != 0) getString(R.string.setting_alarm_notifications_wed) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x8) != 0) getString(R.string.setting_alarm_notifications_thu) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x10) != 0) getString(R.string.setting_alarm_notifications_fri) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x20) != 0) getString(R.string.setting_alarm_notifications_sat) else "")
        weekDay += (if ((policyEvent!!.weekFlag and 0x40) != 0) getString(R.string.setting_alarm_notifications_sun) else "")
        // Removes one trailing comma, if the last day name ends with one.
        if (weekDay.endsWith(",")) weekDay = weekDay.substring(0, weekDay.length - 1)
        // A mask of 0x7F or more, meaning all seven bits set, shows the every-day text in place of
        // the list.
        binding.cilDate?.setTvValue(if (policyEvent!!.weekFlag >= 0x7F) getString(R.string.every_day) else weekDay)
    }

    fun openWeekPicker() {
        // Sends the current mask as "DEVICE_SENSITIVITY" with the type "alarm_time"; request code
        // 32 is the one onActivityResult checks for.
        startActivityForResult(
            Intent(this, SensitivityActivity::class.java)
                .putExtra("DEVICE_SENSITIVITY", policyEvent?.weekFlag)
                .putExtra("DEVICE_BASE_TYPE", "alarm_time"),
            32
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent leaves the weekday mask as it was.
        data ?: return
        when (requestCode) {
            32 -> {
                // If the extra is missing, the mask becomes 0, which clears every day.
                policyEvent!!.weekFlag = data.getIntExtra("DEVICE_SENSITIVITY", 0)
                updateRepeatLabel()
            }
        }
    }

    fun pickStartTime() {
        binding.viewLeft?.isSelected = true
        val time = binding.alarmStartTime!!.text.toString()
        // For example, "07:30" gives hour 7 and minute 30; text that is not numeric throws
        // NumberFormatException.
        val hour = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
        val minute = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()

        // openType 0 means the start time and 1 means the end time; the confirm handler uses it to
        // choose which field to write.
        showTimePicker(0, hour, minute)
    }

    fun pickEndTime() {
        binding.viewRight?.isSelected = true
        val time = binding.alarmEndTime!!.text.toString()
        val hour = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
        val minute = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()

        showTimePicker(1, hour, minute)
    }

    fun showTimePicker(openType: Int, hour: Int, minute: Int) {
        if (pickerDialog == null) {
            pickerDialog = Dialog(this, R.style.func_custom_dialog)
            val contentView = View.inflate(this, R.layout.dialog_pickup_time, null)
            cancelView = contentView.findViewById<View>(R.id.cancle) as TextView
            confirmView = contentView.findViewById<View>(R.id.confirm) as TextView
            hourWheel = contentView.findViewById<View>(R.id.hour) as WheelView
            // Keeps the adapter's current index in step with the wheel position, so the selected
            // item redraws.
            hourWheel?.addChangingListener(OnWheelChangedListener { view, viewId, newValue ->
                if (hourWheel?.viewAdapter != null) {
                    (hourWheel?.viewAdapter as NumericWheelAdapter).setCurrentIndex(newValue)
                    (hourWheel?.viewAdapter as NumericWheelAdapter).notifyDataChanged()
                }
            })
            // The range starts at 0, so a wheel's item index equals its hour or minute value; the
            // code uses currentItem directly as that value.
            hourWheel?.setViewAdapter(NumericWheelAdapter(this, 0, 23, "%02d"))

            minuteWheel = contentView.findViewById<View>(R.id.mins) as WheelView
            minuteWheel?.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(
                    view: WheelView,
                    viewId: Int,
                    newValue: Int
                ) {
                    if (minuteWheel?.viewAdapter != null) {
                        (minuteWheel?.viewAdapter as NumericWheelAdapter).setCurrentIndex(newValue)
                        (minuteWheel?.viewAdapter as NumericWheelAdapter).notifyDataChanged()
                    }
                }
            })
            minuteWheel?.setViewAdapter(NumericWheelAdapter(this, 0, 59, "%02d"))
            // Tapping a visible item scrolls the wheel to that item.
            val mOnWheelClickListener = OnWheelClickListener { wheel, itemIndex -> wheel.scrollToItem(itemIndex, true) }
            hourWheel?.addClickingListener(mOnWheelClickListener)
            minuteWheel?.addClickingListener(mOnWheelClickListener)
            pickerDialog?.setContentView(contentView)
            pickerDialog?.setOwnerActivity(this)
            pickerDialog?.setCanceledOnTouchOutside(true)
        }
        // These listeners are set again on every call so that the confirm closure sees the current
        // openType.
        cancelView!!.setOnClickListener { pickerDialog?.dismiss() }
        confirmView!!.setOnClickListener {
            pickerDialog?.dismiss()
            // times are stored as seconds since midnight
            if (openType == 0) {
                binding.alarmStartTime!!.text =
                    String.format("%02d", hourWheel!!.currentItem) + ":" + String.format(
                        "%02d",
                        minuteWheel!!.currentItem
                    )
                // For example, 07:30 gives 7*3600 + 30*60 = 27000.
                policyEvent!!.startTime = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
            } else {
                binding.alarmEndTime!!.text =
                    String.format("%02d", hourWheel!!.currentItem) + ":" + String.format(
                        "%02d",
                        minuteWheel!!.currentItem
                    )
                policyEvent!!.endTime = hourWheel!!.currentItem * 3600 + minuteWheel!!.currentItem * 60
            }
            binding.tvOtherDay!!.visibility =
                if (policyEvent!!.startTime > policyEvent!!.endTime) View.VISIBLE else View.GONE
            // spanFlag matches the next-day marker; equal start and end times count as not
            // spanning midnight.
            policyEvent!!.spanFlag = (policyEvent!!.startTime > policyEvent!!.endTime)
        }

        // Sets the wheels to the time parsed from the label, so the dialog opens on the current
        // value.
        hourWheel!!.currentItem = hour
        minuteWheel!!.currentItem = minute
        // Clears the row highlight set by pickStartTime or pickEndTime on every dismissal, whether
        // by confirm, cancel or a touch outside.
        pickerDialog?.setOnDismissListener {
            binding.viewLeft?.isSelected = false
            binding.viewRight?.isSelected = false
        }
        try {
            pickerDialog?.show()
            // After showing, the dialog window is widened to the full display width; any exception
            // while showing or resizing is caught and ignored.
            val display = windowManager.defaultDisplay
            val layoutParams = pickerDialog?.window?.attributes
            layoutParams?.width = display.width
            pickerDialog?.window?.attributes = layoutParams
        } catch (e: Exception) {
        }
    }
}
