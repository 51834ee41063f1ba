/*
 * Describes one album feature by its type code and open flag, and maps that code both to a display
 * index and to a charge package type. Codes 2 and 3 swap places in the index, so "2" gives 3 and
 * "3" gives 2. This matches the default order 1, 3, 2, 4 that AlbumPropInfo builds; any other code
 * yields -1 and UNKNOWN.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum

data class AlbumInfo(
    //相册特性类型
    var AlbumType: String = "0",
    //标志该相册特性是否开启，0：关闭
    var OpenFlag: String = "0"
) {
    override fun toString(): String {
        return "AlbumInfo:" + "AlbumType=" + AlbumType + ",OpenFlag:" + OpenFlag + ",index:" + getIndex()
    }

    //AlbumType = 1：普通相册
    //AlbumType = 2：老人相册
    //AlbumType = 3：小孩相册
    //AlbumType = 4：宠物相册
    fun getIndex(): Int {
        return when (AlbumType) {
            "1" -> {
                1
            }
            "2" -> {
                3
            }
            "3" -> {
                2
            }
            "4" -> {
                4
            }
            else -> {
                -1
            }
        }
    }

    fun getPackageType(): ChargePackageTypeEnum {
        return when (AlbumType) {
            "1" -> {
                ChargePackageTypeEnum.ALBUM_NORMAL
            }
            "2" -> {
                ChargePackageTypeEnum.ALBUM_OLD_MAN
            }
            "3" -> {
                ChargePackageTypeEnum.ALBUM_KIDS
            }
            "4" -> {
                ChargePackageTypeEnum.ALBUM_PETS
            }
            else -> {
                ChargePackageTypeEnum.UNKNOWN
            }
        }
    }
}
