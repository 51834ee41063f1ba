/*
 * Lets the user view and place a rectangular detection area over a camera snapshot and send it to
 * the device. initViews reads the zone and siren beans from the intent, loads the stored image or
 * fetches a live snapshot, sizes the content box from the screen, registers a custom-command
 * listener and then draws the saved area. The listener and drawSavedArea both place the overlay by
 * scaling with viewWidth and viewHeight, so those must be set first. Saving converts the overlay
 * to 0–10000 units, sends it as JSON, returns it as the activity result and finishes.
 */
package com.lanviza.ishome.activity.setting

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.hm.HmSdk
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.AreaBean
import com.lanviza.ishome.bean.DetectionAlarmBean
import com.lanviza.ishome.bean.DetectionAreaSaveBean
import com.lanviza.ishome.bean.DetectionZoneGetBean
import com.lanviza.ishome.bean.RspSirenBean
import com.lanviza.ishome.util.BigDecimalUtils
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import app.binding.DetectionAreaBinding
import app.res.DrawableResources
import app.res.StringResources
import com.bumptech.glide.load.engine.DiskCacheStrategy
/**
 * 监测区域（独立 Activity）
 */
class DetectionAreaActivity : BaseActivity<DetectionAreaBinding>() {

    /**
     * Pixel size of the content box, set once in initViews; every conversion between overlay
     * pixels and area units multiplies or divides by these two values.
     */
    private var viewHeight = 0
    private var viewWidth = 0F
    /**
     * Zone passed in by the caller; when it is null or has no area, drawSavedArea leaves the
     * overlay as laid out.
     */
    private var detectionZone: DetectionZoneGetBean? = null
    /**
     * Its siren value is copied into the saved bean, so the saved bean carries the siren received
     * in the intent.
     */
    private var sirenBean: RspSirenBean? = null
    private var screenWidth = 0

    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater): DetectionAreaBinding {
        return DetectionAreaBinding.inflate(inflater)
    }


    override fun initViews() {
        detectionZone =
            intent.getSerializableExtra("DETECTION_ZONE") as DetectionZoneGetBean?
        sirenBean = intent.getSerializableExtra("DETECTION_BEER") as RspSirenBean?
        setFullScreen(true)
        setTitle2(getString(StringResources.alarm_area_title))
        // A stored image path is loaded with memory and disk caching off, so a newer file at the
        // same path is shown; without a path a live snapshot is requested.
        if (!TextUtils.isEmpty(device2?.bitmap)) {
            Glide.with(this).load(device2?.bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(Drawable.createFromPath(device2?.bitmap))
                .error(DrawableResources.hmoe_img_listoccupbitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivContent)
        } else {
            // Only scene 0 is treated as success, and only then is the result cast to a byte
            // array; other scenes load no image.
            DeviceSdkHelper.getInstance()
                .fetchLiveSnapshot(device2?.deviceId) { scene: Int, back: String, result: Any? ->
                    if (scene == 0) {
                        val bytes = result as ByteArray
                        Glide.with(this@DetectionAreaActivity).load(bytes).skipMemoryCache(true).skipMemoryCache(true)
                            .placeholder(Drawable.createFromPath(device2?.bitmap))
                            .error(DrawableResources.hmoe_img_listoccupbitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivContent)
                    }
                }
        }
        screenWidth = DensityUtil.screenWidth(this)
        // Leaves 110 dp for the bars above and below the box, plus the status bar height.
        viewHeight =
            DensityUtil.screenHeight(this) - DensityUtil.dpToPx(110f) - getStatusBarHeight()

        // Width is the height times getScaleRatio plus 150 px; with a 2400 × 1080 px screen,
        // density 3 and zero status bar, viewHeight is 1080 − 330 = 750, and a ratio of 1.62 gives
        // 1.62 × 750 + 150 = 1365.
        viewWidth = (BigDecimalUtils.multiplyDouble(
            getScaleRatio(),
            viewHeight.toDouble()
        ) + 150).toFloat()

        // Centers the box horizontally; in that example each side margin is (2400 − 1365) / 2 =
        // 517 px after truncation.
        val left = (screenWidth - viewWidth) / 2
        val params = RelativeLayout.LayoutParams(viewWidth.toInt(), viewHeight)
        params.setMargins(left.toInt(), DensityUtil.dpToPx(55f), left.toInt(),DensityUtil.dpToPx(55f))
        binding.rlContent.layoutParams = params
        // Registered only after viewWidth and viewHeight are set, since the listener scales with
        // them.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvListener)

        drawSavedArea()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops device replies from reaching this activity's views after it is
        // destroyed.
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvListener)
    }

    override fun initData2() {
        binding.tvSave.setOnClickListener {
            saveArea()
        }
        binding.tvCancel.setOnClickListener {
            exit()
        }
    }

    fun exit() {
        finish()
    }

    /**
     * Replies arrive Base64-encoded; only text containing DETECATION_AREA_GET is handled, with
     * four comma-separated integer percentages inside parentheses.
     */
    private var recvListener = IRecvCustomCmdListener { deviceId, bytes ->
        val data = Base64.decode(bytes, Base64.DEFAULT)
        val text = String(data)
        if (text.contains("DETECATION_AREA_GET")) {
            // Takes everything after the first opening parenthesis and drops the last character,
            // so "DETECATION_AREA_GET(10,20,50,60)" gives "10,20,50,60"; any other field count is
            // ignored, and a non-integer field makes toInt throw.
            val values = text.substring(text.indexOf("(") + 1, text.length - 1)
            val split = values.split(",")
            if (split.isNullOrEmpty() || 4 != split.size) return@IRecvCustomCmdListener
            var left = split[0].toInt()
            var top = split[1].toInt()
            var right = split[2].toInt()
            var bottom = split[3].toInt()
            if (left + right == 100) {
                right = 100 - left
            }
            if (top + bottom == 100) {
                bottom = 100 - top
            }
            // Percentages become pixels: left 10 and right 50 on a 1365 px box give a 136 px left
            // margin and a 682 px width.
            val params = FrameLayout.LayoutParams(
                (viewWidth * right / 100).toInt(),
                viewHeight * bottom / 100
            )
            params.setMargins((viewWidth * left / 100).toInt(), viewHeight * top / 100, 0, 0)
            binding.effectLayout.layoutParams = params
        }
    }

    fun saveArea() {
        val areaBean = buildSaveBean()
        Log.e("info", "=============onRecvCustomData " + JsonUtils.toJson(areaBean))
        DeviceSdkHelper.getInstance()
            .sendCustomCommand(device2?.deviceId, JsonUtils.toJson(areaBean))
        // Hands the same bean back to the caller with result code 0 after it has been sent to the
        // device.
        setResult(0, Intent().putExtra("DETECTION_AREA_POSITION", areaBean))
        finish()
    }

    private fun buildSaveBean(): DetectionAreaSaveBean {
        val rectF = binding.effectLayout.cornerRects
        Log.e(
            "info",
            "=============" + rectF.left + " " + rectF.top + " " + rectF.right + " " + rectF.bottom + " " + viewHeight + " " + viewWidth
        )
        // Pixel edges become fractions of the box scaled to 0–10000; for example, a left edge of
        // 273 on a 1365 px box gives x = 2000.
        val x = (BigDecimalUtils.divideFloat(rectF.left, viewWidth) * 10000).toInt()
        val y = (BigDecimalUtils.divideFloat(rectF.top, viewHeight.toFloat()) * 10000).toInt()
        // When the rectangle touches the right or bottom edge, the size is the remainder to 10000,
        // so x + w or y + h is exactly 10000 despite rounding; x 2000 then gives w 8000.
        val w = if (rectF.right == viewWidth) {
            10000 - x
        } else {
            (BigDecimalUtils.divideFloat(
                rectF.right - rectF.left,
                viewWidth
            ) * 10000).toInt()
        }
        val h = if (rectF.bottom == viewHeight.toFloat()) {
            10000 - y
        } else {
            (BigDecimalUtils.divideFloat(
                rectF.bottom - rectF.top,
                viewHeight.toFloat()
            ) * 10000).toInt()
        }

        // Wraps the area with the value 1 and the siren taken from the intent.
        val areaBean = DetectionAreaSaveBean(
            DetectionZoneGetBean(
                DetectionAlarmBean(1, AreaBean(x, y, w, h)),
                sirenBean?.siren
            )
        )
        return areaBean
    }

    fun drawSavedArea() {
        // Stored units are 0–10000 of the box; the method returns without touching the overlay
        // when no area was passed.
        val area = detectionZone?.mdAlarmZone?.area ?: return
        val x = area.x
        val y = area.y
        val w = area.w
        val h = area.h
        val width = if (x + w == 10000) (10000 - x) else w
        val height = if (y + h == 10000) (10000 - y) else h
        // Height uses integer arithmetic: x 2000, y 1000, w 8000 and h 5000 on a 1365 × 750 box
        // give margins 273 and 75 and a size of 1092 × 375.
        val params = FrameLayout.LayoutParams(
            (viewWidth * width / 10000).toInt(),
            viewHeight * height / 10000
        )
        params.setMargins((viewWidth * x / 10000).toInt(), viewHeight * y / 10000, 0, 0)
        binding.effectLayout.layoutParams = params
    }

    private fun getScaleRatio(): Double {
        // Ratio of screen height to 222 dp in pixels; at density 3 that is 666 px, so a 1080 px
        // height gives about 1.62, with rounding left to BigDecimalUtils.
        val designWidth = DensityUtil.dpToPx(222F)
        val scaleRatio = BigDecimalUtils.divideInt(
            DensityUtil.screenHeight(this),
            designWidth
        )
        return scaleRatio
    }

    companion object

}
