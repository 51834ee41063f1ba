/*
 * Parcelable account entry that stores its type as an Int.
 */
package com.hm.saas.bean

import android.os.Parcelable
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupAccountBean(
    var accountType: Int = 0,
    var account: String = ""
) : Parcelable {

    /**
     * Recomputed on every read through valueOfInt, so it follows later changes to accountType.
     */
    val accountTypeEnum: AccountTypeEnum
        get() = AccountTypeEnum.valueOfInt(accountType)
}
