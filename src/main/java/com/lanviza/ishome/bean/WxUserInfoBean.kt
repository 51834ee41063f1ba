package com.lanviza.ishome.bean

/**
 * WeChat's user info reply; nickname becomes the stored login account.
 */
data class WxUserInfoBean(
    var openid: String?,
    var nickname: String?,
    var sex: Int,
    var province: String?,
    var city: String?,
    var country: String?,
    var headimgurl: String?,
    var privilege: List<String>?,
    var unionid: String?
)
