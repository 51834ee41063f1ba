/*
 * Receives the SDK's result after MeFragment starts a cache clear, and updates that fragment's
 * screen. Both outcomes close the loading dialog that MeFragment.onClearCacheConfirm showed, then
 * show a toast.
 */
package com.lanviza.ishome.fragment;

import utils.FileUtils;
import utils.ToastUtils;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity;

import java.io.File;

/**
 * <pre>
 *     desc   : 清理缓存回调
 * </pre>
 */

class ClearCacheCallback implements IResultCallback {

    final MeFragment fragment;

    @Override
    public void onSuccess() {
        ((BaseActivity) fragment.g()).loading.close();
        // On success the displayed size is reset to 0 KB, and the timesicon path under the app
        // files directory is also deleted.
        fragment.ncilClear.setTvValue("0 KB");
        FileUtils.deleteFile(fragment.activity.getFilesDir().getAbsolutePath() + File.separator + "timesicon");
        ToastUtils.show(fragment.activity, fragment.J(R.string.me_clear_cahce_suc_tip));
    }

    @Override
    public void onError(int errorno) {
        ((BaseActivity) fragment.g()).loading.close();
        ToastUtils.show(fragment.activity, fragment.J(R.string.me_clear_cahce_error_tip));
    }

    ClearCacheCallback(MeFragment meFragment) {
        fragment = meFragment;
    }
}
