/*
 * Holds one group as a Parcelable value; sonGroupList nests further GroupBean instances, so a
 * group carries its child groups with it.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so an empty GroupBean can be built; name, owner nickname, counts
 * and child list stay writable.
 */
@Parcelize
data class GroupBean constructor(
    val createGroupByService: Boolean = false,
    val groupId: String = "",
    val groupToken: String = "",
    var groupName: String = "",
    val ownerId: String = "",
    var ownerNickName: String = "",
    val groupCreateTime: String = "",
    var deviceNum: Int = 0,//分组下设备的数量
    var userNum: Int = 0,//分组下用户的数量
    var sonGroupList: MutableList<GroupBean> = ArrayList()//二级分组列表
) : Parcelable
