/*
 * Manages groups and their devices. It reads cached group, user and device lists from the native
 * layer. Each change request (create, rename, invite, remove, exit) is passed to a NativeUser call
 * run by a BaseTask, which reports to the caller's callback. autoCreateFamilyGroup finds the
 * current user's own top-level group and either reports an owned child group or creates one.
 * getSaasDeviceListEx turns native group devices into SaasDeviceBean entries on an IO coroutine,
 * resolves ownership through queryGroup and the user list, orders them, stores them in the shared
 * memoryDeviceList and returns them on the main dispatcher.
 */
package com.hm.saas.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.HmSdk
import com.hm.pass.bean.SubDeviceBean
import com.hm.saas.api.IHMGroupManager
import com.hm.saas.bean.GroupBean
import com.hm.saas.bean.GroupDeviceBean
import com.hm.saas.bean.GroupFriendBean
import com.hm.saas.bean.GroupUserBean
import com.hm.saas.bean.SaasDeviceBean
import com.hm.saas.bean.ZJGroupDataKt.copyFormGroupDevice
import com.hm.saas.callback.ICreateGroupCallback
import com.hm.saas.nativeimpl.NativeGroup
import com.hm.saas.nativeimpl.NativeUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds no fields, so every read asks NativeGroup again and reflects whatever the native layer
 * holds at that moment.
 */
class HMGroupManager : IHMGroupManager {
    override fun getGroupInfoList(): List<GroupBean> {
        return NativeGroup.INSTANCE.getGroupList()
    }

    override fun getUserInnerIotList(): List<InnerIoTBean> {
        return NativeGroup.INSTANCE.getOwnerModuleList()
    }

    override fun getUserList(): List<GroupUserBean> {
        return NativeGroup.INSTANCE.getGroupUserList()
    }

    /**
     * Returns null whenever the answer is known at once: an error, or an existing owned child
     * group. In those cases the callback has already run on the calling thread. Otherwise it
     * returns the task from createNewChildGroup.
     */
    override fun autoCreateFamilyGroup(callback: ICreateGroupCallback?): ITask? {
        val userId = HmSdk.sdkInstance.newUserInfoManager().userId
        val groupInfoList = getGroupInfoList()
        if(groupInfoList.isEmpty()) {
            callback?.onError(ErrorEnum.GROUPNOTHERE.intValue())
            return null
        }
        var familyGroupBean: GroupBean? = null
        // The loop never breaks, so if several top-level groups with a non-empty id are owned by
        // the user, the last one in list order becomes the family group.
        for (groupBean in groupInfoList) {
            if (groupBean.groupId.isNotEmpty() && groupBean.ownerId == userId) {
                familyGroupBean = groupBean
            }
        }
        if(familyGroupBean == null) {
            callback?.onError(ErrorEnum.GROUPNOTHERE.intValue())
            return null
        }
        // A family group with no children gets a child named DefFamily created under it.
        if(familyGroupBean.sonGroupList.isEmpty()) {
            return createNewChildGroup(
                familyGroupBean.groupId, "DefFamily", "This group create by Android", callback
            )
        }else{
            // The first child with a non-empty id that the current user owns is reported with its
            // id and token, and no task is started.
            for (groupBean in familyGroupBean.sonGroupList) {
                if (groupBean.groupId.isNotEmpty() && groupBean.ownerId == userId) {
                    callback?.onSuccess(groupBean.groupId, groupBean.groupToken)
                    return null
                }
            }
            // Reached when children exist but none is owned by the current user, so a new
            // DefFamily child is created under the family group.
            return createNewChildGroup(
                familyGroupBean.groupId, "DefFamily", "This group create by Android", callback
            )
        }
    }

    /**
     * Looks through the device list of a new group manager from HmSdk. It returns the name of the
     * first device with this id, or an empty string when none matches.
     */
    override fun getGroupDeviceName(deviceId: String): String {
        HmSdk.sdkInstance.newGroupManager().getDeviceList().forEach {
            if(it.deviceId == deviceId) {
                return it.deviceName
            }
        }
        return ""
    }

    override fun getDeviceList(): List<GroupDeviceBean> {
        return NativeGroup.INSTANCE.getGroupDeviceList()
    }

