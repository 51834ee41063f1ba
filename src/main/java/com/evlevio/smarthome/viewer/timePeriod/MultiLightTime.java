/*
 * Keeps a device's lamp timer schedule as up to two timer policies stored through HMViewerSdk: a
 * first segment from the start time to the end of the day and, when a period crosses midnight, a
 * second segment from the start of the next day with its week flags moved forward one day. The
 * constructor loads the existing segments for one slot pair (CTRL_1/CTRL_2 or CTRL_3/CTRL_4) into
 * timePolicy1 and timePolicy2. The query methods read these cached fields, except
 * isIncludeCurrentTime, which re-reads the SDK list. Saving, switching and deleting chain
 * asynchronous SDK calls, each one started from the previous onSuccess, update the cached fields
 * along the way, and end in a single result on the caller's callback.
 */
package com.evlevio.smarthome.viewer.timePeriod;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.util.BaseDateUtil;
import com.evlevio.smarthome.viewer.util.DateUtils;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * 白灯定时控制类（跨天时拆分为两条定时策略）
 */
public final class MultiLightTime extends IBaseTimePolicy {

        /**
         * Checks policyId right away, but an empty deviceId returns before either argument is
         * stored, so deviceId and policyId stay null and nothing is loaded. LOG_TAG is assigned
         * first because it is final and must be set on every path.
         */
        public MultiLightTime(String deviceId, DefaultPolicyIDEnum policyId) {
            Intrinsics.checkNotNullParameter(policyId, "policyId");
            LOG_TAG = "MultiLightTime";
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            this.deviceId = deviceId;
            this.policyId = policyId;
            this.initTimePolicy(deviceId);
        }

        /**
         * 白灯定时Json参数设置
         */
        private final ArrayList<OutputBean> getOutPutList(boolean isOpen) {
            // Builds a new one-element list on each call, so beans that store it never share a
            // list. The single output targets the INNER_LAMP type with IoT id 0 and the param
            // CtrlType 1.
            OutputBean output = new OutputBean();
            output.setIoTType(AIIoTTypeEnum.INNER_LAMP.intValue());
            output.setIoTId(0L);
            output.setParam("{\"CtrlType\":\"1\"}");
            ArrayList<OutputBean> outputList = new ArrayList<>();
            outputList.add(output);
            return outputList;
        }

