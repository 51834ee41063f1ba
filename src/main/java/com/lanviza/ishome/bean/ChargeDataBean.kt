/*
 * Holds a device's package, remaining, usage, phone and status details. Gson maps the JSON key
 * "package" to singpackage because package is a reserved Kotlin keyword, and Serializable allows
 * Java serialization.
 */
package com.lanviza.ishome.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChargeDataBean(
    @SerializedName("package")
    val singpackage: String,//套餐
    var surplus: String,//剩余
    var isSupport: Int,//是否支持
    var packagesn: String,//套餐号
    var card_type: Int,
    var deviceName: String,//设备名称
    var percent: String,//百分比
    var phoneNo: String,//电话号码
    var firstbuy: Int,
    var usable: String,//可用
    var known: String,//已知
    var overtime: String,
    var status: String//状态
):Serializable
