/*
 * Wraps a single mutable Int under the property name petDetect.
 */
package com.lanviza.ishome.bean

data class ReqPetDetect(var petDetect: Int)
