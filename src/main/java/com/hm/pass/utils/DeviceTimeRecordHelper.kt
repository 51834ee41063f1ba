/*
 * Keeps a device's timed-recording schedules for either cloud or card recording, chosen by
 * recordTypeTimeEnum: a whole-week policy that records all day, plus user-defined DIY policies up
 * to maxPolicyCount. initData reads the SDK's IoT and policy lists into mirrored state
 * (diyPolicyList, the two whole-week beans and the isAllDay, isCloseAllPolicy and
 * canAppendDiyPolicy flags), and the operations read and mutate that state. Each operation wraps
 * callback-based SDK calls as suspend functions, chains them inside a flow on an IO coroutine, and
 * reports through IResultCallback on the main thread, re-running initData after success. The
 * operations keep whole-week and DIY policies exclusive: turning one kind on turns the other off.
 * release cancels the SDK tasks and coroutine jobs the helper has started.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.pass.utils.DeviceTimingRecordHelperKt.cardRecordPolicyIdList
import com.hm.pass.utils.DeviceTimingRecordHelperKt.cloudRecordPolicyIdList
import com.hm.pass.utils.DeviceTimingRecordHelperKt.getAllRecordPolicyIdList
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bound to one device and one recording mode for its lifetime; maxPolicyCount only feeds
 * canAppendDiyPolicy.
 */
