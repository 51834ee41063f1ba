/*
 * Lets the user edit a polygon fence over a camera snapshot and send it to the device. initViews
 * loads the image, sizes the content box from the screen height, registers a custom-command
 * listener and requests the current fence; the listener fills the fence view with the device's
 * points or a default hexagon. Save rejects a self-intersecting polygon and otherwise sends the
 * points as JSON; the screen then closes only when a reply containing devFunctionSet arrives,
 * while Cancel and Back close it directly. A guide overlay shows while its preference is set and
 * clears it when dismissed.
 */
package com.lanviza.ishome.activity.setting

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.hm.HmSdk
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.Points
import com.lanviza.ishome.bean.ReqEleDetect
import com.lanviza.ishome.bean.RspBaseSirenBean
import com.lanviza.ishome.bean.RspELeDetect
import com.lanviza.ishome.bean.RspSubELeDetect
import com.lanviza.ishome.util.BigDecimalUtils
import com.lanviza.ishome.util.DensityUtil
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.GeoFenceView
import app.binding.ElectronBinding
import app.res.DrawableResources
import app.res.StringResources
import com.bumptech.glide.load.engine.DiskCacheStrategy
/**
 * 电子围栏设置
 */
class ElectronActivity : BaseActivity<ElectronBinding>() {

    private var viewHeight = 0
    private var viewWidth = 0f
    /**
     * Last parsed fence reply; it stays null until the device answers.
     */
    private var fenceDetect: RspELeDetect? = null
    private var screenWidth = 0

    override fun createBinding(inflater: LayoutInflater): ElectronBinding {
        return ElectronBinding.inflate(inflater)
    }

