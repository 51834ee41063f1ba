/*
 * Holds the order number, platform and uid for an order-based request.
 */
package com.lanviza.ishome.bean

data class CloudServiceByOrderReq (
    var orderno: String,
    var platform: String,
    var uid: String
)
