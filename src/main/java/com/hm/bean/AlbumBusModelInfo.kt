/*
 * Carries an album's video and photo settings and fills in defaults before use. builder adds one
 * default video entry to an empty list. When the photo settings have no timer policies, builder
 * hands them the stored device ID and runs their own builder, so setDid must be called before
 * builder.
 */
package com.hm.bean

import java.util.ArrayList

data class AlbumBusModelInfo(
    var VideoProperties: MutableList<VideoPropertie> = ArrayList(),
    var PhotoProperties: PhotoPropertie = PhotoPropertie()
) {
    /**
     * Left out of equals, hashCode and toString, so two models that differ only in device ID
     * compare equal.
     */
    private var deviceId: String = ""
    fun setDid(did: String): AlbumBusModelInfo {
        deviceId = did
        return this
    }

    fun getVideoPropertieList(): MutableList<VideoPropertie> {
        if (VideoProperties.size == 0) {
            val videoPropertie = VideoPropertie()
            VideoProperties.add(videoPropertie)
        }
        return VideoProperties
    }

    //构造参数
    fun builder(): AlbumBusModelInfo {
        if (VideoProperties.size == 0) {
            getVideoPropertieList()
        }
        if (PhotoProperties.TimerPolicys.size == 0) {
            // If setDid was never called, the photo settings receive the default ID here.
            PhotoProperties.deviceId = deviceId
            PhotoProperties.builder()
        }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumBusModelInfo) return false

        if (VideoProperties != other.VideoProperties) return false
        if (PhotoProperties != other.PhotoProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = VideoProperties.hashCode()
        result = 31 * result + PhotoProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlbumBusModelInfo(VideoProperties=$VideoProperties, PhotoProperties=$PhotoProperties)"
    }
}
