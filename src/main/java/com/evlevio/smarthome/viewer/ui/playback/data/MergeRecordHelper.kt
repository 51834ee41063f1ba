/*
 * Merges one day's recording and event time spans for playback. Each merge routine sorts its input
 * newest first by start string and drops entries that don't start on the given day. It cuts ends
 * that run past that day to 23:59:59, then folds each entry whose end lies within
 * mergeTimeInterval seconds of the previous span's start into that span. mergeRecordReturnAll
 * returns both the merged MergeTime spans and matching RecordBean copies, and mergeRecord and the
 * Rx wrapper getMergeRecordObserver pass on only the beans. The two event routines reverse the
 * recording spans to oldest first and clip every merged event span to the parts that recordings
 * cover. The lists passed in are sorted, filtered and reversed in place.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.ui.playback.data.PlayBackExtKt.handleSecondToHMS
import com.evlevio.smarthome.viewer.ui.playback.data.PlayBackExtKt.handleStringToHMS
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own: all data comes in through arguments, and the lists passed in are the
 * ones modified.
 */
object MergeRecordHelper {

    /**
     * 2018-3-3 08:00:00 提前五分钟
     * day 2018-3-3
     * 取 08:00:00
     */
    fun changeDateStrForward30(dateStr: String): String {
        // Splits on the space between date and time; an input without a space makes arr[1] throw
        // IndexOutOfBoundsException.
        val arr = dateStr.split(" ")
        // Moves the time back 30 * 10 = 300 seconds, so 08:00:00 becomes 07:55:00; only the time
        // part changes and arr[0] is kept as it is.
        val timeStr = handleSecondToHMS(handleStringToHMS(arr[1]).handleToSecond() - 30 * 10).timeText
        return arr[0] + " " + timeStr
    }

