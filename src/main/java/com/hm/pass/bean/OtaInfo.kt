/*
 * Single-field capability holder whose default 0 reports OTA as unsupported.
 */
package com.hm.pass.bean

data class OtaInfo(
    /** 0-表示不支持房间OTA功能 1-表示支持房间OTA功能*/
    var oTAAbility: Int = 0) {

}
