/*
 * Groups company, product, type and mode strings with a nullable login and a non-null bring pair.
 */
package com.lanviza.ishome.bean

data class ShareBean(
    var company_id: String,
    var product_id: String,
    var type: String,
    var mode: String,
    var login: ShareLoginBean?,
    var bring: ShareBringBean

)
