/*
 * Completion handler for the nickname save. Code 0 returns the saved name to the caller under
 * "SET_NICKNAME" and closes the editor; any other code shows a toast and leaves the editor open.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;

import app.res.StringResources;

import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.ToastUtils;

import app.device.ResultCallback;

public final class SaveNickCallback implements ResultCallback {
    final String nick;
    final ModifyNickActivity activity;

    SaveNickCallback(ModifyNickActivity modifyNickActivity, String nick) {
        this.activity = modifyNickActivity;
        this.nick = nick;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        if (code == 0) {
            // The key must match the one PersonActivity reads for request code 32.
            this.activity.setResult(0, new Intent().putExtra("SET_NICKNAME", nick));
            this.activity.finish();
            return;
        }
        ToastUtils.showDefaultToast(this.activity, ResourceUtils.getStringOrEmpty(StringResources.pwd_ok_1));
    }
}
