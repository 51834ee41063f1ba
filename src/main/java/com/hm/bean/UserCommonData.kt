/*
 * Derives display strings from the user info returned by the cloud: the nickname falls back to the
 * first account, and the email lookup scans accounts by type.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum

/**
 * Description :云端返回的用户信息类
 * @param Accounts 用户的多种登录方式，多个AccountBean对象的列表
 * @param Icon  用户头像
 * @param Name 用户昵称
 */
data class UserCommonData(
    var Accounts: MutableList<AccountBean> = mutableListOf(),
    var Icon: String = "",
    var Name: String = ""
) {
    fun getNickName(): String {
        val account = if (Accounts.isNotEmpty()) Accounts[0].Account else ""
        // If Name is empty, the first account is returned, or an empty string when there are no
        // accounts.
        return Name.ifEmpty { account }
    }

    fun getEmailAccount(): String? {
        if (Accounts.isNotEmpty()) {
            // Returns the first EMAIL-type account in list order, or null if there is none.
            for (account in Accounts) {
                if (account.AccountType == AccountTypeEnum.EMAIL.intValue()) {
                    return account.Account
                }
            }
        }
        return null
    }

    fun getFirstAccount(): String {
        return if (Accounts.isNotEmpty()) Accounts[0].Account else ""
    }
}
