/*
 * Looks up the motion alarm policy a device should use. It asks the SDK's policy manager for the
 * device's list and keeps the entry whose IoT type is MOTION and whose policy id is the
 * motion-alarm default. When nothing matches, or the match carries no usable prop, it builds a
 * fresh default policy through PolicyFactory instead.
 */
package com.evlevio.smarthome.viewer.api.policy;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.hm.HmSdk;

import java.util.List;

public final class GetDetectAlarmPolicyBean {
    public final static GetDetectAlarmPolicyBean INSTANCE = new GetDetectAlarmPolicyBean();

    private GetDetectAlarmPolicyBean() {
    }

    /**
     * 获取alarmPolicyBean对象
     * 1、若无报警策略则使用默认的报警策略配置
     * 2、若服务端prop为空，则使用默认的报警策略配置
     */
    public final AlarmPolicyBean getAlarmPolicy(String deviceId) {
        AlarmPolicyBean alarmPolicyBean = null;
        List<AlarmPolicyBean> alarmPolicyBeans = HmSdk.Companion.getSdkInstance().newPolicyInstance().getAlarmPolicyList(deviceId);
        if (alarmPolicyBeans != null && !alarmPolicyBeans.isEmpty()) {
            for (AlarmPolicyBean it : alarmPolicyBeans) {
                if (it.getIoTType() == AIIoTTypeEnum.MOTION.intValue()
                        && it.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    alarmPolicyBean = it;
                    // The first match wins; later entries with the same type and id are ignored.
                    break;
                }
            }
        }
        // A prop that is null, an empty string or the literal "{}" counts as having no settings,
        // and so triggers the default policy.
        boolean isNeedReset = (alarmPolicyBean == null)
                || TextUtils.isEmpty(alarmPolicyBean.getProp())
                || "{}".equals(alarmPolicyBean.getProp());
        if (isNeedReset) {
            // 获取默认移动侦测报警策略配置
            alarmPolicyBean = PolicyFactory.getInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean();
        }
        return alarmPolicyBean;
    }
}
