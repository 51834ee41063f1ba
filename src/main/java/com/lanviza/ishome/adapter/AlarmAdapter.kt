/*
 * Shows alarm events in a RecyclerView, one adapter_alarm row per event, with a type icon and
 * label, the device name, the time of day and a cloud snapshot. Each bind looks up a snapshot URL
 * in imageUrlMap by device id and event time, allowing five seconds of drift. That result decides
 * whether the detail label shows and whether a tap opens AlarmDetialActivity. Callers set
 * deviceList and imageUrlMap before rows bind.
 */
package com.lanviza.ishome.adapter

import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DateUtils2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.lanviza.ishome.R
import com.lanviza.ishome.activity.AlarmDetialActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.view.CustomAngleImageView

class AlarmAdapter(private val context: Context, list: List<EventBean>?) : RecyclerView.Adapter<AlarmAdapter.AlarmHolder?>() {
    /**
     * Own copy of the constructor's list, so later changes to the caller's list do not show here;
     * null gives an item count of zero.
     */
    var eventList: List<EventBean>? = null
    var deviceList: List<Device>? = null
    /**
     * Keys have the form deviceId_time; a null or empty map means no event has a snapshot.
     */
    var imageUrlMap: Map<String, String>? = null
    /**
     * Loads through GlideImageManager when a URL is found; otherwise it sets the list placeholder
     * drawable directly, and a null view is skipped.
     */
    fun loadEventImage(context: Context, event: EventBean, view: CustomAngleImageView?, resId: Int) {
        val imageUrl: String? = findEventImage(event.deviceId, event.createTime)
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageManager.getInstance().requestCloudEventImage(context, event.deviceId, imageUrl, event.createTime, view, resId)
        } else {
            if (view != null) {
                view.setImageDrawable(context.resources.getDrawable(R.drawable.hmoe_img_listoccupbitmap))
            }
        }
    }

    /**
     * Probes one key: the device id, an underscore and the time string DateUtils2 builds from
     * imageTime and milliSecond in yyyy-MM-dd HH:mm:ss form. A missing key gives an empty string
     * rather than null, so callers test with TextUtils.isEmpty.
     */
    private fun findImageByTime(deviceId: String, imageTime: String, milliSecond: Long): String? {
        val formattedTime: String = DateUtils2.calculateByMilliSecond(imageTime, "yyyy-MM-dd HH:mm:ss", milliSecond)
        if (imageUrlMap!!.containsKey(deviceId + "_" + formattedTime)) {
            val imageUrl = imageUrlMap!!.get(deviceId + "_" + formattedTime)
            return imageUrl
        }
        return ""
    }

    /**
     * 查询这个时间点前后5秒内是否有对应的图片
     * 找不到返回空
     */
    fun findEventImage(deviceId: String, imageTime: String): String? {
        // A missing or empty map returns an empty string before any time formatting.
        if (imageUrlMap == null) {
            return ""
        }
        if (imageUrlMap!!.isEmpty()) {
            return ""
        }

        // Offsets are tried in a fixed order: the exact time, then one to five seconds later, then
        // one to five seconds earlier, and the first hit wins. With images at +3 s and -1 s, the
        // +3 s one is returned.
        var imageUrl: String? = findImageByTime(deviceId, imageTime, 0)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, 1000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, 2000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, 3000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, 4000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, 5000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, -1000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, -2000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, -3000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        imageUrl = findImageByTime(deviceId, imageTime, -4000)
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl
        }
        return findImageByTime(deviceId, imageTime, -5000)
    }

    /**
     * 根据设备ID获取设备名称
     */
    fun getDeviceName(deviceId: String): String {
        // Entries with an empty name or id are skipped, and the first matching id wins; a null
        // list or no match gives an empty string.
        if (deviceList != null) {
            for (device in deviceList!!) {
                if (!TextUtils.isEmpty(device.deviceName) && !TextUtils.isEmpty(device.deviceId)) {
                    if (deviceId == device.deviceId) {
                        return device.deviceName
                    }
                }
            }
        }
        return ""
    }


    override fun onBindViewHolder(alarmHolder: AlarmHolder, position: Int) {
        val event = eventList!![position]
        // Looked up once per bind; the click handler and the detail label both use this result, so
        // map changes show only on the next bind.
        val imageUrl: String? = findEventImage(event.deviceId, event.createTime)
        if (event.eventId == 103700) {
            alarmHolder.tvVocieType!!.visibility = View.VISIBLE
        } else {
            alarmHolder.tvVocieType!!.visibility = View.GONE
        }
        //移动侦测
        if (event.eventId == 100000) {
            alarmHolder.ivAlarmType.setImageDrawable(context!!.resources.getDrawable(R.drawable.alarmmessage_icon_motiondetection_n))
            alarmHolder.tvAlarmType.text = context.resources.getString(R.string.msg_move_decationn)
        } else if (event.eventId == 100001) {
            alarmHolder.ivAlarmType.setImageDrawable(context!!.resources.getDrawable(R.drawable.alarmmessage_icon_humanoiddetection_n))
            alarmHolder.tvAlarmType.text = context.resources.getString(R.string.msg_human_decationn)
        } else {
            // Rows are recycled, so other event ids must clear the icon and text, or the previous
            // row's type would stay.
            alarmHolder.ivAlarmType.setImageDrawable(null)
            alarmHolder.tvAlarmType.text = ""
        }

        alarmHolder.tvDeviceName.text = getDeviceName(event.deviceId)
        alarmHolder.viewContent!!.setOnClickListener {
            // A tap does nothing without a snapshot; otherwise the event, the shown device name
            // and a fresh image lookup go to the detail screen as extras.
            if (!TextUtils.isEmpty(imageUrl)) {
                context!!.startActivity(Intent(context, AlarmDetialActivity::class.java)
                    .putExtra(AppConstants.eventBeanKey, event)
                    .putExtra(AppConstants.deviceNameKey, alarmHolder.tvDeviceName.text.toString())
                    .putExtra(AppConstants.deviceImageNameKey, findEventImage(event.deviceId, event.createTime)))
            }
        }
        if (!TextUtils.isEmpty(event.createTime)) {
            // Only the second space-separated part, the time of day, is shown, and only when the
            // split yields at least two parts.
            val times = event.createTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (times.size >= 2) {
                alarmHolder.tvTime.text = times[1]
            }
        }
        loadEventImage(context, event, alarmHolder.caivContent, R.drawable.hmoe_img_listoccupbitmap)
        alarmHolder.tvDetail!!.visibility = if (!TextUtils.isEmpty(imageUrl)) View.VISIBLE else View.GONE

        if (alarmHolder.viewBottom != null) {
            alarmHolder.viewBottom!!.visibility = if (position != eventList!!.size - 1) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): AlarmHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return AlarmHolder(LayoutInflater.from(context).inflate(R.layout.adapter_alarm, viewGroup, false))
    }

    override fun getItemCount(): Int {
        return if (eventList == null) 0 else eventList!!.size
    }

    class AlarmHolder : RecyclerView.ViewHolder {
        @BindView(R.id.view_alarm_left)
        @JvmField
        var viewBg: View? = null

        @BindView(R.id.iv_monitor_img)
        lateinit var caivContent: CustomAngleImageView

        @BindView(R.id.tv_voice_type)
        lateinit var tvVocieType: TextView

        @BindView(R.id.iv_alarm_type)
        lateinit var ivAlarmType: ImageView

        @BindView(R.id.view_alarm_bottom)
        @JvmField
        var viewBottom: View? = null

        @BindView(R.id.tv_alarm_type)
        lateinit var tvAlarmType: TextView

        @BindView(R.id.tv_alarm_devicename)
        lateinit var tvDeviceName: TextView

        @BindView(R.id.re_content)
        @JvmField
        var viewContent: View? = null

        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView

        @BindView(R.id.tv_detail)
        lateinit var tvDetail: TextView

        constructor(itemView: View) : super(itemView) {
            ButterKnife.bind(this, itemView)
        }
    }

    init {
        val events = ArrayList<EventBean>()
        eventList = events
        // list must not be null, since the !! throws before any row exists.
        events.addAll(list!!)
    }
}
