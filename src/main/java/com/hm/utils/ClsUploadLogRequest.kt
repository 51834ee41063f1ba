/*
 * Request body for a log upload, serialized by Gson under logs and topic_id.
 */
package com.hm.utils

import com.google.gson.annotations.SerializedName

data class ClsUploadLogRequest(
    @SerializedName("logs") val logs: List<Map<String, Any?>>,
    @SerializedName("topic_id") val topicId: String
)
