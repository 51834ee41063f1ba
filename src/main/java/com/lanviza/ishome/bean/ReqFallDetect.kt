/*
 * Wraps a single mutable Int under the property name fallDetect.
 */
package com.lanviza.ishome.bean

data class ReqFallDetect(var fallDetect: Int)
