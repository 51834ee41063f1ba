/*
 * Declares the group operations: creating groups, adding, renaming and removing devices, inviting
 * and removing users, leaving a group, and reading group, device and user lists. Methods that take
 * a callback return an ITask and report their outcome through that callback. Getters without one
 * return their values directly. The nested Companion holds one device list for the whole process,
 * which callers reach through the Companion constant.
 */
package com.hm.saas.api;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.bean.GroupDeviceBean;
import com.hm.saas.bean.GroupFriendBean;
import com.hm.saas.bean.GroupUserBean;
import com.hm.saas.bean.SaasDeviceBean;
import com.hm.saas.callback.ICreateGroupCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

public interface IHMGroupManager {
    // Qualified: a simple name here would refer to this field itself.
    public static final Companion Companion = IHMGroupManager.Companion.$$INSTANCE;

    ITask addDeviceInGroup(String groupId, String deviceId, String license, final IResultCallback callback);

    ITask autoCreateFamilyGroup(ICreateGroupCallback callback);

    ITask createNewChildGroup(String groupName, String groupRemark, String parentId, ICreateGroupCallback callback);

    ITask createNewGroup(String groupName, String groupRemark, ICreateGroupCallback callback);

    List<GroupDeviceBean> getDeviceList();

    String getGroupDeviceName(String deviceId);

    List<GroupFriendBean> getGroupFriendList(String groupId);

    List<GroupBean> getGroupInfoList();

    /**
     * Unlike the other methods, this takes a Kotlin function in place of a callback interface and
     * returns a kotlinx Job, which the caller can cancel or join.
     */
    Job getSaasDeviceListEx(Function1<? super List<SaasDeviceBean>, Unit> callback);

    List<InnerIoTBean> getUserInnerIotList();

    List<GroupUserBean> getUserList();

    ITask inviteUserToGroupByAccount(String account, String accountCode, AccountTypeEnum accountType, IResultCallback callback);

    ITask inviteUserToGroupByUserId(String iotId, String userId, final IResultCallback callback);

    GroupBean queryGroup(String groupId);

    GroupDeviceBean querySaasDevice(String deviceId);

    /**
     * Takes no callback and returns nothing, so the caller gets no result back; refreshGroupInfo
     * reports through an IResultCallback.
     */
    void refreshDeviceList();

    ITask refreshGroupInfo(String groupId, IResultCallback callback);

    ITask removeDevice(final String deviceId, String groupId, IResultCallback callback);

    ITask removeUser(String groupId, String userId, final IResultCallback callback);

    ITask setDeviceName(String groupId, String deviceId, String deviceName, IResultCallback callback);

    ITask setGroupInfo(String groupId, String groupName, String groupRemark, final IResultCallback callback);

    ITask userExitGroup(String groupId, final IResultCallback callback);

    /**
     * A single instance is built in $$INSTANCE and the constructor is private, so no other
     * instance can exist.
     */
    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();
        /**
         * The reference is final and set once in the static block, but the list's contents can be
         * changed by any code that holds it.
         */
        public static final List<SaasDeviceBean> memoryDeviceList;

        static {
            // Collections.synchronizedList locks the list on each single call such as add or get;
            // iterating still needs synchronized(list), or a change made during the loop can throw
            // ConcurrentModificationException.
            List list = Collections.synchronizedList(new ArrayList());
            memoryDeviceList = list;
        }

        private Companion() {
        }

        /**
         * Hands back the shared list itself, not a copy, so changes made through the returned list
         * are seen by every holder.
         */
        public final List<SaasDeviceBean> getMemoryDeviceList() {
            return memoryDeviceList;
        }
    }
}
