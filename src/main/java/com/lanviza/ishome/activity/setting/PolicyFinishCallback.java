/*
 * Final step of the two-step policy save. On success it reduces the two policies' open flags to
 * one boolean, returns it to the caller with RESULT_OK, and closes RecordModelActivity half a
 * second later.
 */
package com.lanviza.ishome.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.lanviza.ishome.util.ToastUtils;

import app.res.StringResources;

import kotlin.jvm.internal.Intrinsics;

final class PolicyFinishCallback implements IResultCallback {

    final RecordModelActivity recordActivity;

    PolicyFinishCallback(RecordModelActivity recordActivity) {
        this.recordActivity = recordActivity;
    }

    @Override
    public void onSuccess() {
        RecordModelActivity recordModelActivity = this.recordActivity;
        Intent resultIntent = new Intent();
        // Recording counts as on when either policy is enabled
        boolean isRecordOpen = false;
        // Example: first policy closed and second open gives true; if the first is open, the
        // second is not checked at all. A null policy counts as closed.
        if (recordModelActivity.getFirstPolicy() != null) {
            TimePolicyBean firstPolicy = recordModelActivity.getFirstPolicy();
            Intrinsics.checkNotNull(firstPolicy);
            if (firstPolicy.isOpenFlag()) {
                isRecordOpen = true;
            }
        }
        if (!isRecordOpen && recordModelActivity.getSecondPolicy() != null) {
            TimePolicyBean secondPolicy = recordModelActivity.getSecondPolicy();
            Intrinsics.checkNotNull(secondPolicy);
            if (secondPolicy.isOpenFlag()) {
                isRecordOpen = true;
            }
        }
        // NOTICE_BEAN carries the combined on/off flag.
        recordModelActivity.setResult(Activity.RESULT_OK, resultIntent.putExtra("NOTICE_BEAN", isRecordOpen));
        // The delay is posted on the recycler view so finish runs on the UI thread after 500 ms.
        // If that view is null, checkNotNull throws before any delay is scheduled, though the
        // result has already been set.
        View root = RecordModelActivity.bindingOf(this.recordActivity).rvAudioRecommend;
        Intrinsics.checkNotNull(root);
        root.postDelayed(() -> {
            PolicyFinishCallback.finishActivity(this.recordActivity);
        }, 500L);
    }

    /**
     * Static target for the delayed lambda; it does nothing but call finish.
     */
    private static final void finishActivity(RecordModelActivity activity) {
        activity.finish();
    }

    /**
     * On error no result is set, a toast tells the user, and the activity stays open.
     */
    @Override
    public void onError(int code) {
        ToastUtils.showDefaultToast(this.recordActivity, this.recordActivity.getString(StringResources.setting_save_failed));
    }
}
