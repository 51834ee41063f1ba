/*
 * Describes a detection region, which Gson reads and writes under the RegionID and RegionPoints
 * keys.
 */
package com.hm.pass.bean

import com.google.gson.annotations.SerializedName

data class DetectArea(
    @SerializedName("RegionID") var regionID:String="1",
    @SerializedName("RegionPoints") var regionPoints:List<DetectPoint> = arrayListOf()
)