    /**
     * With no devices, the callback runs at once on the caller's thread with an empty list and
     * null is returned. memoryDeviceList is left untouched in that case.
     */
    override fun getSaasDeviceListEx(callback: (List<SaasDeviceBean>) -> Unit): Job? {
        val devices: List<GroupDeviceBean> = getDeviceList()
        val deviceBeanList = ArrayList<SaasDeviceBean>()
        if (devices.isEmpty()) {
            callback(deviceBeanList)
            return null
        }
        // The device list is read before the coroutine starts, so devices the native layer adds
        // later are not part of this result. The caller can cancel the work through the returned
        // Job.
        return CoroutineScope(Dispatchers.IO).launch {
            val resultList: ArrayList<SaasDeviceBean> = ArrayList<SaasDeviceBean>()
            val feedDeviceBeanList = ArrayList<SaasDeviceBean>()
            val ownerDeviceBeanList = ArrayList<SaasDeviceBean>()
            val marketList = ArrayList<SaasDeviceBean>()
            for (bean in devices) {
                // Records each device's presence in NativeInternal while the list is built, before
                // the callback is called.
                NativeInternal.getInstance().putDeviceStatus(bean.deviceId, bean.presence)
                val saasDeviceBean = SaasDeviceBean()
                copyFormGroupDevice(saasDeviceBean, bean)
                val groupId = saasDeviceBean.groupId
                // queryGroup searches the whole group tree and reloads the group list on every
                // device.
                val groupBean = queryGroup(groupId)
                // If the device's group is not found, the device counts as the current user's own,
                // with an empty ownerId.
                if (groupBean == null) {
                    saasDeviceBean.ownerId = ""
                    saasDeviceBean.isOwner = true
                } else {
                    saasDeviceBean.ownerId = groupBean.ownerId
                    // Ownership holds when the group has no owner id (null or empty) or when the
                    // owner id equals the current user's id.
                    saasDeviceBean.isOwner =
                        groupBean.ownerId == null || groupBean.ownerId
                            .isEmpty() ||
                                groupBean.ownerId == HmSdk.sdkInstance
                            .newUserInfoManager().userId
                }
                // The user list is fetched again for each device. The first user whose groupIdList
                // contains the device's group supplies the nick name and, if it is non-empty, the
                // account of the first account entry. If no user matches, these fields keep
                // whatever copyFormGroupDevice set.
                for (userBean in getUserList()) {
                    var hasGroup = false
                    for (userGroupBean in userBean.groupIdList) {
                        if (userGroupBean.groupId == groupId) {
                            hasGroup = true
                            break
                        }
                    }
                    if (hasGroup) {
                        saasDeviceBean.ownerNickName = userBean.nickName
                        if (userBean.accountList.isNotEmpty()) {
                            val acc = userBean.accountList[0]
                            if (acc.account.isNotEmpty()) {
                                saasDeviceBean.ownerAccount = acc.account
                            }
                        }
                        break
                    }
                }
                // Device type is checked before ownership. A feeder shared by another user
                // therefore still goes into the feeder list, not into marketList.
                if (saasDeviceBean.deviceType == DeviceTypeEnum.PET_FEEDER.intValue()) {
                    feedDeviceBeanList.add(saasDeviceBean)
                } else if (saasDeviceBean.isOwner) {
                    ownerDeviceBeanList.add(saasDeviceBean)
                } else {
                    marketList.add(saasDeviceBean)
                }
            }
            // Pet feeders first, then own devices, then shared ones; each newest first
            if (feedDeviceBeanList.size > 1) {
                // sortByDescending is stable, so devices with equal joinTime keep their native
                // order.
                feedDeviceBeanList.sortByDescending { it.joinTime }
            }
            if (ownerDeviceBeanList.size > 1) {
                ownerDeviceBeanList.sortByDescending { it.joinTime }
            }
            if (marketList.size > 1) {
                marketList.sortByDescending { it.joinTime }
            }
            resultList.addAll(feedDeviceBeanList)
            resultList.addAll(ownerDeviceBeanList)
            resultList.addAll(marketList)
            // The shared memoryDeviceList is cleared and refilled from the IO thread before the
            // callback is posted. Readers on other threads may briefly see it empty.
            IHMGroupManager.Companion.memoryDeviceList.clear()
            IHMGroupManager.Companion.memoryDeviceList.addAll(resultList)

            // The callback is posted to Dispatchers.Main, so callers get the result on the main
            // thread even though it was built on IO.
            CoroutineScope(Dispatchers.Main).launch {
                callback(resultList)
            }
        }
    }

