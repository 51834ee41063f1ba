/*
 * Turns the callback-based message queries of HmSdk into suspend functions that a single shared
 * instance exposes. Each method asks HmSdk.sdkInstance for a new message instance, starts one
 * request, and suspends until a callback resumes the coroutine. The methods handle failure in
 * different ways: the calendar queries resume with an error code or an empty list, while the list
 * queries throw IllegalArgumentException, so callers of those must catch it. Event and record
 * lists come back sorted newest first, and the class keeps no state between calls.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.util.Log
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.ICalendarCallback
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.HMRecordTypeEnum
import com.hm.HmSdk
import com.hm.bean.HmResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class MessageRepositoryKT private constructor(){
    companion object{
        /**
         * Lazily created singleton, and the private constructor leaves INSTANCE as the only way to
         * get one; by lazy is synchronized by default, so concurrent first access still yields a
         * single object.
         */
        val INSTANCE by lazy { MessageRepositoryKT() }
    }


    /**
     * 查询某个月有事件的天
     */
    suspend fun getEventCalendar(
        deviceId: String,
        date: String,
        recordTypeEnum: HMRecordTypeEnum
    ): HmResponse<List<String>> {
        // suspendCoroutine parks the caller until a callback calls resume; each callback branch
        // below resumes exactly once and returns nothing else.
        return suspendCoroutine {
            HmSdk.sdkInstance.newMessageInstance()
                .getEventCalendar(
                    deviceId,
                    date,
                    recordTypeEnum,
                    object : ICalendarCallback {
                        // SDK errors do not throw here; the SDK error code is passed through in
                        // the response with an empty list.
                        override fun onError(errorCode: Int) {
                            it.resume(
                                HmResponse<List<String>>(
                                    errorCode,
                                    arrayListOf()
                                )
                            )
                        }

                        override fun onSuccess(list: MutableList<String>?) {
                            // A null or empty day list is reported with ErrorEnum.ERR rather than
                            // SUCCESS, so a caller checking the code handles a month with no event
                            // days the same way as a failed request.
                            if (list == null || list.isEmpty()) {
                                it.resume(
                                    HmResponse<List<String>>(
                                        ErrorEnum.ERR.intValue(),
                                        data = arrayListOf()
                                    )
                                )
                            } else {
                                it.resume(
                                    HmResponse<List<String>>(
                                        ErrorEnum.SUCCESS.intValue(),
                                        list
                                    )
                                )
                            }
                        }
                    })
        }
    }


    /**
     * 获取某一天的事件列表
     */
    suspend fun getEventList(
        deviceId: String,
        date: String,
        recordTypeEnum: HMRecordTypeEnum
    ): Pair<Boolean, List<EventBean>> {
        return suspendCoroutine {
            HmSdk.sdkInstance.newMessageInstance()
                .getEventList(deviceId, date, recordTypeEnum, object : IEventListCallback {
                    override fun onError(errorCode: Int) {
                        Log.i("CloudMsg", "onError = $errorCode")
                        // Unlike getEventCalendar, a failure surfaces as an exception thrown from
                        // this suspend call.
                        it.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
                    }

                    override fun onSuccess(hasMore: Boolean, list: MutableList<EventBean>?) {
                        Log.i("CloudMsg", "onSuccess")
                        // hasMore is passed through as the first element of the Pair; when it is
                        // true but the page is empty, an exception is thrown instead of returning
                        // an empty page that claims more data exists.
                        if (hasMore) {
                            if (list == null || list.isEmpty()) {
                                it.resumeWithException(IllegalArgumentException("重试"))
                            } else {
                                // Comparator is reversed so larger createTime comes first, e.g.
                                // times 1600, 1700 become 1700, 1600; sortWith reorders the SDK's
                                // own list in place.
                                list.sortWith { o1, o2 ->
                                    o2.createTime.compareTo(o1.createTime)
                                }
                                it.resume(Pair(true, list))
                            }
                        } else {
                            // No more pages and nothing returned gives (false, empty list), which
                            // is not an error.
                            if (list == null || list.isEmpty()) {
                                it.resume(
                                    Pair(
                                        false,
                                        arrayListOf()
                                    )
                                )
                            } else {
                                list.sortWith { o1, o2 ->
                                    o2.createTime.compareTo(o1.createTime)
                                }
                                it.resume(
                                    Pair(
                                        false,
                                        list
                                    )
                                )
                            }
                        }
                    }
                });
        }

    }

    /**
     * Builds a map from imageTime to imageName for the day; errors throw, and a null or empty
     * result gives an empty map.
     */
    suspend fun getLocalImageList(
        deviceId: String,
        date: String
    ): HashMap<String, String> {
        return suspendCoroutine {
            HmSdk.sdkInstance.newMessageInstance()
                .getLocalImageList(deviceId, date, object : IImageListCallback {
                    override fun onError(errorCode: Int) {
                        it.resumeWithException(IllegalArgumentException("getLocalImageList请求失败，error = $errorCode"))
                    }

                    override fun onSuccess(list: List<ImageBean>?) {
                        if (list.isNullOrEmpty()) {
                            it.resume(hashMapOf())
                        } else {
                            val map = hashMapOf<String, String>()
                            // If two images share an imageTime, the later one in the list
                            // overwrites the earlier entry.
                            list.forEach {
                                // Null entries in the SDK list are skipped rather than failing the
                                // whole result.
                                it?.let {
                                    map[it.imageTime] = it.imageName
                                }
                            }
                            it.resume(map)
                        }
                    }
                })
        }

    }


    /**
     * 查询某个月有录像的天
     */
    suspend fun getRecordCalendarDays(
        deviceId: String,
        date: String,
        recordTypeEnum: HMRecordTypeEnum
    ): List<String> {
        return suspendCoroutine {
            HmSdk.sdkInstance.newMessageInstance()
                .getRecordCalender(
                    deviceId,
                    date,
                    recordTypeEnum,
                    object : ICalendarCallback {
                        override fun onError(errorCode: Int) {
                            // Errors are swallowed and return an empty list, so callers cannot
                            // tell a failure apart from a month without recordings.
                            it.resume(arrayListOf())
                        }

                        override fun onSuccess(list: MutableList<String>?) {
                            if (list.isNullOrEmpty()) {
                                it.resume(arrayListOf())
                            } else {
                                // The SDK list is returned as is, in whatever order the SDK
                                // delivered it.
                                it.resume(list)
                            }
                        }
                    })
        }
    }


    /**
     * 获取某一天的录像列表
     */
    suspend fun getRecordList(
        deviceId: String,
        date: String,
        recordTypeEnum: HMRecordTypeEnum,
    ): List<RecordBean> {
        return suspendCoroutine {
            HmSdk.sdkInstance.newMessageInstance()
                .getRecordList(
                    deviceId,
                    date, 0, true,
                    recordTypeEnum,
                    object : IRecordListCallback {
                        override fun onError(errorCode: Int) {
                            // Failure throws from the suspend call, as in getEventList.
                            it.resumeWithException(IllegalArgumentException("请求失败，error = $errorCode"))
                        }

                        override fun onSuccess(list: MutableList<RecordBean>?) {
                            if (list == null || list.isEmpty()) {
                                it.resume(arrayListOf())
                            } else {
                                // Records are ordered by descending startTime, newest first, by
                                // sorting the SDK list in place before it is returned.
                                list.sortWith { o1, o2 ->
                                    o2.startTime.compareTo(o1.startTime)
                                }
                                it.resume(list)
                            }
                        }
                    })
        }
    }
}
