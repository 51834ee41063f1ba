/*
 * First step of a two-step save of the recording policies. Once the first policy is stored,
 * onSuccess sends the second policy through the same DeviceTimeRecordHelper, with
 * PolicyFinishCallback ending the chain.
 */
package com.lanviza.ishome.activity.setting;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.pass.utils.DeviceTimeRecordHelper;
import com.lanviza.ishome.util.ToastUtils;

import app.res.StringResources;

import kotlin.jvm.internal.Intrinsics;

final class PolicyAddCallback implements IResultCallback {

    final RecordModelActivity recordActivity;

    PolicyAddCallback(RecordModelActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onSuccess() {
        // The helper is read through the activity's static accessor;
        // throwUninitializedPropertyAccessException throws, so a null helper stops here and the
        // assignment after it never runs. checkNotNull below likewise throws if no second policy
        // exists.
        DeviceTimeRecordHelper deviceTimeRecordHelper = RecordModelActivity.getRecordHelper(this.recordActivity);
        if (deviceTimeRecordHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordHelper");
            deviceTimeRecordHelper = null;
        }
        TimePolicyBean secondPolicy = this.recordActivity.getSecondPolicy();
        Intrinsics.checkNotNull(secondPolicy);
        deviceTimeRecordHelper.addDiyPolicy(secondPolicy, new PolicyFinishCallback(this.recordActivity));
    }

    /**
     * An error ends the chain: the second policy is not sent, a toast tells the user, and the
     * activity stays open with no result set.
     */
    @Override
    public void onError(int code) {
        ToastUtils.showDefaultToast(this.recordActivity, this.recordActivity.getString(StringResources.setting_save_failed));
    }
}
