package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.List;

/**
 * 用于配置录像策略，定时配置，时间段录像配置，摄像头移动侦测报警配置
 */
public interface IHMPolicyManager {

    /**
     * 获取定时策略列表
     * @param uuid
     * @param type
     * @return List<TimePolicyBean>
     */
    public List<TimePolicyBean> getTimerPolicyList(String uuid, RecordTypeTimeEnum type);

    /**
     * 设置录像定时策略
     * @param uuid
     * @return
     */
    public ITask setRecordTimerPolicy(String uuid, TimePolicyBean timerPolicyBean, IResultCallback callback);;

    /**
     * 设置定时策略
     * @param uuid
     * @return
     */
    public ITask setTimerPolicy(String uuid, TimePolicyBean timerPolicyBean, IResultCallback callback);


    /**
     * 获取报警策略列表
     * @param uuid
     * @return
     */
    List<AlarmPolicyBean> getAlarmPolicyList(String uuid);

    /**
     * 获取灯光时间段
     * @param uuid
     * @return
     */
    TimePolicyBean getLampLightTimePolicyList(String uuid);

    /**
     * 设置报警策略
     * @param uuid
     * @return
     */
    ITask setAlarmPolicy(String uuid, AlarmPolicyBean alarmPolicyBean, IResultCallback callback);

    /**
     * 获取摄像头移动侦测报警配置
     * @param uuid
     */
    AlarmPolicyBean getMotionAlarmPolicy(String uuid);


    /**
     * 获取算法配置信息
     * @param uuid
     * @return
     */
    AlgorithmInfoBean getAlgorithmEvents(String uuid);

    /**
     * 删除报警策略
     * @param uuid 设备编号
     * @param aitype 类型
     * @param node
     * @param ruleId
     * @param callback
     * @return
     */
    ITask deleteAlarmPolicy(String uuid, AIIoTTypeEnum aitype, long node, int ruleId, IResultCallback callback);

    /**
     * 获取定时报警策略配置
     * @param uuid
     * @return
     */
    List<TimePolicyBean> getTimeAlarmPolicyList(String uuid);

    /**
     * 删除定时策略
     * @param uuid
     * @param index
     * @param callback
     * @return
     */
    ITask deleteTimerPolicy(String uuid, int index, IResultCallback callback);
}