class DeviceTimeRecordHelper(
    private val deviceId: String,
    private val recordTypeTimeEnum: RecordTypeTimeEnum,
    private val maxPolicyCount: Int = 4,
) {

    /**
     * Policy ids that count as DIY policies in this mode, used by initData to pick them out and by
     * emptyPolicy to find a free id; any other mode accepts every record policy id.
     */
    private val filterPolicyIdList = when (recordTypeTimeEnum) {
        RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY -> cloudRecordPolicyIdList
        RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY -> cardRecordPolicyIdList
        else -> getAllRecordPolicyIdList()

    }
    /**
     * Turns the SDK's callback into a suspend call: onSuccess resumes with true and onError throws
     * MyException, so a caller never sees false from here, only an exception.
     */
    private suspend fun setRecordProp(buss: RecordBuss): Boolean = suspendCancellableCoroutine { continuation ->
        val task = HmSdk.sdkInstance.newDeviceOperationInstance().setRecordProp(deviceId, buss, object : IResultCallback {
            override fun onError(errorCode: Int) {
                continuation.resumeWithException(MyException(errorCode))
            }

            override fun onSuccess() {
                continuation.resume(true)
            }

        })
        // The task is stored so release can cancel the request; it is added after the SDK call has
        // returned.
        requestTaskList.add(task)
    }

    /**
     * Builds default outputs from whichever record and snapshot IoT entries initData has found;
     * with neither found the list is empty.
     */
    private fun getLocalRecordDefaultAction(): MutableList<OutputBean> {
        val list = mutableListOf<OutputBean>()
        recordIoT?.let {
            list.add(OutputBean().apply {
                ioTId = recordIoT!!.ioTId
                ioTType = recordIoT!!.ioTType.intValue()
                param = "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}"
            })
        }
        snapIoT?.let {
            list.add(OutputBean().apply {
                ioTId = snapIoT!!.ioTId
                ioTType = snapIoT!!.ioTType.intValue()
                param = "{\"PicType\":\"2\",\"Interval\":\"30\",\"GifFlag\":\"0\"}"
            })
        }
        return list
    }

    /**
     * Cloud recording needs no device IoT entry, so the single output uses ioTId 0 with the
     * cloud-record type.
     */
    private fun getCloudRecordDefaultAction(): MutableList<OutputBean> {
        val list = mutableListOf<OutputBean>()
        list.add(OutputBean().apply {
            ioTId = 0L
            ioTType = AIIoTTypeEnum.CLOUD_RECORD.intValue()
            param = "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}"
        })
        return list
    }

    /**
     * Mutates the passed bean: an empty outputList gets the default actions for the given mode
     * before sending, while other mode values leave it empty.
     */
    private suspend fun setTimerPolicy(bean: TimePolicyBean, rtte: RecordTypeTimeEnum): Boolean = suspendCancellableCoroutine { continuation ->
        if (bean.outputList.isEmpty()) {
            if (rtte == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
                bean.outputList.addAll(getLocalRecordDefaultAction())
            } else if (rtte == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
                bean.outputList.addAll(getCloudRecordDefaultAction())
            }
        }

        val task = HmSdk.sdkInstance.newPolicyInstance().setTimerPolicy(deviceId, bean, object : IResultCallback {
            override fun onError(errorCode: Int) {
                continuation.resumeWithException(MyException(errorCode))
            }

            override fun onSuccess() {
                continuation.resume(true)
            }

        })
        requestTaskList.add(task)
    }

    private suspend fun deleteTimerPolicy(policyId: Int): Boolean = suspendCancellableCoroutine { continuation ->
        val task = HmSdk.sdkInstance.newPolicyInstance().deleteTimerPolicy(deviceId, policyId, object : IResultCallback {
            override fun onError(errorCode: Int) {
                continuation.resumeWithException(MyException(errorCode))
            }

            override fun onSuccess() {
                continuation.resume(true)
            }
        })
        requestTaskList.add(task)
    }

    // Opens every closed DIY policy; true only if every request succeeded
    private suspend fun openAllDiyPolicy(rtte: RecordTypeTimeEnum): Boolean {
        // An SDK error throws out of setTimerPolicy instead of returning false, so it ends the
        // loop; beans flipped earlier in the pass keep their new flag in memory until initData
        // reloads them.
        var successCount = 0
        var changedCount = 0
        for (bean in diyPolicyList) {
            if (!bean.isOpenFlag) {
                changedCount++
                bean.isOpenFlag = true
                if (setTimerPolicy(bean, rtte)) {
                    successCount++
                }
            }
        }
        return successCount == changedCount
    }

    // Closes every open DIY policy; true only if every request succeeded
    private suspend fun closeAllDiyPolicy(rtte: RecordTypeTimeEnum): Boolean {
        var successCount = 0
        var changedCount = 0
        for (bean in diyPolicyList) {
            if (bean.isOpenFlag) {
                changedCount++
                bean.isOpenFlag = false
                if (setTimerPolicy(bean, rtte)) {
                    successCount++
                }
            }
        }
        return successCount == changedCount
    }

    // Each operation runs its requests on IO and reports the result on the main thread
    private fun addCloudDiyPolicy(bean: TimePolicyBean, callback: IResultCallback) {
        // catch turns any thrown error, such as MyException, into false, and first takes the
        // single emitted value. The Main launch is a child of this IO job, so cancelling the job
        // before it runs also drops the callback.
        val job = CoroutineScope(Dispatchers.IO).launch {
            val result = flow {
                emit(setTimerPolicy(bean, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY))
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        // Jobs stay in the list after finishing; only release empties it.
        requestJobList.add(job)
    }

    private fun addLocalDiyPolicy(bean: TimePolicyBean, callback: IResultCallback) {
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                emit(setTimerPolicy(bean, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY))
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    private fun openCloudDiyPolicy(callback: IResultCallback) {
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                // The whole-week policy is closed only after every DIY open succeeded and only if
                // it is currently open, so a failed open leaves all-day recording on.
                var success = openAllDiyPolicy(RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
                val wholePolicy = cloudWholeRecordPolicy
                if (success && wholePolicy != null && wholePolicy.isOpenFlag) {
                    wholePolicy.isOpenFlag = false
                    success = setTimerPolicy(wholePolicy, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    private fun openLocalDiyPolicy(callback: IResultCallback) {
        // Starts a separate job that turns the cloud whole-week policy on without notifying
        // anyone; it is not awaited, so its requests run alongside the card requests below.
        saveCloudTimePolicy(null, true)
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                var success = openAllDiyPolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
                if (success && cardWholeRecordPolicy?.isOpenFlag == true) {
                    // changeCardWholePolicy creates the card whole-week bean when missing, but it
                    // is only sent here when the stored one is open.
                    success = setTimerPolicy(changeCardWholePolicy(false), RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    private fun closeCloudTimePolicy(callback: IResultCallback) {
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                var success = true
                // When DIY policies or the whole-week policy are still open, a fresh closed
                // whole-week bean replaces the stored one. It covers 0..86400 seconds, and
                // weekFlag 127 sets all seven low bits.
                if (!isCloseAllPolicy || isAllDay) {
                    val wholePolicy = PolicyFactory.getInstance()
                        .createTimeRecordPolicy(deviceId, recordTypeTimeEnum, ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.CLOUD_WHOLE_WEEK.intValue()))
                        .timePolicyBean.apply {
                            isOpenFlag = false
                            startTime = 0
                            endTime = 24 * 60 * 60
                            weekFlag = 127
                        }
                    cloudWholeRecordPolicy = wholePolicy
                    success = setTimerPolicy(wholePolicy, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
                }
                // Open DIY policies are deleted rather than closed, while closed ones are left
                // alone; the first failure ends the pass with false.
                if (success) {
                    for (policy in diyPolicyList) {
                        if (policy.isOpenFlag && !deleteTimerPolicy(policy.policyId)) {
                            success = false
                            break
                        }
                    }
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    private fun closeLocalTimePolicy(callback: IResultCallback) {
        saveCloudTimePolicy(null, true)
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                // The card whole-week policy is always written as closed first, created if
                // initData found none, and the DIY deletions run only if that write succeeds.
                var success = setTimerPolicy(changeCardWholePolicy(false), RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
                if (success) {
                    for (policy in diyPolicyList) {
                        if (policy.isOpenFlag && !deleteTimerPolicy(policy.policyId)) {
                            success = false
                            break
                        }
                    }
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    // Unlike the other operations, this one reloads state from the SDK on failure
                    // too, so the flags set in closeAllPolicy get overwritten either way.
                    initData()
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    /*方法调用开始*/
    fun addDiyPolicy(timePolicy: TimePolicyBean, callback: IResultCallback) {
        // Only the cloud and local modes act; with any other mode the callback is never called.
        if (recordTypeTimeEnum == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            addCloudDiyPolicy(timePolicy, callback)
        } else if (recordTypeTimeEnum == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            addLocalDiyPolicy(timePolicy, callback)
        }
    }

    fun openAllDiyPolicy(callback: IResultCallback) {
        if (recordTypeTimeEnum == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            openCloudDiyPolicy(callback)
        } else if (recordTypeTimeEnum == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            openLocalDiyPolicy(callback)
        }
    }

    fun deleteDiyPolicy(policyId: Int, callback: IResultCallback) {
        // This bypasses coroutines: the callback runs on whatever thread the SDK calls back on,
        // and initData runs before onSuccess.
        val task = HmSdk.sdkInstance.newPolicyInstance().deleteTimerPolicy(deviceId, policyId, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }

            override fun onSuccess() {
                initData()
                callback.onSuccess()
            }
        })
        requestTaskList.add(task)
    }

    fun changeLocalStreamId(streamIndex: Int, callback: IResultCallback) {
        // Reads a fresh RecordBuss through recordIot, sets its StreamID as text (index 1 becomes
        // "1") and writes it back; a device without a record IoT gives onError(3).
        val job = CoroutineScope(Dispatchers.IO).launch {
            val result = flow {
                val recordBuss = recordIot.second
                if (recordBuss == null) {
                    emit(false)
                } else {
                    recordBuss.StreamID = streamIndex.toString()
                    emit(setRecordProp(recordBuss))
                }
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    fun changeToAllDayPolicy(callback: IResultCallback) {
        if (recordTypeTimeEnum == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            saveLocalTimePolicy(callback)
        } else if (recordTypeTimeEnum == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            saveCloudTimePolicy(callback)
        }
    }

    // isFromCard: triggered by a card operation, the callback is then not notified
    private fun saveCloudTimePolicy(callback: IResultCallback?, isFromCard: Boolean = false) {
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                // With isFromCard the cloud DIY policies are left untouched and only the
                // whole-week policy is switched on; a missing cloudWholeRecordPolicy, which
                // initData did not find, makes the result false.
                var success = if (isFromCard) true else closeAllDiyPolicy(RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
                if (success) {
                    val wholePolicy = cloudWholeRecordPolicy
                    if (wholePolicy == null) {
                        success = false
                    } else {
                        wholePolicy.isOpenFlag = true
                        success = setTimerPolicy(wholePolicy, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
                    }
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                // When isFromCard is set, the result is dropped and initData does not run.
                if (!isFromCard) {
                    if (result) {
                        initData()
                        callback?.onSuccess()
                    } else {
                        callback?.onError(3)
                    }
                }
            }
        }
        requestJobList.add(job)
    }

    private fun saveLocalTimePolicy(callback: IResultCallback) {
        // Card all-day mode first switches cloud all-day on in the background, then closes card
        // DIY policies and opens the card whole-week policy only if every close succeeded.
        saveCloudTimePolicy(null, true)
        val job = CoroutineScope(Dispatchers.IO).launch {

            val result = flow {
                var success = closeAllDiyPolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
                if (success) {
                    success = setTimerPolicy(changeCardWholePolicy(true), RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
                }
                emit(success)
            }.catch {
                emit(false)
            }.first()
            launch(Dispatchers.Main) {
                if (result) {
                    initData()
                    callback.onSuccess()
                } else {
                    callback.onError(3)
                }
            }
        }
        requestJobList.add(job)
    }

    fun closeAllPolicy(callback: IResultCallback) {
        if (recordTypeTimeEnum == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            // These flags are set before the request runs. initData overwrites them once it
            // finishes.
            isCloseAllPolicy = true
            isAllDay = false
            closeLocalTimePolicy(callback)
        } else if (recordTypeTimeEnum == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            closeCloudTimePolicy(callback)
        }
    }

    private fun resetData() {
        // recordIoT and snapIoT are not cleared here, so they keep earlier values unless the next
        // IoT list reports new ones.
        diyPolicyList.clear()
        cloudWholeRecordPolicy = null
        cardWholeRecordPolicy = null
        isAllDay = false
        isCloseAllPolicy = false
        canAppendDiyPolicy = false
    }

    fun initData() {
        resetData()
        // Both SDK lists are read synchronously on the calling thread, which is the main thread
        // when called from the operation callbacks.
        val innerIotList = HmSdk.sdkInstance.newIoTInstance().getInnerIotList(deviceId)
        innerIotList.forEach {
            when (it.ioTType) {

                AIIoTTypeEnum.RECORD -> {
                    recordIoT = it
                }
                AIIoTTypeEnum.SNAP_SHORT -> {
                    snapIoT = it
                }
                else -> {}
            }
        }
        // The two whole-week ids are stored in any mode; every other policy is kept only when its
        // id belongs to this mode's filter list.
        val timeAlarmPolicyList = HmSdk.sdkInstance.newPolicyInstance().getTimeAlarmPolicyList(deviceId)
        timeAlarmPolicyList.forEach {
            if (DefaultPolicyIDEnum.CLOUD_WHOLE_WEEK.intValue() == it.policyId) {
                cloudWholeRecordPolicy = it
            } else if (DefaultPolicyIDEnum.CARD_WHOLE_WEEK.intValue() == it.policyId) {
                cardWholeRecordPolicy = it
            } else {
                if (filterPolicyIdList.contains(it.policyId)) {
                    diyPolicyList.add(it)
                }
            }
        }
        if (recordTypeTimeEnum == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            var temp = false
            // Cloud rule: all-day needs an open whole-week policy and no open DIY policy, and
            // closed-all ignores the whole-week policy. Example: whole-week open, one DIY open
            // gives isAllDay false and isCloseAllPolicy false.
            temp = cloudWholeRecordPolicy?.let {
                it.isOpenFlag
            } ?: false
            var closeFlag = true
            diyPolicyList.forEach {
                if (it.isOpenFlag) {
                    closeFlag = false
                    temp = false
                    // return@forEach only ends this element's lambda, so the loop continues; the
                    // flags only move to false, so the result is the same.
                    return@forEach
                }
            }
            isAllDay = temp
            isCloseAllPolicy = closeFlag
        }

        if (recordTypeTimeEnum == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            val (localRecordIot, localRecordBus) = recordIot
            var temp = false
            var closeFlag = true
            localRecordIot?.let { iot ->
                localRecordBus?.let { bus ->
                    temp = iot.openFlag && (bus.recordFull == "1" || cardWholeRecordPolicy?.isOpenFlag == true)
                    closeFlag = iot.openFlag && bus.recordFull == "0" && cardWholeRecordPolicy?.isOpenFlag != true
                    // StreamID must parse as an Int; otherwise toInt throws a
                    // NumberFormatException out of initData.
                    localRecordStreamId = bus.StreamID.toInt()
                }

            }
            diyPolicyList.forEach {
                if (it.isOpenFlag) {
                    closeFlag = false
                    temp = false
                    return@forEach
                }
            }
            isAllDay = temp
            isCloseAllPolicy = closeFlag
        }
        // With the default 4, three DIY policies give true and four give false.
        canAppendDiyPolicy = diyPolicyList.count() < maxPolicyCount
    }

    fun release() {
        // A Collections.synchronizedList must be locked by hand while iterating, because SDK
        // callbacks on other threads may add tasks.
        synchronized(requestTaskList) {
            requestTaskList.forEach {
                it?.cancelRequest()
            }
            requestTaskList.clear()
        }
        // requestJobList is a plain list, so it is only safe to touch from the thread that starts
        // the operations.
        requestJobList.forEach {
            it.cancel()
        }
        requestJobList.clear()
    }

    private val requestTaskList: MutableList<ITask> = Collections.synchronizedList(mutableListOf<ITask>())
    private val requestJobList = mutableListOf<Job>()
    private var recordIoT: InnerIoTBean? = null
    private var snapIoT: InnerIoTBean? = null
    /**
     * Exposed and mutable; the open and close passes flip isOpenFlag on these beans in place
     * before sending them.
     */
    val diyPolicyList: MutableList<TimePolicyBean> = mutableListOf()
    private var cloudWholeRecordPolicy: TimePolicyBean? = null
    private var cardWholeRecordPolicy: TimePolicyBean? = null
    /**
     * Public and writable, and closeAllPolicy sets them before its request runs, but initData
     * rebuilds them from the SDK lists.
     */
    var isAllDay: Boolean = false
    var isCloseAllPolicy: Boolean = false
    var canAppendDiyPolicy: Boolean = false



    /**
     * Builds a new open all-week DIY bean using the first filter id not already taken. Example:
     * filter ids [a, b, c, d] with DIY policies on a and c gives b.
     */
    val emptyPolicy: TimePolicyBean
        get() {
            val remove = ArrayList<Int>().apply {
                addAll(filterPolicyIdList)
            }
            diyPolicyList.forEach {
                remove.remove(it.policyId)
            }
            // If every filter id is already in use, the list is empty and this throws
            // IndexOutOfBoundsException.
            val policyId = remove[0]
            return PolicyFactory.getInstance()
                .createTimeRecordPolicy(deviceId, recordTypeTimeEnum, ITimeRecordPolicy.Builder().policyId(policyId)).timePolicyBean.apply {
                    isOpenFlag = true
                    startTime = 0
                    // 86399 seconds, one second short of the 86400 end used by the whole-week
                    // beans.
                    endTime = 24 * 60 * 60 - 1
                    weekFlag = 127
                }
        }
    /**
     * Set only by the local branch of initData, from the record IoT's StreamID.
     */
    var localRecordStreamId :Int = 0
    /**
     * Queries the SDK on every access rather than using recordIoT; if several RECORD entries exist
     * the last one wins, and its buss JSON is parsed with Gson.
     */
    private val recordIot: Pair<InnerIoTBean?, RecordBuss?>
        get() {
            val iotList = HmSdk.sdkInstance.newIoTInstance().getInnerIotList(deviceId)
            var iot: InnerIoTBean? = null
            var bus: RecordBuss? = null
            if (iotList.isNotEmpty()) {
                iotList.forEach {
                    if (it.iotType == AIIoTTypeEnum.RECORD.intValue()) {
                        iot = it
                        bus = Gson().fromJson(iot!!.buss, RecordBuss::class.java)
                    }
                }
            }
            return iot to bus
        }

    /**
     * Creates or updates the shared cardWholeRecordPolicy as an all-week bean with the given open
     * flag and returns that same object, so later reads see the change even if the request fails.
     */
    private fun changeCardWholePolicy(isOpen: Boolean): TimePolicyBean {
        if (cardWholeRecordPolicy == null) {
            cardWholeRecordPolicy = PolicyFactory.getInstance()
                .createTimeRecordPolicy(deviceId, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY, ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.CARD_WHOLE_WEEK.intValue()))
                .timePolicyBean.apply {
                    isOpenFlag = isOpen
                    startTime = 0
                    endTime = 24 * 60 * 60
                    weekFlag = 127
                }
        } else {
            cardWholeRecordPolicy!!.apply {
                isOpenFlag = isOpen
                startTime = 0
                endTime = 24 * 60 * 60
                weekFlag = 127
            }
        }
        return cardWholeRecordPolicy!!
    }

}
