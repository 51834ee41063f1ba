package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Desc 集团模式 分组id 信息
 */
@Parcelize
data class GroupIdBean(
    var groupId: String = "",
    var joinTime: String = ""
) : Parcelable
