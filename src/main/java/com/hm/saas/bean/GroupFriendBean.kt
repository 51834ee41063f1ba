/*
 * Describes one user in a group, with the accounts linked to that user, as a Parcelable value.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupFriendBean constructor(
    var userId: String = "",
    var nickName: String = "",
    var groupId: String = "",
    var joinTime: String = "",
    var accountList: MutableList<GroupAccountBean> = ArrayList()
) : Parcelable {
    /**
     * 获取第一个账户名称
     */
    fun getFirstAccount(): String {
        // An empty accountList yields "" instead of indexing, which would throw
        // IndexOutOfBoundsException; any later accounts are ignored.
        return if (accountList.isNotEmpty()) {
            accountList[0].account
        } else ""
    }

}
