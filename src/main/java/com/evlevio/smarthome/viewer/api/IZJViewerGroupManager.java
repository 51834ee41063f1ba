package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.hm.saas.callback.ICreateGroupCallback;

import java.util.List;
import java.util.Map;

/**
 *
 * 分组管理相关接口，包括新建分组，新建子分组，查询分组列表等
 */
public interface IZJViewerGroupManager {

    /***
     * 新建分组
     * @param callback 结果回调
     * @see ICreateGroupCallback
     */
    ITask createGroup(ICreateGroupCallback callback);

    /***
     * 新建分组
     * @param name 分组名称
     * @param constructions 分组属性
     * @param callback 结果回调
     * @see ICreateGroupCallback
     */
    ITask createGroup(String name, Map constructions, ICreateGroupCallback callback);

    /***
     * 新建子分组
     * @param groupId 父分组Id
     * @param name 分组名称
     * @param constructions 分组属性
     * @param callback 结果回调
     * @see ICreateGroupCallback
     */
    ITask createChildGroup(String groupId, String name, Map constructions, ICreateGroupCallback callback);

    /***
     *  获取分组列表
     * @return 分组列表
     */
    List<GroupBean> getGroupList();
}