        /**
         * Goes through every timer policy the SDK holds for the device and sorts those of this
         * slot pair into the cached fields. With CTRL_1, the CTRL_1 policy becomes timePolicy1 and
         * CTRL_2 becomes timePolicy2; with CTRL_3, the pair is CTRL_3 and CTRL_4. For any other
         * policyId, only a policy with id 0 is kept, in timePolicy3. If an id appears more than
         * once, the last one in the list wins.
         */
        private final void initTimePolicy(String deviceId) {
            List<TimePolicyBean> timeAlarmPolicyList = HMViewerSdk.getInstance().newPolicyInstance().getTimeAlarmPolicyList(deviceId);
            // checkNotNull throws if the SDK returns no list at all; an empty list just leaves
            // every field null.
            Intrinsics.checkNotNull(timeAlarmPolicyList);
            Iterator iterator = timeAlarmPolicyList.iterator();

            while (iterator.hasNext()) {
                TimePolicyBean policy = (TimePolicyBean) iterator.next();

                HmLogUtils.INSTANCE.d(LOG_TAG, "initTimePolicy deviceId:" + deviceId + " ,timePolicy:" + policy);
                if (this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1) {
                    if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                        this.timePolicy1 = policy;
                    } else if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                        this.timePolicy2 = policy;
                    }
                } else if (this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3) {
                    if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()) {
                        this.timePolicy1 = policy;
                    } else if (policy.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue()) {
                        this.timePolicy2 = policy;
                    }
                } else if (policy.getPolicyId() == 0) {
                    this.timePolicy3 = policy;
                    HmLogUtils.INSTANCE.d(this.LOG_TAG, "initTimePolicy deviceId:" + deviceId + " ,timePolicy3:" + this.timePolicy3);
                }
            }

        }

        /**
         * True only for a single segment that covers the whole day: timePolicy1 starts at 0, ends
         * at 86399 or later, and no second segment exists. A period saved by saveDayLong
         * qualifies; one starting at 1 or split across midnight does not.
         */
        @Override
        public boolean isDayLong() {
            if (timePolicy1 != null) {
                if (timePolicy1!=null&&timePolicy1.getStartTime() == 0) {
                    if (timePolicy1!=null&&timePolicy1.getEndTime() >= 86399 && timePolicy2 == null) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * && binds tighter than ||, so the result is true whenever timePolicy2 exists. Otherwise
         * it is true only when timePolicy1 exists and is narrower than a full day. Example: start
         * 0, end 86399 and no timePolicy2 gives false; start 3600 gives true.
         */
        @Override
        public boolean isTimePeriod() {
            return timePolicy1 != null && (timePolicy1.getStartTime() > 0  || timePolicy1.getEndTime() < 86399 )|| timePolicy2 != null;
        }

        /**
         * Reads the policy list from the SDK again instead of using the cached fields. Returns
         * true at the first policy of this slot pair that is open, matches today through
         * contantWeekDay and covers the current time. An empty deviceId returns false at once.
         */
        @Override
        public boolean isIncludeCurrentTime() {
            if (TextUtils.isEmpty(deviceId)) {
                return false;
            } else {
                List<TimePolicyBean> timeAlarmPolicyList = HMViewerSdk.getInstance().newPolicyInstance().getTimeAlarmPolicyList(deviceId);

                Intrinsics.checkNotNull(timeAlarmPolicyList);
                Iterator iterator = timeAlarmPolicyList.iterator();

                while (iterator.hasNext()) {
                    TimePolicyBean policy = (TimePolicyBean) iterator.next();
                    // Chooses the accepted id range: CTRL_1 to CTRL_2 when policyId is CTRL_1,
                    // otherwise CTRL_3 to CTRL_4, which also covers a null policyId. The test
                    // compares intValue numbers, inclusive at both ends.
                    DefaultPolicyIDEnum lampStartID = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1;
                    if (lampStartID != this.policyId) {
                        lampStartID = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3;
                    }

                    DefaultPolicyIDEnum lampEndID = lampStartID == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1 ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2 : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4;
                    if (!(policy.getPolicyId() >= lampStartID.intValue() && policy.getPolicyId() <= lampEndID.intValue())) {
                        continue;
                    }

                    // The current hour and minute are converted with DateUtils.timeToMin and
                    // compared directly with the policy's start and end times.
                    String curHour = BaseDateUtil.parseHourMin(System.currentTimeMillis());
                    DateUtils.Companion dateUtils = DateUtils.Companion;
                    Intrinsics.checkNotNull(curHour);
                    long curTime = dateUtils.timeToMin(curHour);
                    if (this.contantWeekDay(policy.getWeekFlag()) && policy.isOpenFlag()) {
                        // alarmTime lies 60 before the start. For loop type 2 the policy matches
                        // when alarmTime falls between now and now plus 10. Example: curTime 500
                        // matches a start of 565 (alarmTime 505) but not a start of 575.
                        int alarmTime = policy.getStartTime() - 60;
                        if (policy.isOpenFlag() && policy.getLoopType() == 2 && curTime <= (long) alarmTime && alarmTime <= 10 + curTime) {
                            return true;
                        }

                        if (policy.getLoopType() == 0) {
                            // Loop type 0 counts as active from 59 before the start up to, but not
                            // including, the end. Example: start 500 and end 800 match curTime 441
                            // through 799.
                            int startTime = policy.getStartTime() - 59;
                            if (curTime < policy.getEndTime() && startTime <= curTime) {
                                return true;
                            }
                        }

                        // 结束时间早于开始时间（跨天）
                        if (policy.getLoopType() == 0 && policy.getEndTime() < alarmTime
                                && (curTime >= alarmTime || policy.getEndTime() > curTime)) {
                            // Reached by a loop type 0 policy whose end lies before alarmTime, so
                            // it wraps past midnight. Example: start 1000 and end 200 give
                            // alarmTime 940, so curTime 950 or 100 returns true and 500 does not.
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        /**
         * Switches the whole schedule on or off. timePolicy1 is written first, and only after that
         * succeeds is timePolicy2 written, with the caller's callback passed straight to that
         * second request so its result is the final one. The cached beans change before any
         * request is sent, so isTimePolicyOpen reports the new state even if the SDK later fails.
         */
        @Override
        public void setTimePolicySwitch(boolean isOpen, IResultCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");

            if (timePolicy1 == null) {
                // With no saved segment, a default closed bean is created so that the switch has
                // something to send.
                timePolicy1 = this.initLampLightTimePolicy();
            }

            HmLogUtils.INSTANCE.d(LOG_TAG, "setTimePolicySwitch deviceId:" + deviceId + " ,isOpen:" + isOpen + " ,timePolicy:" + timePolicy1);
            if (timePolicy1 != null) {
                // The slot id is CTRL_3 only when policyId is CTRL_3 and CTRL_1 otherwise; this
                // replaces the id the default bean was given.
                timePolicy1.setPolicyId(this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3 ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue() : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
                timePolicy1.setOpenFlag(isOpen);
                timePolicy1.setOutputList(this.getOutPutList(isOpen));
                HMViewerSdk.getInstance().newPolicyInstance().setTimerPolicy(deviceId,timePolicy1,new IResultCallback() {
                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                    }

                    @Override
                    public void onSuccess() {
                        if (timePolicy2!=null) {
                            // Only the open flag of the second segment changes; its id, times and
                            // outputs stay as loaded or last saved.
                            timePolicy2.setOpenFlag(isOpen);
                            HMViewerSdk.getInstance().newPolicyInstance().setTimerPolicy(deviceId, timePolicy2, callback);
                        } else {
                            callback.onSuccess();
                        }

                    }
                });
            } else {
                HmLogUtils.INSTANCE.i(LOG_TAG, "setTimePolicySwitch timePolicy1 is null!");
            }

        }

        /**
         * Default first segment: slot CTRL_1, closed, with the lamp output list. No times or week
         * flag are set here.
         */
        private final TimePolicyBean initLampLightTimePolicy() {
            TimePolicyBean lightingPolicy = new TimePolicyBean();
            lightingPolicy.setPolicyId(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            lightingPolicy.setOpenFlag(false);
            lightingPolicy.setOutputList(this.getOutPutList(false));
            return lightingPolicy;
        }

        /**
         * Looks only at the first segment's flag; with no segment loaded it reports false.
         */
        @Override
        public boolean isTimePolicyOpen() {
            HmLogUtils.INSTANCE.d(LOG_TAG, "isTimePolicyOpen deviceId:" + deviceId + " ,timePolicy:" + timePolicy1);
            return timePolicy1 != null ? timePolicy1.isOpenFlag() : false;
        }

        /**
         * 将星期标志顺延一天
         */
        private final int getWeekDay(int weekFlag) {
            // Rotates the seven low bits up by one place: bits 0 to 5 move to bits 1 to 6, bit 6
            // wraps to bit 0, and higher bits are dropped. Examples: 1 gives 2, 64 gives 1, 65
            // gives 3. 127 has every bit set and would rotate to itself, so it is returned
            // directly.
            if (weekFlag == 127) {
                return weekFlag;
            } else {
                int weekday = (weekFlag & 1) > 0 ? 2 : 0;
                if ((weekFlag & 2) > 0) {
                    weekday = weekday | 4;
                }

                if ((weekFlag & 4) > 0) {
                    weekday = weekday | 8;
                }

                if ((weekFlag & 8) > 0) {
                    weekday = weekday | 16;
                }

                if ((weekFlag & 16) > 0) {
                    weekday = weekday | 32;
                }

                if ((weekFlag & 64) > 0) {
                    weekday = weekday | 1;
                }

                if ((weekFlag & 32) > 0) {
                    weekday = weekday | 64;
                }

                return weekday;
            }
        }

        /**
         * Describes a full day, 0 to 86399 with week flag 127, and hands it to saveTimerPolicy,
         * which copies only its start, end and week flag. Since 0 ≤ 86399 ≤ 86400, a single
         * segment is written and any second slot is deleted.
         */
        @Override
        public void saveDayLong(IResultCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            TimePolicyBean policy = new TimePolicyBean();
            policy.setStartTime(0);
            policy.setEndTime(86399);
            policy.setOpenFlag(true);
            policy.setWeekFlag(127);
            policy.setLoopType(0);
            policy.setOutputList(this.getOutPutList(true));
            policy.setDay("");
            policy.setPolicyId(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            this.saveTimerPolicy(policy, callback);
        }

        /**
         * Saves a period as one or two segments in a fixed order: delete the second slot, write
         * the first segment, then write the second segment only if the period crosses midnight.
         * Each step starts from the previous onSuccess, and any error ends the chain through the
         * caller's callback. A null bean fails at once with code -1.
         */
        @Override
        public void saveTimerPolicy(TimePolicyBean timePolicyBean, IResultCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            if (timePolicyBean == null) {
                callback.onError(-1);
            } else {
                // 区间段/全天
                TimePolicyBean firstPolicy = timePolicy1 != null ? this.timePolicy1 : new TimePolicyBean();
                // Reuses the cached first bean when there is one, so any field not set below keeps
                // its loaded value.
                if(firstPolicy!=null) firstPolicy.setStartTime(timePolicyBean.getStartTime());
                // A period that fits within one day keeps its end; otherwise the first segment
                // runs to 86400. Example: 79200 to 21600 gives a first segment of 79200 to 86400.
                if (timePolicyBean.getStartTime()<= timePolicyBean.getEndTime()&& timePolicyBean.getEndTime()<=86400){
                    if(firstPolicy!=null) firstPolicy.setEndTime(timePolicyBean.getEndTime());
                }else {
                    if(firstPolicy!=null) firstPolicy.setEndTime(86400);
                }
                // The open flag is reset to false on save; setTimePolicySwitch is what sets it.
                if(firstPolicy!=null) firstPolicy.setOpenFlag(false);
                if(firstPolicy!=null) firstPolicy.setWeekFlag(timePolicyBean.getWeekFlag());
                if(firstPolicy!=null) firstPolicy.setLoopType(0);
                if(firstPolicy!=null) firstPolicy.setOutputList(this.getOutPutList(true));
                if(firstPolicy!=null) firstPolicy.setDay("");
                // The first slot is CTRL_1 when policyId is CTRL_1; any other value, null
                // included, maps to CTRL_3.
                if(firstPolicy!=null) firstPolicy.setPolicyId(this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1 ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
                // Holds the second segment for the callbacks below. It stays null when the period
                // fits within one day, and that null is what timePolicy2 ends up holding.
                final Ref.ObjectRef policyRef= new Ref.ObjectRef();

                // 跨天
                if (!(timePolicyBean.getStartTime() <= timePolicyBean.getEndTime()) || !(timePolicyBean.getEndTime() <= 86400)) {
                    // Taken when the start is after the end or the end is past 86400. The cached
                    // second bean is reused if present.
                    TimePolicyBean secondPolicy = timePolicy2 != null ? this.timePolicy2 : new TimePolicyBean();
                    policyRef.element = secondPolicy;
                    if (secondPolicy != null) {
                        // The second segment runs on the following day, so its week flags are
                        // rotated one day forward.
                        secondPolicy.setWeekFlag(getWeekDay(timePolicyBean.getWeekFlag()));
                    }

                    TimePolicyBean policyA = (TimePolicyBean) policyRef.element;
                    if (policyA != null) {
                        policyA.setOutputList(getOutPutList(true));
                    }

                    TimePolicyBean policyB = (TimePolicyBean) policyRef.element;
                    if (policyB != null) {
                        policyB.setStartTime(1);
                    }

                    // An end past 86400 is wrapped into the next day; an end that is merely below
                    // the start is used as is. Example: 79200 to 93600 gives 79200 to 86400, then
                    // 1 to 7200.
                    int policyEndTime = timePolicyBean.getEndTime();
                    int endTime = timePolicyBean.getEndTime();
                    if (policyEndTime > 86400) {
                        endTime %= 86400;
                    }


                    TimePolicyBean policyC = (TimePolicyBean) policyRef.element;
                    if (policyC != null) {
                        policyC.setEndTime(endTime);
                    }

                    TimePolicyBean policyD = (TimePolicyBean) policyRef.element;
                    if (policyD != null) {
                        policyD.setLoopType(0);
                    }

                    TimePolicyBean policyE = (TimePolicyBean) policyRef.element;
                    if (policyE != null) {
                        policyE.setOpenFlag(false);
                    }

                    TimePolicyBean policyF = (TimePolicyBean) policyRef.element;
                    if (policyF != null) {
                        // The second slot is CTRL_2 when policyId is CTRL_1 and CTRL_4 otherwise,
                        // the same slot deleted below.
                        policyF.setPolicyId(this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1 ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue() : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue());
                    }

                    // Tells the write callback below that a second request must follow the first.
                    isTwoRequest = true;
                }

                // Deleting the second slot first removes any earlier midnight segment, even when
                // the new period fits within one day. The helper's success handler clears both
                // cached fields.
                this.deleteTimerPolicy(this.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1 ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2 : DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4, new IResultCallback() {
                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                    }

                    @Override
                    public void onSuccess() {
                        // timePolicy2 stays null while the new segments are being written.
                        timePolicy2 = null;

                        HMViewerSdk.getInstance().newPolicyInstance().setTimerPolicy(deviceId, firstPolicy, new IResultCallback() {
                            @Override
                            public void onError(int code) {
                                callback.onError(code);
                            }

                            @Override
                            public void onSuccess() {
                                HmLogUtils.INSTANCE.d("MuitiLightViewModle", " setTimePolicy onSuccess isTwoRequest:" + isTwoRequest);
                                // The same callback object serves both writes. The first pass sees
                                // isTwoRequest true, clears it and sends the second segment with
                                // this. The second pass takes the else branch, stores both
                                // segments and reports success. For a one-segment period, the
                                // first pass goes straight to the else branch with
                                // policyRef.element null.
                                if (isTwoRequest) {
                                    timePolicy1 = firstPolicy;
                                    isTwoRequest = false;
                                    HMViewerSdk.getInstance().newPolicyInstance().setTimerPolicy(deviceId, (TimePolicyBean) policyRef.element, this);
                                } else {
                                    timePolicy1 = firstPolicy;
                                    timePolicy2 = (TimePolicyBean) policyRef.element;
                                    callback.onSuccess();
                                }

                            }
                        });
                    }
                });

            }

        }


        /**
         * Deletes this instance's first slot (CTRL_1 when policyId is null) and then, if a second
         * segment is cached, its slot too. Only then are both fields cleared and success reported.
         */
        @Override
        public void deleteTimerPolicy(IResultCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            DefaultPolicyIDEnum lightCtrl = this.policyId == null ? DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1 : this.policyId;
                HMViewerSdk.getInstance().newPolicyInstance().deleteTimerPolicy(deviceId,lightCtrl.intValue(),new IResultCallback() {
                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                    }

                    @Override
                    public void onSuccess() {
                        if (timePolicy2!=null) {
                            int secondId = timePolicy2.getPolicyId();
                            // Cleared before the request, so when this same callback runs again
                            // after the second delete it takes the else branch instead of deleting
                            // again.
                            timePolicy2 = null;
                            HMViewerSdk.getInstance().newPolicyInstance().deleteTimerPolicy(deviceId, secondId, this);
                        } else {
                            timePolicy1 = null;
                            timePolicy2 = null;
                            callback.onSuccess();
                        }

                    }
                });
        }

        /**
         * Deletes the given slot for the device and, on success, drops both cached segments before
         * calling on. saveTimerPolicy uses it to remove the midnight segment before writing new
         * ones.
         */
        private void deleteTimerPolicy(DefaultPolicyIDEnum policyID, IResultCallback callback) {
            HMViewerSdk.getInstance().newPolicyInstance().deleteTimerPolicy(this.deviceId, policyID.intValue(),new IResultCallback() {
                @Override
                public void onError(int code) {
                    callback.onError(code);
                }

                @Override
                public void onSuccess() {
                    // policyID is the slot timePolicy2 is stored under, so it is not deleted again.
                    timePolicy1 = null;
                    timePolicy2 = null;
                    callback.onSuccess();

                }
            });
        }

        /**
         * First segment, held in slot CTRL_1 or CTRL_3 and shared by the query, switch, save and
         * delete methods.
         */
        TimePolicyBean timePolicy1;

        /**
         * Second segment, present when a saved period crosses midnight; held in slot CTRL_2 or
         * CTRL_4 with its week flags one day later.
         */
        TimePolicyBean timePolicy2;

        /**
         * Set only by initTimePolicy, for a policy with id 0 when policyId is neither CTRL_1 nor
         * CTRL_3.
         */
        private TimePolicyBean timePolicy3;

        /**
         * Selects the slot pair; null when the constructor received an empty deviceId.
         */
        private DefaultPolicyIDEnum policyId;

        String deviceId;

        /**
         * True only between the save's first and second write; the shared write callback uses it
         * to tell its two passes apart.
         */
        boolean isTwoRequest;

        private final String LOG_TAG;


}
