/*
 * Parcelable group-mode user record carrying its group id entries and accounts; every field
 * defaults to empty.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupUserBean(
    val userId: String = "",
    val nickName: String = "",
    val groupIdList: MutableList<GroupIdBean> = mutableListOf(),
    val accountList: MutableList<GroupAccountBean> = mutableListOf()
) : Parcelable
