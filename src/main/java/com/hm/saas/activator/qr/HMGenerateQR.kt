/*
 * Builds the text payload of a network-setup QR code as a query-style string of key=value pairs. A
 * group payload carries the bind code but no Wi-Fi credentials. Every other payload carries the
 * SSID and password, plus the bind code unless isSsidOnly is set. Each branch also writes an f
 * value chosen by the branch taken and by whether the app's country ID is "CN".
 */
package com.hm.saas.activator.qr

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.utils.HmLogUtils
import java.util.Locale

object HMGenerateQR {

    /**
     * 生成一个二维码配网信息。
     * @param bindCode      设备绑码
     * @param ssid          路由ssid
     * @param password      路由密码
     * @param isGroupQr     是否群主二维码
     * @param isSsidOnly    是否只使用ssid绑定设备
     */
    fun generateQRCode(
        bindCode: String,
        ssid: String,
        password: String,
        isGroupQr: Boolean = false,
        isSsidOnly: Boolean = false
    ): String {
        // The locale's country code goes into the c field of every payload. The separate countryID
        // below is used only to choose the f value.
        val country = Locale.getDefault().country ?: "CN"
        val countryID = ZJUtil.getCountryID(ApplicationProxy.getApplication())
        val qrContent: String
        if (isGroupQr) {
            qrContent = String.format(
                "g=%s&t=%s&b=%s&f=34&c=%s",
                "G",
                "", // 空字符串
                bindCode,
                country
            )
        } else {
            // The group flag is checked first, so a call with both isGroupQr and isSsidOnly set
            // produces the group payload.
            if (isSsidOnly) {
                // 只使用ssid绑定设备二维码
                qrContent = if (countryID == "CN") {
                    String.format("n=%s&p=%s&f=31&c=%s", ssid, password, country)
                } else {
                    String.format("n=%s&p=%s&f=33&c=%s", ssid, password, country)
                }
            } else {
                if (countryID == "CN") {
                    qrContent = String.format(
                        "n=%s&p=%s&i=%s&f=30&c=%s",
                        ssid,
                        password,
                        bindCode,
                        country
                    )
                } else {
                    qrContent = String.format(
                        "n=%s&p=%s&i=%s&f=32&c=%s",
                        ssid,
                        password,
                        bindCode,
                        country
                    )
                }
            }
        }
        // Values are inserted as they are, without escaping, so an SSID or password that contains
        // '&' or '=' ends up inside the key=value structure unchanged.
        HmLogUtils.i("GenerateQRCode", "QR generateQRCode countryId = $countryID countryCode = $country")
        return qrContent
    }
}
