package com.lanviza.ishome.bean

/**
 * WeChat's reply to the OAuth code exchange; openid and access_token sign the user in.
 */
data class WexinTokenBean(
    var access_token: String?,
    var expires_in: Int,
    var refresh_token: String?,
    var openid: String?,
    var scope: String?,
    var unionid: String?
)