    fun getMergeRecordObserver(
        day: String,
        recordList: MutableList<RecordBean>,
        onSuccess: Consumer<List<RecordBean>>
    ): Disposable {
        // The merge runs inside the emitter. Any exception falls back to emitting the unmerged
        // recordList, and onComplete always follows in finally, so one list reaches onSuccess.
        // mergeRecord may already have sorted and filtered recordList in place before it failed,
        // so the fallback can be reordered.
        val service = Observable.create<List<RecordBean>> {
            try {
                val mergedList = mergeRecord(day, recordList)
                it.onNext(mergedList)
            } catch (t: Exception) {
                t.printStackTrace()
                it.onNext(recordList)
            } finally {
                it.onComplete()
            }
        }

        // Merge work runs on the computation scheduler and onSuccess runs on the Android main
        // thread; a stream error also hands back recordList, so the caller needs only one
        // callback.
        return service.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess.accept(it) }, { onSuccess.accept(recordList) })
    }

    /**
     * 事件合并
     * day 2018-5-28
     * mergeTimeInterval 合并时间间隔 秒
     *
     * eventList 事件 list
     * createTime = "2018-12-30 18:20:33";
     * endTime = "2018-12-30 19:02:31";
     */
    fun mergeEventTime(
        day: String,
        eventList: MutableList<EventBean>,
        recordMergeTimeList: MutableList<MergeTime>,
        mergeTimeInterval: Int = 1
    ): List<MergeTime> {
        // Later starts come first; as a plain string comparison this follows time order only when
        // all createTime strings share one fixed-width format.
        val comparator: Comparator<EventBean> = Comparator { o1, o2 -> o2.createTime.compareTo(o1.createTime) }
        eventList.sortWith(comparator)

        val result = ArrayList<MergeTime>()

        // Filtering pass: events starting on another day are removed from the caller's list, and
        // events ending later get endTime cut to 23:59:59 of day, so every kept event lies inside
        // one day.
        val iterator = eventList.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            val refDay = value.createTime.split(" ")[0]
            if (refDay != day) {
                iterator.remove()
                continue
            }
            val refDay2 = value.endTime.split(" ")[0]
            if (refDay2 != day) {
                value.endTime = "$day 23:59:59"
            }
        }

        for (entry in eventList) {
            val eventStartTime = entry.createTime.split(" ")
            val eventEndTime = entry.endTime.split(" ")
            val startEventTimeHMS: DateTimeHMS = if (eventStartTime[0] == day) {
                handleStringToHMS(eventStartTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }
            val endEventTimeHMS: DateTimeHMS = if (eventEndTime[0] == day) {
                handleStringToHMS(eventEndTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }

            val endEventTime = endEventTimeHMS.handleToSecond()
            val startEventTime = startEventTimeHMS.handleToSecond()

            // Events arrive newest first, so the last span in result is the one that began latest
            // so far, and the current event can only extend it backwards.
            if (result.isNotEmpty()) {
                val record = result[result.size - 1]
                val startRecordTime = record.startTime.handleToSecond()
                val endRecordTime = record.endTime.handleToSecond()
                // Gap between the span's start and this event's end; at most mergeTimeInterval
                // seconds means they touch or overlap. With the default 1, span 10:00:00-10:05:00
                // (36000-36300) and event 09:50:00-09:59:59 (35400-35999) give diff 1, so the span
                // becomes 09:50:00-10:05:00 with allSecond 900.
                val diff = startRecordTime - endEventTime
                if (diff <= mergeTimeInterval) {
                    record.startTime = startEventTimeHMS
                    if (endEventTime > endRecordTime) {
                        record.endTime = endEventTimeHMS
                    }
                    // Recomputed from the possibly widened end so allSecond stays equal to end
                    // minus start.
                    record.allSecond = record.endTime.handleToSecond() - startEventTime
                } else {    //两者并无交集
                    if (startRecordTime < endEventTime) {
                        if (startEventTime < startRecordTime) {
                            record.startTime = startEventTimeHMS
                        }
                        if (endEventTime > endRecordTime) {
                            record.endTime = endEventTimeHMS
                        }
                        record.allSecond = endRecordTime - startEventTime
                    } else if (startRecordTime <= startEventTime && endRecordTime >= endEventTime) {
                        //事件已被包含在该时段内，无需处理
                    } else {
                        // The gap is too large, so the event opens a new span that later, older
                        // events may extend.
                        result.add(MergeTime(startEventTimeHMS, endEventTimeHMS, endEventTime - startEventTime))
                    }
                }
            } else {
                // The first event seeds the span list.
                result.add(MergeTime(startEventTimeHMS, endEventTimeHMS, endEventTime - startEventTime))
            }
        }

        //比较录像和事件的交集
        recordMergeTimeList.reverse()
        // reverse() above flips the caller's list in place; it is read as newest first, so
        // afterwards index 0 holds the earliest recording and the last index the latest. An empty
        // list throws IndexOutOfBoundsException here, and reversing the same list again flips it
        // back.
        val minRecord = recordMergeTimeList[0]
        val maxRecord = recordMergeTimeList[recordMergeTimeList.size - 1]
        // Overall recording window; event spans lying wholly before minVideoTime or after
        // maxVideoTime are skipped without scanning recordings.
        val minVideoTime = minRecord.startTime.handleToSecond()
        val maxVideoTime = maxRecord.endTime.handleToSecond()
        val resultMerge = ArrayList<MergeTime>()

        for (eventBean in result) {
            val iStartTime = eventBean.startTime.handleToSecond()
            val iEndTime = eventBean.endTime.handleToSecond()
            if (iEndTime >= minVideoTime && iStartTime <= maxVideoTime) {
                // Recordings are walked oldest first and the event span is cut into the pieces
                // they cover. For example, event 10:00-10:30 with recordings 09:50-10:10 and
                // 10:20-10:40 yields 10:00-10:10, then 10:20-10:30.
                for (record in recordMergeTimeList) {
                    val startRecordTime = record.startTime.handleToSecond()
                    val endRecordTime = record.endTime.handleToSecond()
                    // This recording ends before the event starts, so it cannot overlap, but a
                    // later one may.
                    if (endRecordTime < iStartTime) {
                        continue
                    } else {
                        if (startRecordTime <= iStartTime) {
                            if (endRecordTime >= iEndTime) {
                                // The recording covers the whole span, so the same MergeTime
                                // object from result is added rather than a copy, and no later
                                // recording is needed.
                                resultMerge.add(eventBean)
                                break
                            } else {
                                // The recording covers only the event's head, so that piece is
                                // kept and the next recording is checked for the rest.
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(iStartTime),
                                        handleSecondToHMS(endRecordTime),
                                        endRecordTime - iStartTime
                                    )
                                )
                            }
                        } else if (startRecordTime <= iEndTime) {
                            // The recording starts inside the event and outlasts it, so the tail
                            // piece is kept and the scan stops.
                            if (endRecordTime >= iEndTime) {
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(startRecordTime),
                                        handleSecondToHMS(iEndTime),
                                        iEndTime - startRecordTime
                                    )
                                )
                                break
                            } else {
                                // The recording lies wholly inside the event, so all of it is kept
                                // and the scan continues.
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(startRecordTime),
                                        handleSecondToHMS(endRecordTime),
                                        endRecordTime - startRecordTime
                                    )
                                )
                            }
                        } else {
                            // The recording starts after the event ends; the list is oldest first,
                            // so no later recording can overlap.
                            break
                        }
                    }
                }
            }
        }
        // Event spans come newest first, while the pieces within one span come oldest first.
        return resultMerge

    }

    /**
     * 事件合并，并标记事件是否有录像
     * day 2018-5-28
     * eventList 事件 list
     * createTime = "2018-12-30 18:20:33";
     * endTime = "2018-12-30 19:02:31";
     * mergeTimeInterval 合并时间间隔 秒
     * 返回事件 list（已标记是否有录像）和与录像有交集的事件时段
     */
    fun mergeEventTimeAndCheckEventVideo(
        day: String,
        eventList: MutableList<EventBean>,
        recordMergeTimeList: MutableList<MergeTime>,
        mergeTimeInterval: Int = 1
    ): Pair<List<EventBean>, List<MergeTime>> {
        // Same newest-first ordering as mergeEventTime, but here the recording list is reversed
        // before events are filtered, so an empty recording list throws before any event is
        // removed.
        val comparator: Comparator<EventBean> = Comparator { o1, o2 -> o2.createTime.compareTo(o1.createTime) }
        eventList.sortWith(comparator)

        //比较录像和事件的交集
        recordMergeTimeList.reverse()
        val minRecord = recordMergeTimeList[0]
        val maxRecord = recordMergeTimeList[recordMergeTimeList.size - 1]
        val minVideoTime = minRecord.startTime.handleToSecond()
        val maxVideoTime = maxRecord.endTime.handleToSecond()

        val result = ArrayList<MergeTime>()

        val iterator = eventList.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            val refDay = value.createTime.split(" ")[0]
            if (refDay != day) {
                iterator.remove()
                continue
            }
            val refDay2 = value.endTime.split(" ")[0]
            if (refDay2 != day) {
                value.endTime = "$day 23:59:59"
            }
        }

        for (entry in eventList) {
            val eventStartTime = entry.createTime.split(" ")
            val eventEndTime = entry.endTime.split(" ")
            val startEventTimeHMS: DateTimeHMS = if (eventStartTime[0] == day) {
                handleStringToHMS(eventStartTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }
            val endEventTimeHMS: DateTimeHMS = if (eventEndTime[0] == day) {
                handleStringToHMS(eventEndTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }

            val endEventTime = endEventTimeHMS.handleToSecond()
            val startEventTime = startEventTimeHMS.handleToSecond()

            // Span merging matches mergeEventTime; the event's own isHasVideo flag is checked
            // afterwards in the same iteration.
            if (result.isNotEmpty()) {
                val record = result[result.size - 1]
                val startRecordTime = record.startTime.handleToSecond()
                val endRecordTime = record.endTime.handleToSecond()
                val diff = startRecordTime - endEventTime
                if (diff <= mergeTimeInterval) {
                    record.startTime = startEventTimeHMS
                    if (endEventTime > endRecordTime) {
                        record.endTime = endEventTimeHMS
                    }
                    record.allSecond = record.endTime.handleToSecond() - startEventTime
                } else {    //两者并无交集
                    if (startRecordTime < endEventTime) {
                        if (startEventTime < startRecordTime) {
                            record.startTime = startEventTimeHMS
                        }
                        if (endEventTime > endRecordTime) {
                            record.endTime = endEventTimeHMS
                        }
                        record.allSecond = endRecordTime - startEventTime
                    } else if (startRecordTime <= startEventTime && endRecordTime >= endEventTime) {
                        //事件已被包含在该时段内，跳过
                        continue
                    } else {
                        result.add(MergeTime(startEventTimeHMS, endEventTimeHMS, endEventTime - startEventTime))
                    }
                }
            } else {
                result.add(MergeTime(startEventTimeHMS, endEventTimeHMS, endEventTime - startEventTime))
            }

            // Marks the event when any recording overlaps it: its start falls in a recording, its
            // end does, or a recording lies strictly inside it. For example, event 10:00-10:30
            // with recording 10:25-10:40 matches by its end. The flag is only ever set to true
            // here.
            for (record in recordMergeTimeList) {
                val startRecordTime = record.startTime.handleToSecond()
                val endRecordTime = record.endTime.handleToSecond()

                //录像包含事件
                if (startRecordTime <= startEventTime && startEventTime <= endRecordTime) {
                    entry.isHasVideo = true
                    break
                } else if (startRecordTime <= endEventTime && endEventTime <= endRecordTime) {
                    entry.isHasVideo = true
                    break
                } else if (startEventTime < startRecordTime && endEventTime > endRecordTime) {
                    entry.isHasVideo = true
                    break
                }
            }
        }


        // Clipping to recordings works as in mergeEventTime.
        val resultMerge = ArrayList<MergeTime>()
        for (eventBean in result) {
            val iStartTime = eventBean.startTime.handleToSecond()
            val iEndTime = eventBean.endTime.handleToSecond()
            if (iEndTime >= minVideoTime && iStartTime <= maxVideoTime) {
                for (record in recordMergeTimeList) {
                    val startRecordTime = record.startTime.handleToSecond()
                    val endRecordTime = record.endTime.handleToSecond()
                    if (endRecordTime < iStartTime) {
                        continue
                    } else {
                        if (startRecordTime <= iStartTime) {
                            if (endRecordTime >= iEndTime) {
                                resultMerge.add(eventBean)
                                break
                            } else {
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(iStartTime),
                                        handleSecondToHMS(endRecordTime),
                                        endRecordTime - iStartTime
                                    )
                                )
                            }
                        } else if (startRecordTime <= iEndTime) {
                            if (endRecordTime >= iEndTime) {
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(startRecordTime),
                                        handleSecondToHMS(iEndTime),
                                        iEndTime - startRecordTime
                                    )
                                )
                                break
                            } else {
                                resultMerge.add(
                                    MergeTime(
                                        handleSecondToHMS(startRecordTime),
                                        handleSecondToHMS(endRecordTime),
                                        endRecordTime - startRecordTime
                                    )
                                )
                            }
                        } else {
                            break
                        }
                    }
                }
            }
        }
        // Returns the caller's own eventList, now sorted, filtered, clamped and flagged, together
        // with the clipped spans.
        return eventList to resultMerge
    }

    /**
     * 录像合并
     * day 2018-5-28
     * recordList 录像 list
     * endTime = "2018-12-30 19:02:31";
     * mergeTimeInterval 合并时间间隔 秒
     */
    fun mergeRecord(
        day: String,
        recordList: MutableList<RecordBean>,
        mergeTimeInterval: Int = 1
    ): List<RecordBean> {
        // Keeps only the RecordBean copies and drops the MergeTime spans.
        return mergeRecordReturnAll(day, recordList, mergeTimeInterval).second
    }

    /**
     * 录像合并
     * day 2018-5-28
     * recordList 录像 list
     * endTime = "2018-12-30 19:02:31";
     * mergeTimeInterval 合并时间间隔 秒
     */
    fun mergeRecordReturnAll(
        day: String,
        recordList: MutableList<RecordBean>,
        mergeTimeInterval: Int = 1
    ): Pair<List<MergeTime>, List<RecordBean>> {
        // Newest first by startTime string; the event routines reverse the resulting spans and
        // read index 0 as the earliest.
        val comparator: Comparator<RecordBean> = Comparator { o1, o2 -> o2.startTime.compareTo(o1.startTime) }
        recordList.sortWith(comparator)

        // Both lists grow together by one element each, so the same index refers to the same
        // merged span in both.
        val resultTime = ArrayList<MergeTime>()
        val resultRecord = ArrayList<RecordBean>()

        // Removes recordings that don't start on day from the caller's list and cuts any endTime
        // on a later day to 23:59:59 of day.
        val iterator = recordList.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            val refDay = value.startTime.split(" ")[0]
            if (refDay != day) {
                iterator.remove()
                continue
            }
            val refDay2 = value.endTime.split(" ")[0]
            if (refDay2 != day) {
                value.endTime = "$day 23:59:59"
            }
        }

        for (entry in recordList) {
            val startTime = entry.startTime.split(" ")
            val endTime = entry.endTime.split(" ")
            val startVideoTimeHMS: DateTimeHMS = if (startTime[0] == day) {
                handleStringToHMS(startTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }
            val endVideoTimeHMS: DateTimeHMS = if (endTime[0] == day) {
                handleStringToHMS(endTime[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }

            val endVideoTime = endVideoTimeHMS.handleToSecond()
            val startVideoTime = startVideoTimeHMS.handleToSecond()

            if (resultTime.isNotEmpty()) {
                val record = resultTime[resultTime.size - 1]
                val startRecordTime = record.startTime.handleToSecond()
                val endRecordTime = record.endTime.handleToSecond()
                // The RecordBean paired with record: every change to record's times below is
                // mirrored into its strings and duration.
                val recordBean = resultRecord[resultRecord.size - 1]

                // Same touch-or-overlap test as for events: 10:00:00-10:05:00 followed by
                // 09:50:00-09:59:59 gives diff 1 and merges into 09:50:00-10:05:00 with duration
                // 900.
                val diff = startRecordTime - endVideoTime
                if (diff <= mergeTimeInterval) {
                    record.startTime = startVideoTimeHMS
                    if (endVideoTime > endRecordTime) {
                        record.endTime = endVideoTimeHMS
                        recordBean.endTime = "$day ${endVideoTimeHMS.timeText}"
                    }
                    record.allSecond = record.endTime.handleToSecond() - startVideoTime
                    // The start always moves back to the older recording, so its string is updated
                    // every time, while the end changes only when it grows.
                    recordBean.startTime = "$day ${startVideoTimeHMS.timeText}"
                    recordBean.duration = record.allSecond
                } else {    //两者并无交集
                    if (startRecordTime < endVideoTime) {
                        if (startVideoTime < startRecordTime) {
                            record.startTime = startVideoTimeHMS
                            recordBean.startTime = "$day ${startVideoTimeHMS.timeText}"
                        }
                        if (endVideoTime > endRecordTime) {
                            record.endTime = endVideoTimeHMS
                            recordBean.endTime = "$day ${endVideoTimeHMS.timeText}"
                        }
                        record.allSecond = endRecordTime - startVideoTime
                        recordBean.duration = record.allSecond
                    } else {
                        if (startRecordTime <= startVideoTime && endRecordTime >= endVideoTime) {
                            //录像已被包含在该时段内，无需处理
                        } else {
                            // The gap is too large, so a new span starts along with a new
                            // RecordBean that holds only the day-prefixed start and end strings
                            // and the duration; other fields of the input bean are not carried
                            // over.
                            val mTimeBean = MergeTime(
                                startVideoTimeHMS,
                                endVideoTimeHMS,
                                endVideoTime - startVideoTime
                            )
                            resultTime.add(mTimeBean)

                            val bean = RecordBean()
                            bean.startTime = "$day ${mTimeBean.startTime.timeText}"
                            bean.endTime = "$day ${mTimeBean.endTime.timeText}"
                            bean.duration = mTimeBean.allSecond
                            resultRecord.add(bean)
                        }
                    }
                }
            } else {
                // The first kept recording seeds both result lists.
                val mTimeBean = MergeTime(startVideoTimeHMS, endVideoTimeHMS, endVideoTime - startVideoTime)
                resultTime.add(mTimeBean)

                val bean = RecordBean()
                bean.startTime = "$day ${mTimeBean.startTime.timeText}"
                bean.endTime = "$day ${mTimeBean.endTime.timeText}"
                bean.duration = mTimeBean.allSecond
                resultRecord.add(bean)
            }
        }

        // Both lists are newest first; the returned beans are new objects, and input beans change
        // only through the endTime clamp above.
        return resultTime to resultRecord
    }
}
