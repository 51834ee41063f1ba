/*
 * Message settings screen with two entries. The in-app row shows whether the system allows
 * notifications and opens the system notification settings when tapped. The push switch stores its
 * state through PreferenceHelper.
 */
package com.lanviza.ishome.activity.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.NotificationUtils;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.view.NewConfigItemLayout;

import app.binding.MeMessageBinding;

import app.res.StringResources;

public final class MeMsgActivity extends BaseActivity<MeMessageBinding> {
    @Override
    public MeMessageBinding createBinding(LayoutInflater layoutInflater) {
        return MeMessageBinding.inflate(layoutInflater);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NewConfigItemLayout newConfigItemLayout = getBinding().ncilInnerMsg;
        if (newConfigItemLayout != null) {
            newConfigItemLayout.setTvValue(getString(NotificationUtils.INSTANCE.areNotificationsEnabled(this) ? StringResources.me_msg_open : StringResources.me_msg_close));
        }
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_msg_set));
        NewConfigItemLayout newConfigItemLayout = getBinding().ncilOutterMsg;
        if (newConfigItemLayout != null) {
            // Loaded before the listener is attached, so setting the initial state does not reach
            // onPushSwitchChanged.
            newConfigItemLayout.updateChecked(PreferenceHelper.isOutterMsgEnabled(this), false);
        }

        NewConfigItemLayout newConfigItemLayout2 = getBinding().ncilOutterMsg;
        if (newConfigItemLayout2 != null) {
            newConfigItemLayout2.setOnCheckedChangeListener((button, isChecked) -> onPushSwitchChanged(this, button, isChecked));
        }
    }

    @Override
    public void initData2() {
        getBinding().ncilInnerMsg.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                NotificationUtils.INSTANCE.openNotificationSettings(MeMsgActivity.this);
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });
    }

    /**
     * Persists each toggle immediately through PreferenceHelper; the button argument is not used.
     */
    private static void onPushSwitchChanged(MeMsgActivity this_run, CompoundButton button, boolean isChecked) {
        PreferenceHelper.setOutterMsg(this_run, isChecked);
    }
}
