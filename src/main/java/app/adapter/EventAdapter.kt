/*
 * Shows alarm events as rows, choosing an icon and label from eventId, a device name from the list
 * given to setDevices, and the time part of createTime. Thumbnails arrive asynchronously through
 * DeviceManager.fetchCloudImage, and the row's root tag holds the bound bean so that a late result
 * for a recycled row is dropped. Tapping a row opens either the IoT device screen or the alarm
 * detail screen, depending on ioTType. setEvents and setDevices only replace the stored
 * references.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterAlarmBinding
import app.device.DeviceManager as DeviceRepository
import app.device.ResultCallback
import app.res.DrawableResources
import app.res.StringResources
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.lanviza.ishome.activity.AlarmDetialActivity
import com.lanviza.ishome.activity.iot.IotDeviceActivity
import com.lanviza.ishome.bean.Device
import com.lanviza.ishome.util.AlarmEventType
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DeviceManager

class EventAdapter(
    private val context: Context,
    list: List<EventBean>?,
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>(){

    /**
     * Starts as a copy of the constructor list; setEvents later replaces it with the caller's own
     * list.
     */
    private var events:MutableList<EventBean>? = ArrayList()
    init {
        events!!.addAll(list!!)
    }
    /**
     * Lookup table for getDeviceName2; while it is null, every name resolves to an empty string.
     */
    private var devices:List<Device>? = null

    override fun getItemCount(): Int = if (events == null) 0 else events!!.size
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): EventViewHolder {
        val binding = AdapterAlarmBinding.inflate(LayoutInflater.from(context),viewGroup,false)
        return EventViewHolder(binding)
    }

    class EventViewHolder (var binding: AdapterAlarmBinding):RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: EventViewHolder, pos: Int) {
        val binding = holder.binding
        val position = pos.toInt()
        val bean = events!![position]
        /**
         * The voice label is shown only for eventId 103700, whose branch below also fills in its
         * answered or unanswered text.
         */
        if (bean.eventId == 103700){
            binding.tvVoiceType!!.visibility = View.VISIBLE
        }else{
            binding.tvVoiceType!!.visibility = View.GONE
        }

        binding.tvAlarmDevicename!!.text = getDeviceName2(bean.deviceId)
        if (bean.eventId == 100000){
            binding.alarmTypeIcon!!.setImageDrawable(context.resources.getDrawable(DrawableResources.alarmmessage_icon_motiondetection_n))
            binding.tvAlarmType!!.text = context.resources.getString(StringResources.msg_move_decationn)
        }else if (bean.eventId == 100001){
            binding.alarmTypeIcon!!.setImageDrawable(context.resources.getDrawable(DrawableResources.alarmmessage_icon_humanoiddetection_n))
            binding.tvAlarmType!!.text = context.resources.getString(StringResources.msg_human_decationn)
        }else if (bean.eventId == AlarmEventType.AUIDO_ALARM.value){
            binding.alarmTypeIcon!!.setImageDrawable(context.resources.getDrawable(DrawableResources.alarmmessage_icon_sound_n))
            binding.tvAlarmType!!.text = context.resources.getString(StringResources.audio_detection)
        }else if (bean.eventId == 103700){
            binding.alarmTypeIcon!!.setImageDrawable(context.resources.getDrawable(DrawableResources.alarmmessage_icon_voicecall_n))
            binding.tvAlarmType!!.text = context.resources.getString(StringResources.vovice_call)
            binding.tvVoiceType!!.text = if(bean.isAnswered()) context.resources.getString(StringResources.vovice_answer_y)  else context.resources.getString(StringResources.vovice_answer_n)
        }else if (AppConstants.isIotEvent(bean.eventId)){
            binding.alarmTypeIcon!!.setImageDrawable(context.resources.getDrawable(DrawableResources.alarmmessage_icon_iot_n))
            binding.tvAlarmType!!.text = AppConstants.getIotEventName(bean.eventId)
            binding.tvAlarmDevicename!!.text = "ID:" + getDeviceName2(bean.deviceId)
        }else{
            // Unknown event ids clear the icon and label, so a recycled row keeps no stale type.
            binding.alarmTypeIcon!!.setImageDrawable(null)
            binding.tvAlarmType!!.text = ""
        }

        binding.root!!.setOnClickListener {
            // Rows with ioTType -1 open IotDeviceActivity with the device taken from the
            // repository. Other rows open the detail screen only while tvDetail is visible,
            // passing the bean and the name currently displayed.
            if (bean.ioTType == -1) {
                val device:Device = DeviceRepository.getInstance().getDevice(bean.deviceId)
                context.startActivity(Intent(context, IotDeviceActivity::class.java).putExtra("DEVICE_INNFO", device));
            } else {
                if (binding.tvDetail.isShown) {
                    val intent = Intent(context, AlarmDetialActivity::class.java)
                    intent.putExtra(AppConstants.eventBeanKey, bean)
                    context.startActivity(intent.putExtra(AppConstants.deviceNameKey,binding.tvAlarmDevicename!!.text.toString()))
                }
            }
        }
        if (!TextUtils.isEmpty(bean.createTime)) {
            val createTime = bean.createTime
            // Splits on spaces and shows the second token, so "a b" shows "b"; with fewer than two
            // tokens, tvTime is left as it was.
            val dateTime: Array<String> = createTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (dateTime.size >= 2) {
                binding.tvTime!!.text = dateTime[1]
            }
        }

        /**
         * Tagging the root with the bean lets the async image callback compare by identity and
         * ignore results meant for a row that has since been rebound.
         */
        binding.root.tag = bean
        if(bean.ioTType == -1){
            binding.tvDetail!!.visibility = View.VISIBLE
            binding.monitorImage?.setImageDrawable(context.getDrawable(DrawableResources.alarmmessage_img_iotnew))
        } else {
            binding.tvDetail.visibility = View.VISIBLE
            DeviceManager.getInstance().fetchCloudImage(bean, object : ResultCallback{
                override fun onResult(eventId: Int, message: String?, data: Any?) {
                    if (binding.root.tag !== bean) {
                        return
                    }
                    // A zero code means data holds a list of bitmaps: the first one is shown, and
                    // an empty list shows the placeholder instead. An empty list or any error
                    // hides tvDetail, which also turns off the detail click.
                    if (eventId == 0) {
                        val bitmaps: List<Bitmap> = data as List<Bitmap>
                        if (bitmaps.size >= 1) {
                            binding.monitorImage.setImageBitmap(bitmaps.get(0));
                        } else {
                            binding.tvDetail.visibility = View.GONE;
                            binding.monitorImage.setImageDrawable(context.resources.getDrawable(DrawableResources.hmoe_img_listoccupbitmap));
                        }
                    } else {
                        binding.tvDetail.visibility = View.GONE;
                    }
                }
            })
        }
        /**
         * Hides the divider on the last row only: with 5 events, position 4 gets GONE.
         */
        binding.viewBottom?.visibility = if (position != events?.size!! - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDevices(list:List<Device>?){
        devices = list
    }

    fun setEvents(list:MutableList<EventBean>?){
        events = list
    }

    /**
     * Scans devices in order, skipping entries with an empty name or id. Returns the name of the
     * first match, or an empty string when nothing matches.
     */
    fun getDeviceName2(deviceId: String): String {
        devices?.let {
            for (device in it) {
                if (TextUtils.isEmpty(device.deviceName) || TextUtils.isEmpty(device.deviceId)) {
                    continue
                }
                if (deviceId == device.deviceId) {
                    return device.deviceName
                }
            }
        }

        return ""
    }
}
