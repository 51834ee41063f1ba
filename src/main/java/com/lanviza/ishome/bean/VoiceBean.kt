/*
 * Wraps a single non-null MediaInfoBean, held in the mutable media_info property.
 */
package com.lanviza.ishome.bean

data class VoiceBean(
    var media_info: MediaInfoBean
)