    override fun initViews() {
        setActionBarVisible(false)
        setFullScreen(true)
        // Registered before the fence request at the end of initViews, so the reply has a
        // receiver.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvListener)
        binding.tvNewtitle.text = getString(StringResources.electorn_set)
        // The guide shows while the preference is enabled; tapping its button hides it and turns
        // the preference off, so later visits skip it.
        if (PreferenceHelper.isElectronGuideEnabled(this)) {
            binding.layoutElectronSkip.root.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(device2?.bitmap)) {
            Glide.with(this).load(device2?.bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(Drawable.createFromPath(device2?.bitmap))
                .error(DrawableResources.hmoe_img_listoccupbitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivContent)
        } else {
            // Only scene 0 is treated as success, and only then is the result cast to a byte
            // array.
            DeviceSdkHelper.getInstance()
                .fetchLiveSnapshot(device2?.deviceId) { scene: Int, back: String, result: Any? ->
                    if (scene == 0) {
                        val bytes = result as ByteArray
                        Glide.with(this@ElectronActivity).load(bytes).skipMemoryCache(true).skipMemoryCache(true)
                            .placeholder(Drawable.createFromPath(device2?.bitmap))
                            .error(DrawableResources.hmoe_img_listoccupbitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivContent)
                    }
                }
        }
        screenWidth= DensityUtil.screenWidth(this)
        viewHeight = DensityUtil.screenHeight(this) - DensityUtil.dpToPx(110f) - getStatusBarHeight()
        // Width is viewHeight times getScaleRatio plus 150 px; for example, 750 px and a ratio of
        // 1.62 give 1365 px, centered with equal side margins.
        viewWidth = (BigDecimalUtils.multiplyDouble(
            getScaleRatio(),
            viewHeight.toDouble()
        ) + 150).toFloat()
        val left = (screenWidth - viewWidth) / 2
        val params = RelativeLayout.LayoutParams(viewWidth.toInt(), viewHeight)
        params.setMargins(left.toInt(), DensityUtil.dpToPx(55f), left.toInt(), DensityUtil.dpToPx(55f))
        // After the box is sized, a request built with value 0 is sent; its reply reaches
        // recvListener.
        binding.rlContent.layoutParams = params
        // 请求设备的电子围栏数据
        DeviceSdkHelper.getInstance().sendCustomCommand(device2?.deviceId, JsonUtils.toJson(RspBaseSirenBean(ReqEleDetect(0))))
    }

    override fun initData2() {
        binding.layoutElectronSkip.tvStudy.setOnClickListener {
            binding.layoutElectronSkip.root.visibility = View.GONE
            PreferenceHelper.setElectronGuide(this, false)
        }
        binding.ivNewback.setOnClickListener {
            finish()
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvSave.setOnClickListener {
            // Crossing edges get a toast, and nothing is sent.
            if (isSelfIntersecting(binding.gfvContent.getAllPoint())) {
                ToastUtils.showDefaultToast(this, getString(StringResources.electorn_set_tip_3))
                return@setOnClickListener
            }
            // Coordinates are truncated to integers, so 3500.7 becomes 3500; the values 0 and 6
            // are the same in every save.
            val positions = binding.gfvContent.getAllPoint()
            val infos = ArrayList<Points>()
            positions.forEach {
                infos.add(Points(it.x.toInt(), it.y.toInt()))
            }
            val detectionBean = BaseDetectionBean(RspELeDetect(RspSubELeDetect(0, 6, infos)))
            // The screen stays open after sending and closes when the listener receives a
            // devFunctionSet reply.
            DeviceSdkHelper.getInstance()
                .sendCustomCommand(device2?.deviceId, JsonUtils.toJson(detectionBean))
        }
    }

    /**
     * 判断一组顶点是否存在自相交。
     * 邻边共顶点、共线等边界视为不相交，不误判。
     */
    private fun isSelfIntersecting(points: List<GeoFenceView.Point2>): Boolean {
        // Fewer than four vertices cannot cross, so triangles and shorter lists return false.
        val n = points.size
        if (n < 4) return false
        // Each edge i (point i to i + 1, wrapping) is tested against later edges, skipping
        // neighbours that share a vertex; six points give 9 pairs, with edge 0 tested against
        // edges 2, 3 and 4.
        for (i in 0 until n) {
            val a1 = points[i]
            val a2 = points[(i + 1) % n]
            for (j in i + 1 until n) {
                // The first test matches only when i is 0 and j is n − 1, the closing edge that
                // shares point 0.
                if (j == (i + n - 1) % n || j == (i + 1) % n) continue
                val b1 = points[j]
                val b2 = points[(j + 1) % n]
                if (segmentsIntersect(a1, a2, b1, b2)) return true
            }
        }
        return false
    }

    private fun segmentsIntersect(
        a1: GeoFenceView.Point2, a2: GeoFenceView.Point2,
        b1: GeoFenceView.Point2, b2: GeoFenceView.Point2
    ): Boolean {
        val d1 = crossProduct(b1, b2, a1)
        val d2 = crossProduct(b1, b2, a2)
        val d3 = crossProduct(a1, a2, b1)
        val d4 = crossProduct(a1, a2, b2)
        // Both products must be strictly negative, so a pair counts only when each segment's
        // endpoints lie on opposite sides of the other's line; touching endpoints or collinear
        // overlap give zero and do not count.
        return d1 * d2 < 0 && d3 * d4 < 0
    }

    private fun crossProduct(o: GeoFenceView.Point2, a: GeoFenceView.Point2, b: GeoFenceView.Point2): Float {
        // Z component of (a − o) × (b − o); it is positive when b lies counterclockwise from a
        // around o, so o (0,0), a (1,0) and b (0,1) give 1.
        return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops device replies from reaching this activity's views after it is
        // destroyed.
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvListener)
    }

    private fun getScaleRatio(): Double {
        // Ratio of screen height to 222 dp in pixels, used for the box width.
        val designWidth = DensityUtil.dpToPx(222F)
        val scaleRatio = BigDecimalUtils.divideInt(
            DensityUtil.screenHeight(this),
            designWidth
        )
        return scaleRatio
    }

    /**
     * Replies are Base64 text; fence parsing requires that devFunctionSet be absent, so a message
     * containing both strings closes the screen.
     */
    private var recvListener = IRecvCustomCmdListener { deviceId, bytes ->
        val data = Base64.decode(bytes, Base64.DEFAULT)
        val text = String(data)
        if (text.contains("eleFence") && !text.contains("devFunctionSet")) {
            fenceDetect = JsonUtils.fromJson(text, RspELeDetect::class.java)
            // A failed parse or an empty point list falls back to a hexagon spanning 2500–7500
            // horizontally and 2000–8000 vertically.
            if (fenceDetect == null || fenceDetect?.eleFence?.points.isNullOrEmpty()) {
                // 设备没有围栏点时使用默认六边形
                val points = listOf(
                    GeoFenceView.Point2(3.5f * 1000, 2f * 1000),
                    GeoFenceView.Point2(6.5f * 1000, 2f * 1000),
                    GeoFenceView.Point2(7.5f * 1000, 5f * 1000),
                    GeoFenceView.Point2(6.5f * 1000, 8f * 1000),
                    GeoFenceView.Point2(3.5f * 1000, 8f * 1000),
                    GeoFenceView.Point2(2.5f * 1000, 5f * 1000)
                )
                binding.gfvContent.setPoints(points)
            } else {
                // Device integer coordinates go to the fence view unchanged, as floats.
                val points = fenceDetect?.eleFence?.points?.map {
                    GeoFenceView.Point2(it.x.toFloat(), it.y.toFloat())
                }
                binding.gfvContent.setPoints(points)
            }
        } else if (text.contains("devFunctionSet")) {
            finish()
        }
    }
}
