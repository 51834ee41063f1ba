/*
 * Sends requests to the PaaS backend and turns the replies into callbacks. Every request method
 * follows the same path: it builds a request bean, serializes it to JSON with Gson, Base64-encodes
 * it into a PaasNetReq and calls the matching method on the Retrofit paasService. Network work
 * runs on the RxJava io scheduler and results come back on the Android main thread. The returned
 * Disposable lets the caller cancel. Replies are checked with isSuccess, and their Data is decoded
 * through paasRespString before being passed on raw, read with Gson, or walked with org.json.
 */
package com.hm.pass.net

import com.evlevio.smarthome.viewer.api.net.impl.HmEnvRetrofit
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hm.pass.bean.DeviceConnNetMode
import com.hm.pass.bean.DeviceIotCommand
import com.hm.pass.bean.DeviceIotParam
import com.hm.pass.bean.DeviceLastGenInfoReq
import com.hm.pass.bean.FishEnvInfo
import com.hm.pass.bean.GetDeviceConnNetReq
import com.hm.pass.bean.GetDeviceCustomAbilityReq
import com.hm.pass.bean.GetDeviceModelReq
import com.hm.pass.bean.GetProductCustomAbilityReq
import com.hm.pass.bean.IotModule
import com.hm.pass.bean.LocationInfo
import com.hm.pass.bean.PaasNetReq
import com.hm.pass.bean.PaasNetResp
import com.hm.pass.bean.SetDeviceCtrlDevice
import com.hm.pass.bean.SetDeviceCustomAbilityReq
import com.hm.pass.bean.SetDeviceGeneralModelReq
import com.hm.pass.bean.PaasNetBeanKt.decodeFromBase64
import com.hm.pass.bean.PaasNetBeanKt.encodeToBase64
import com.hm.pass.callback.GetDeviceConnNetCallback
import com.hm.saas.api.IHMUserInfoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * PaaS接口管理类
 */
class PaasNetManager {

    /**
     * 给设备发送控制命令
     *
     * @param deviceId 设备ID
     * @param type 物模型类型
     * @param cmd 物模型控制标识
     * @param param 命令参数[DeviceIotParam]
     */
    fun generalCmdCtrlDevice(
            deviceId: String,
            type: Int,
            cmd: Int,
            param: DeviceIotParam,
            callback: IResultCallback?
    ): Disposable? {
        // The four arguments go straight into the control bean. The param object is serialized
        // with it as a nested JSON value.
        val request = SetDeviceCtrlDevice(deviceId, type, cmd, param)
        val reqStr: String = Gson().toJson(request)
        // The endpoint only ever receives the JSON wrapped in Base64 inside PaasNetReq, never the
        // plain JSON.
        val req = encodeToBase64(reqStr)
        // If the service cannot be obtained, the failure is reported at once on the caller's
        // thread and null is returned. In that case the caller gets no Disposable to manage.
        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            callback?.onError(ErrorEnum.ERR.intValue())
            return null
        }

