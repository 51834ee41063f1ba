/*
 * Holds the album feature list and logs its contents on each read. getAlbumInfoList fills an empty
 * list in place with types 1, 3, 2, 4, all closed, so later reads return those same four entries.
 */
package com.hm.bean

import com.hm.utils.HmLogUtils
import java.util.ArrayList

data class AlbumPropInfo(
    var AlbumList: MutableList<AlbumInfo> = ArrayList(),
) {
    //列表为空时初始化四类型AlbumList
    fun getAlbumInfoList(): MutableList<AlbumInfo> {
        HmLogUtils.d("AlbumPropInfo", "AlbumList.size:" + AlbumList.size)
        for (albumInfo in AlbumList) {
            HmLogUtils.d(
                "AlbumPropInfo",
                "AlbumList==type::" + albumInfo.AlbumType + ",openflag:" + albumInfo.OpenFlag
            )
        }
        if (AlbumList.size == 0) {
            AlbumList.add(AlbumInfo("1"))
            AlbumList.add(AlbumInfo("3"))
            AlbumList.add(AlbumInfo("2"))
            AlbumList.add(AlbumInfo("4"))
        }
        return AlbumList
    }
}
