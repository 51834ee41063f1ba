/*
 * Describes a split-screen setting: an on/off flag, a camera ID and a shown percentage, which Gson
 * maps from capitalized JSON keys and which can be passed as a Parcel. getHalfPercent turns the
 * stored percentage into a fraction, and isOpen reads the flag. isFourEyes ignores the bean's own
 * fields and instead asks the SDK's device config about the given device.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.annotations.SerializedName
import com.hm.utils.HmLogUtils
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class ScreenSplitBean(
    /**
     * 是否开启分屏，0:关闭；1:开启
     */
    @SerializedName(value = "OpenFlag")
    var openFlag: Int = 0,
    /**
     * 分屏摄像头id
     */
    @SerializedName(value = "SplitCamID")
    var splitCamID: Int = 0,

    /**
     * 分屏显示比例 数值范围: >=1 && <=99；默认是70%
     */
    @SerializedName(value = "ShownPrecent")
    var shownPrecent: Int = 70,

    ) : Parcelable {

    /**
     * Uses float division, so 70 gives 0.7f rather than 0; values outside 1..99, such as 0 or 120,
     * fall back to 1F.
     */
    fun getHalfPercent(): Float {
        if (shownPrecent < 1 || shownPrecent > 99) {
            return 1F
        }
        return shownPrecent / 100.0f
    }

    /**
     * Derived from openFlag, so it is left out of the Parcel; only exactly 1 gives true.
     */
    @IgnoredOnParcel
    val isOpen: Boolean
        get() = openFlag == 1

    /**
     * 是否为四目摄像机
     */
    fun isFourEyes(did: String): Boolean {
        val multipleCamera = DeviceAbilityTools.hasMultipleCamera(did)
        var lenSize = 0
        if (multipleCamera) {
            /**
             * 获取当前镜头
             */
            val cameraBean = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraBean(did, false)

            /**
             * 获取当前镜头
             */
            val cameraInfoBean = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(did, 1)
            // The getCameraInfo lookup is only logged; it never affects the result.
            if (cameraInfoBean?.lensList != null) {
                val infoLenSize = cameraInfoBean.lensList.size
                HmLogUtils.d(
                    "AppSettingBean",
                    "isFourEyes==did:${did}///lenSize:${infoLenSize},curLensId:" + cameraInfoBean.getCurLensId()
                );
            }

            if (cameraBean != null && cameraBean.lensList != null) {
                lenSize = cameraBean.lensList.size
                HmLogUtils.d(
                    "AppSettingBean",
                    "isFourEyes==did:${did}///lenSize:${lenSize},curLensId:" + cameraInfoBean?.getCurLensId()
                );
            }
        }

        // True only for a multi-camera device whose getCameraBean lens list has more than one
        // entry, so even 2 lenses returns true.
        return multipleCamera && lenSize > 1
    }


}