        // subscribeOn moves the HTTP call off the calling thread. observeOn makes both result
        // lambdas run on the main thread, so callbacks may touch UI.
        return service.generalCmdCtrlDevice(PaasNetReq(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // A null reply and a reply whose status is not success both map to the same
                // ErrorEnum.ERR code. The server's own code is not forwarded.
                if (it?.isSuccess() == true) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(ErrorEnum.ERR.intValue())
                }

            }, {
                // Transport errors, and any exception thrown inside the success lambda (which
                // RxJava's lambda observer reroutes here), give the same error code as a rejected
                // command.
                callback?.onError(ErrorEnum.ERR.intValue())
            })
    }

    /**
     * 设置设备通用物模型
     */
    fun setDeviceGeneralModel(
            deviceId: String,
            type: Int,
            cmd: Int,
            commands: List<DeviceIotCommand>,
            callback: IResultCallback?
    ): Disposable? {
        // toMutableList always builds a new list, so a read-only List from the caller is enough.
        val request = SetDeviceGeneralModelReq(deviceId, type, cmd, commands.toMutableList())
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)
        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            callback?.onError(ErrorEnum.ERR.intValue())
            return null
        }

        return service.setDeviceGeneralModel(PaasNetReq(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                // Success carries no data: only the status of the reply is checked.
                if (it?.isSuccess() == true) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(ErrorEnum.ERR.intValue())
                }

            }, {
                callback?.onError(ErrorEnum.ERR.intValue())
            })
    }


    /**
     * 向PaaS请求设备配网方式
     */
    fun getDeviceConnNetMode(
        license: String, callback: GetDeviceConnNetCallback?
    ): Disposable? {
        val request = GetDeviceConnNetReq(license)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            // Unlike the int-code callbacks above, this callback takes a string code and a
            // message, with "-1" used for failures raised on the client side.
            callback?.onFailure("-1", "Init PassService Fail")
            return null
        }

        return service.getDeviceConnNetMode(PaasNetReq(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->

                resp?.run {
                    // Inside run the reply is the receiver, so isSuccess, Code and Message below
                    // all refer to resp.
                    if (isSuccess()) {
                        // The result may be null if Base64 decoding failed. Gson returns null for
                        // a null input string, so onSuccess can receive null here.
                        val json = paasRespString(resp)
                        val deviceConnNetResp =
                            Gson().fromJson(json, DeviceConnNetMode::class.java)
                        callback?.onSuccess(deviceConnNetResp)
                    } else {
                        // Rejections pass the server's own Code and Message through unchanged.
                        callback?.onFailure(Code, Message)
                    }
                } ?: run {
                    // Reached only when the reply object itself is null.
                    callback?.onFailure("-1", "Response is NULL")
                }

            }, {
                // A throwable without a message is reported with an empty string rather than null.
                callback?.onFailure("-1", it.message ?: "")
            })

    }


    /**
     * 获取设备所有自定义属性
     */
    fun getDeviceCustomAbility(
            deviceId: String, confType: String = "Device",
            onSuccess: (String?) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // confType defaults to "Device" when the caller leaves it out.
        val request = GetDeviceCustomAbilityReq(deviceId, confType)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getDeviceCustomAbility(PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {
                        val json = paasRespString(resp)
                        // An empty or undecodable Data counts as failure, so onSuccess only ever
                        // gets a non-empty string despite its nullable type.
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            onSuccess(json)
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })
    }

    /**
     * 获取产品所有自定义属性
     */
    fun getProductCustomAbility(
            deviceId: String,
            onSuccess: (String?) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // The flow is the same as getDeviceCustomAbility, but the request carries only the device
        // ID and no confType.
        val request = GetProductCustomAbilityReq(deviceId)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getProductCustomAbility(PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {
                        val json = paasRespString(resp)
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            onSuccess(json)
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })
    }

    /**
     * 设置自定义属性
     */
    fun setDeviceCustomAbility(
            deviceId: String, input: Any,
            onSuccess: () -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // input is typed Any and is serialized by Gson as it stands, under the named Input field
        // of the request.
        val request = SetDeviceCustomAbilityReq(deviceId, Input = input)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.setDeviceCustomAbility(PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {
                        // The Data of a successful reply is not read. Only the status decides
                        // which lambda runs.
                        onSuccess()
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })

    }

    /**
     * 获取设备模型配置
     */
    fun getDeviceModel(
            deviceId: String, iotModuleList: MutableList<IotModule>,
            onSuccess: (MutableList<InnerIoTBean>) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // The current language from ZJUtil is sent as a string, together with the requested module
        // list.
        val request = GetDeviceModelReq(deviceId, ZJUtil.getCurLanguage().toString(), iotModuleList)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getDeviceModel(PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {
                        val json = paasRespString(resp)
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            val rList = mutableListOf<InnerIoTBean>()
                            // A Data string that is not a JSON object makes JSONObject throw.
                            // RxJava routes that to the error lambda, so it ends in onFailure.
                            val moduleJSON = JSONObject(json)
                            // A missing or empty ModelsSetting array still calls onSuccess, with
                            // an empty list, not onFailure.
                            if (moduleJSON.has("ModelsSetting")) {
                                val moduleSettingArray =
                                        moduleJSON.getJSONArray("ModelsSetting")
                                val rrSize = moduleSettingArray.length()
                                if (rrSize > 0) {
                                    for (n in 0 until rrSize) {
                                        val rBean = InnerIoTBean()
                                        val innerJSON = moduleSettingArray.getJSONObject(n)

                                        // AIIoTType
                                        if (innerJSON.has("AIIoTType")) {
                                            // getString turns a numeric JSON value into text, so
                                            // both 5 and "5" parse to 5. Non-numeric text throws
                                            // NumberFormatException, which ends in onFailure.
                                            val aiIoTTypeStr = innerJSON.getString("AIIoTType")
                                            rBean.setIoTType(aiIoTTypeStr.toInt())
                                        }

                                        // AIIoTID
                                        if (innerJSON.has("AIIoTID")) {
                                            // Parsed the same way as AIIoTType, but as a Long.
                                            rBean.setIoTId(innerJSON.getString("AIIoTID").toLong())
                                        }

                                        // OpenFlag
                                        if (innerJSON.has("OpenFlag")) {
                                            // Only the text "1" (or the number 1) gives true.
                                            // Values such as "true" or "2" give false.
                                            rBean.setOpenFlag(innerJSON.getString("OpenFlag") == "1")
                                        }

                                        // SupportFlag
                                        if (innerJSON.has("SupportFlag")) {
                                            // Uses the same "1"-only rule as OpenFlag.
                                            rBean.setSupportFlag(innerJSON.getString("SupportFlag") == "1")
                                        }

                                        // Buss
                                        if (innerJSON.has("Buss")) {
                                            val buss = innerJSON.getString("Buss")
                                            // Buss is kept as a raw JSON string with every
                                            // `"":null,` removed. For example, {"":null,"a":1}
                                            // becomes {"a":1}.
                                            rBean.setBuss(buss.replace("\"\":null,", ""))
                                        }

                                        // Each array entry adds a bean, even one with none of the
                                        // keys above, which keeps InnerIoTBean's default values.
                                        rList.add(rBean)
                                    }
                                }
                            }
                            onSuccess(rList)
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })
    }

    /**
     * 解析PaaS响应数据为指定类型
     */
    inline fun <reified T> fromPaasResp(resp: PaasNetResp): T? {
        // Any failure to decode or parse is printed and leaves data null, so callers see null
        // rather than an exception.
        var data: T? = null
        try {
            val jsonStr = decodeFromBase64(resp.Data)
            val gson = Gson()
            // Because the function is inline with a reified T, the anonymous TypeToken captures
            // the full generic type, such as a List of some bean, which a plain Class object could
            // not.
            val type = object : TypeToken<T>() {}.type
            data = gson.fromJson<T>(jsonStr, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * 解码PaaS响应数据为字符串
     */
    fun paasRespString(resp: PaasNetResp): String? {
        // Returns null if decoding throws. Most callers above treat null and empty alike as
        // failure.
        var data: String? = null
        try {
            data = decodeFromBase64(resp.Data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }


    /**
     * 通用获取设备实时状态
     */
    private fun queryDeviceLastGenInfo(
            deviceId: String, aiIoTType: Int, idList: MutableList<String>,
            onSuccess: (String?) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // This call passes a full URL built from paasAddress to the service, rather than relying
        // on a fixed service path.
        val api = "${IHMUserInfoManager.Companion.paasAddress}/GMModule/V3/Device/GetDeviceLatestGeneralInfo"
        // The type is sent as text, and idList names the status entries wanted in the reply.
        val request = DeviceLastGenInfoReq(deviceId, aiIoTType.toString(), "0", idList)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getDeviceLatestGeneralInfo(api, PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {

                        val json = paasRespString(resp)
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            val respJson = JSONObject(json)
                            var info = ""
                            // The first IDStatusList entry whose ID is in idList wins. For idList
                            // ["A","B"] and entries B then A, B's Info is returned. An entry
                            // without ID or Info throws and ends in onFailure.
                            if (respJson.has("IDStatusList")) {
                                val infoArray = respJson.getJSONArray("IDStatusList")
                                val infoSize = infoArray.length()
                                if (infoSize > 0) {
                                    for (n in 0 until infoSize) {
                                        val infoObj = infoArray.getJSONObject(n)
                                        val id = infoObj.getString("ID")
                                        if (idList.contains(id)) {
                                            info = infoObj.getString("Info")
                                            break
                                        }
                                    }
                                }
                            }
                            // No matching entry and an empty Info string are treated the same way,
                            // as failure.
                            if (info.isNotEmpty()) {
                                onSuccess(info)
                            } else {
                                onFailure()
                            }
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })
    }

    /**
     * 获取鱼缸的环境信息最新一条
     */
    fun queryFishEnvInfo(
            deviceId: String,
            onSuccess: (FishEnvInfo) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // Builds the same latest-info request as queryDeviceLastGenInfo, fixed to the fish type
        // and the single ID "FishEnv".
        val aiIoTType = AIIoTTypeEnum.AIIOT_TYPE_FISH.intValue()
        val idList = mutableListOf<String>()
        idList.add("FishEnv")
        val api = "${IHMUserInfoManager.Companion.paasAddress}/GMModule/V3/Device/GetDeviceLatestGeneralInfo"
        val request = DeviceLastGenInfoReq(deviceId, aiIoTType.toString(), "0", idList)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getDeviceLatestGeneralInfo(api, PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {

                        val json = paasRespString(resp)
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            val respJson = JSONObject(json)
                            var info = ""
                            if (respJson.has("IDStatusList")) {
                                val infoArray = respJson.getJSONArray("IDStatusList")
                                val infoSize = infoArray.length()
                                if (infoSize > 0) {
                                    for (n in 0 until infoSize) {
                                        val infoObj = infoArray.getJSONObject(n)
                                        val id = infoObj.getString("ID")
                                        if (idList.contains(id)) {
                                            info = infoObj.getString("Info")
                                            break
                                        }
                                    }
                                }
                            }
                            if (info.isNotEmpty()) {
                                // Info is itself a JSON string nested in the reply, so it is
                                // parsed a second time. A malformed value throws and ends in
                                // onFailure.
                                val fishEnvInfo = Gson().fromJson(info, FishEnvInfo::class.java)
                                onSuccess(fishEnvInfo)
                            } else {
                                onFailure()
                            }
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })

    }

    /**
     * 获取GPS定位信息
     */
    fun queryGPSInfo(
            deviceId: String,
            onSuccess: (LocationInfo) -> Unit, onFailure: () -> Unit
    ): Disposable? {
        // Same request as the fish query, but with the GPS type and the single ID "GPSINFO".
        val aiIoTType = AIIoTTypeEnum.AIIOT_TYPE_GPS.intValue()
        val idList = mutableListOf<String>()
        idList.add("GPSINFO")
        val api = "${IHMUserInfoManager.Companion.paasAddress}/GMModule/V3/Device/GetDeviceLatestGeneralInfo"
        val request = DeviceLastGenInfoReq(deviceId, aiIoTType.toString(), "0", idList)
        val reqStr: String = Gson().toJson(request)
        val req = encodeToBase64(reqStr)

        val service = HmEnvRetrofit.getInstance().paasService() ?: run {
            onFailure()
            return null
        }

        return service.getDeviceLatestGeneralInfo(api, PaasNetReq(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->

                    if (resp?.isSuccess() == true) {

                        val json = paasRespString(resp)
                        if (json.isNullOrEmpty()) {
                            onFailure()
                        } else {
                            val respJson = JSONObject(json)
                            var info = ""
                            if (respJson.has("IDStatusList")) {
                                val infoArray = respJson.getJSONArray("IDStatusList")
                                val infoSize = infoArray.length()
                                if (infoSize > 0) {
                                    for (n in 0 until infoSize) {
                                        val infoObj = infoArray.getJSONObject(n)
                                        val id = infoObj.getString("ID")
                                        if (idList.contains(id)) {
                                            info = infoObj.getString("Info")
                                            break
                                        }
                                    }
                                }
                            }
                            if (info.isNotEmpty()) {
                                // Only the exact text "{}" is treated as no location. This stops
                                // an empty object from producing a LocationInfo with default
                                // fields.
                                if (info == "{}") {
                                    onFailure()
                                } else {
                                    val location = Gson().fromJson(info, LocationInfo::class.java)
                                    onSuccess(location)
                                }
                            } else {
                                onFailure()
                            }
                        }
                    } else {
                        onFailure()
                    }

                }, {
                    onFailure()
                })
    }

}
