/*
 * Wraps a single mutable Int under the property name fireDetect.
 */
package com.lanviza.ishome.bean

data class ReQFireDetect(var fireDetect: Int)
