/*
 * Pairs a camera account type code with an account ID; equals requires both to match and hashCode
 * mixes the same two fields, so equal beans always hash alike.
 */
package com.hm.bean

data class AccountBean(
//    摄像机的账号类型
    var AccountType: Int = 0,
//    accountID
    var Account: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountBean) return false

        if (AccountType != other.AccountType) return false
        if (Account != other.Account) return false

        return true
    }

    override fun hashCode(): Int {
        var result = AccountType
        result = 31 * result + Account.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountBean(AccountType=$AccountType, Account=$Account)"
    }

}
