/*
 * Holder for a numeric registration account type, defaulting to 0 and kept from shrinking.
 */
package com.hm.saas.bean

import androidx.annotation.Keep

@Keep
data class RegisterAccountTypeId(
    val type: Int = 0
)