    override fun setDeviceName(
        groupId: String,
        deviceId: String,
        deviceName: String,
        callback: IResultCallback?
    ): ITask {
        // The native call runs inside the task and its outcome goes to the optional callback. The
        // task is started before it is returned.
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.setDeviceInfoInGroup(groupId,deviceId,deviceName,0.0,0.0)
        }, callback)
        return task
    }

    override fun createNewGroup(
        groupName: String,
        groupDesc: String,
        callback: ICreateGroupCallback?
    ): ITask {
        val task = BaseTask()
        // Uses the same native createGroup as createNewChildGroup, but with an empty parent id.
        task.startRequest({ NativeUser.INSTANCE.createGroup("", groupName, groupDesc) }, callback)
        return task
    }

    override fun userExitGroup(groupId: String, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({ NativeUser.INSTANCE.exitGroup(groupId) }, callback)
        return task
    }

    /**
     * Has no early exit, so if ids repeat, the last matching device wins. Returns null when none
     * matches.
     */
    override fun querySaasDevice(deviceId: String): GroupDeviceBean? {
        var device: GroupDeviceBean? = null
        getDeviceList().forEach {
            if (it.deviceId == deviceId) {
                device = it
            }
        }
        return device
    }

    override fun removeUser(groupId: String, userId: String, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({ NativeUser.INSTANCE.removeUserFromGroup(groupId, userId) }, callback)
        return task
    }

    override fun refreshGroupInfo(groupId: String, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({ NativeUser.INSTANCE.refreshGroupInfo(groupId) }, callback)
        return task
    }

    override fun refreshDeviceList() {
        NativeGroup.INSTANCE.refreshDeviceList()
    }

    /**
     * At most one entry is made per user because of the break. Each entry takes the join time of
     * that user's membership in this group.
     */
    override fun getGroupFriendList(groupId: String): List<GroupFriendBean> {
        val friendList: MutableList<GroupFriendBean> = ArrayList()
        for (userBean in getUserList()) {
            for (groupBean in userBean.groupIdList) {
                if (groupBean.groupId == groupId) {
                    val friendBean = GroupFriendBean()
                    friendBean.groupId = groupId
                    friendBean.joinTime = groupBean.joinTime
                    friendBean.userId = userBean.userId
                    friendBean.nickName = userBean.nickName
                    // The user's accountList reference is assigned, not copied, so the friend
                    // entry and the user bean share the same list.
                    friendBean.accountList = userBean.accountList
                    friendList.add(friendBean)
                    break
                }
            }
        }
        return friendList
    }

    override fun inviteUserToGroupByAccount(
        groupId: String,
        account: String,
        accountType: AccountTypeEnum,
        callback: IResultCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            // The account type is passed to native code as its integer value.
            NativeUser.INSTANCE.addUserToGroupByAccount(
                groupId, accountType.intValue(), account,
                ""
            )
        }, callback)
        return task
    }

    override fun inviteUserToGroupByUserId(
        groupId: String,
        userId: String,
        callback: IResultCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.addUserToGroupByUserId(
                groupId, userId,
                ""
            )
        }, callback)
        return task
    }

    override fun createNewChildGroup(
        parentGid: String,
        groupName: String,
        groupDesc: String,
        callback: ICreateGroupCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.createGroup(
                parentGid, groupName,
                groupDesc
            )
        }, callback)
        return task
    }

    override fun addDeviceInGroup(
        groupId: String,
        deviceId: String,
        deviceName: String,
        callback: IResultCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest({
            NativeUser.INSTANCE.addDeviceToGroup(groupId, deviceId, deviceName)
        }, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                val subDeviceBean = SubDeviceBean(did = deviceId)
                HmSdk.sdkInstance.addSubscribeOneDevice(subDeviceBean)
                callback?.onSuccess()
            }
        })
        return task
    }

    /**
     * The method takes deviceId first, but the native call takes groupId first. The arguments are
     * swapped on purpose in the call below.
     */
    override fun removeDevice(deviceId: String, groupId: String, callback: IResultCallback?): ITask {
        val task = BaseTask()
        task.startRequest({ NativeUser.INSTANCE.removeDevice(groupId, deviceId) }, callback)
        return task
    }

    override fun setGroupInfo(
        groupId: String,
        groupName: String,
        groupDesc: String,
        callback: IResultCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest({ NativeUser.INSTANCE.setGroupInfo(groupId, groupName, groupDesc) }, callback)
        return task
    }

    /**
     * Walks the top-level groups in list order and searches each subtree depth first, returning
     * the first group with a matching id. Returns null when no group in any tree matches.
     */
    public override fun queryGroup(groupId: String): GroupBean? {
        for (groupBean in getGroupInfoList()) {
            if (groupBean.groupId == groupId) {
                return groupBean
            }
            val group = findGroupById(groupBean, groupId)
            if (group != null) {
                return group
            }
        }
        return null
    }

    /**
     * Pre-order recursive search: it checks the node, then each child subtree in order. Recursion
     * depth equals how deeply groups are nested.
     */
    private fun findGroupById(node: GroupBean, groupId: String): GroupBean? {
        if (node.groupId == groupId) {
            return node
        }
        for (child in node.sonGroupList) {
            val result = findGroupById(child, groupId)
            if (result != null) {
                return result
            }
        }
        return null
    }
}
