/*
 * Shows one alarm event taken from the intent: its type label, time, device id and device name,
 * plus a cloud image. The image list is fetched asynchronously and cut to its last bitmap. That
 * bitmap is encoded as a GIF for display and saved as PNG files, whose paths feed the share
 * button. The confirm button opens playback for the event's device and alarm time. Both buttons
 * ignore rapid repeated clicks.
 */
package com.lanviza.ishome.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import app.binding.AlarmDetailBinding
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.lanviza.ishome.activity.play.ZasdPlayBackActivity
import com.lanviza.ishome.util.AlarmEventType
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.BitmapUtils
import com.lanviza.ishome.util.ClickThrottle
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.PathUtils
import app.device.ResultCallback
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import app.res.DrawableResources
import app.res.StringResources
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 报警详情
 */
class AlarmDetialActivity : BaseActivity<AlarmDetailBinding>() {

    /**
     * 报警事件
     */
    private var eventId: EventBean? = null

    /**
     * 设备名称
     */
    private var deviceName: String? = null
    /**
     * Filled by saveBitmaps after a successful fetch; shareImages reads it, so sharing before the
     * fetch returns sees an empty list.
     */
    private val savedImagePaths = mutableListOf<String>() // 用于保存图片路径

    override fun createBinding(inflater: LayoutInflater): AlarmDetailBinding =
        AlarmDetailBinding.inflate(inflater)

    override fun initViews() {
        eventId = intent.getParcelableExtra(AppConstants.eventBeanKey)
        deviceName = intent.getStringExtra(AppConstants.deviceNameKey)
        setTitle2(getString(StringResources.msg_detail))
        eventId?.let {
            // Two numeric ids and the audio alarm value pick the label text; any other id leaves
            // the label as the layout has it.
            when (it.eventId) {
                100000 -> {
                    binding.tvMsgType?.text = getString(StringResources.msg_move_decationn)
                }

                100001 -> {
                    binding.tvMsgType?.text = getString(StringResources.msg_human_decationn)
                }

                AlarmEventType.AUIDO_ALARM.value -> {
                    binding.tvMsgType?.text = getString(StringResources.audio_detection)
                }

                else -> {}
            }
        }

        // Requires the intent to carry the event bean; without it these lines throw.
        binding.tvDeviceTime?.text =
            String.format(getString(StringResources.msg_alarm_time), eventId!!.createTime)
        binding.tvDeviceId?.text =
            String.format(getString(StringResources.msg_device_id), eventId!!.deviceId)
        binding.tvDeviceName?.text =
            String.format(getString(StringResources.msg_device_name), deviceName)
        loadAlarmImages()
    }

    override fun initData2() {
        binding.btnConfirm.setOnClickListener { openPlayback() }
        binding.tvShare.setOnClickListener { shareImages() }
    }

    fun loadAlarmImages() {
        DeviceSdkHelper.getInstance().fetchCloudImage(
            eventId,
            object : ResultCallback {
                override fun onResult(statusCode: Int, description: String?, data: Any?) {
                    // Any non-zero status is ignored, and nothing is shown or saved.
                    if (statusCode == 0) {
                        (data as List<Bitmap>).let { bitmapList ->
                            var newBitmapList: MutableList<Bitmap>? = mutableListOf()
                            // Example: three bitmaps keep only the third, giving a one-frame GIF
                            // and one saved file; zero or one bitmap is used as is.
                            if (bitmapList.size > 1) {
                                newBitmapList?.add(bitmapList[bitmapList.size - 1])
                            } else {
                                newBitmapList = bitmapList.toMutableList()
                            }

                            newBitmapList?.let {
                                val gifByteArray = compressBitmaps(it)
                                // Glide refuses loads for a destroyed activity, so display is
                                // skipped then, while saving still runs.
                                if (!isDestroyed) {
                                    Glide.with(this@AlarmDetialActivity).load(gifByteArray)
                                        .placeholder(DrawableResources.alarmmessage_img_listoccupbitmap).into(
                                            binding.caivContent!!
                                        )
                                }
                                saveBitmaps(it)
                            }
                        }
                    }
                }
            },
        )
    }

    // 将图片逐张保存为 png 文件，并记录路径用于分享
    private fun saveBitmaps(bitmaps: List<Bitmap>) {
        // Clearing drops paths from an earlier fetch. A bitmap whose save throws is logged and
        // left out, so list positions may not match file indices.
        savedImagePaths.clear()
        for (i in 0 until bitmaps.size) {
            var path: String? = null
            try {
                // Example: device id D and index 0 give <alarm dir>/D_0.png, so a later event of
                // the same device reuses the same names.
                path = PathUtils.getAlarmPath(this) + File.separator + eventId!!.deviceId + "_" + i + ".png"
                BitmapUtils.saveBitmapToFile(bitmaps[i], path)
                savedImagePaths.add(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun compressBitmaps(bitmaps: List<Bitmap>): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val encoder = AnimatedGifEncoder()
        encoder.start(outputStream)
        // Repeat 0 makes the GIF loop without end, and each frame is shown for 500 ms.
        encoder.setRepeat(0)
        encoder.setDelay(500)
        for (bitmap in bitmaps) {
            encoder.addFrame(bitmap)
        }
        encoder.finish()

        // The bytes form a complete GIF only after finish has written the trailer.
        return outputStream.toByteArray()
    }

    fun openPlayback() {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        // The playback screen gets the device id and alarm time under these two extra keys.
        val intent = Intent(this@AlarmDetialActivity, ZasdPlayBackActivity::class.java).putExtra(
            "DEVICE_ID",
            eventId!!.deviceId,
        ).putExtra("ALARM_TIME", eventId!!.createTime)
        startActivity(intent)
    }

    fun shareImages() {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        // Exactly one path uses single-file sharing; zero or several go through the multiple-file
        // call.
        if (1 == savedImagePaths.size) {
            AppUtils.shareFilePath(this@AlarmDetialActivity, savedImagePaths[0], "image/*")
        } else {
            AppUtils.shareMultipleFiles(
                this@AlarmDetialActivity,
                savedImagePaths,
                "image/*",
            )
        }
    }
}
