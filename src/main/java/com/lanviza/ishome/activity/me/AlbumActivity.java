/*
 * A menu of four album rows. Each row starts AlbumDetailActivity with a type from 0 to 3 under the
 * "ALUBM_TYPE" extra, and the detail screen uses that type to pick its title and folder. When the
 * screen is built without storage permission, a dialog explains why the permission is needed.
 * Disagreeing closes the screen, and agreeing requests the storage permissions with request code
 * 20.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.binding.StorageConfigBinding;
import app.res.StringResources;

public final class AlbumActivity extends BaseActivity<StorageConfigBinding> {

    @Override
    public StorageConfigBinding createBinding(LayoutInflater layoutInflater) {
        return StorageConfigBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.add_capture_album));
        // Checked while the views are set up, so the explanation appears as soon as the screen
        // opens.
        if (!hasStoragePermission()) { // 无存储权限
            String string = getString(StringResources.storge_permisson);
            showPermissionDialog(string);
        }
    }


    /**
     * Type 0 makes the detail screen read PathUtils.getVideoPath. Type 1 (below) uses the photo
     * path, type 2 the cloud path and type 3 the sdcard video path.
     */
    private static void onVideoAlbumClick(AlbumActivity albumActivity, View view) {
        albumActivity.openAlbumDetail(0);
    }

    /**
     * 点击查看抓拍
     */
    private static void onImageAlbumClick(AlbumActivity albumActivity, View view) {
        albumActivity.openAlbumDetail(1);
    }

    private static void onDeviceAlbumClick(AlbumActivity albumActivity, View view) {
        albumActivity.openAlbumDetail(2);
    }

    /**
     * sdcard相册
     */
    private static void onOtherAlbumClick(AlbumActivity albumActivity, View view) {
        albumActivity.openAlbumDetail(3);
    }

    @Override
    public void initData2() {
        AlbumActivity activity = this;
        getBinding().ncilLocalVideo.setOnClickListener(it -> onVideoAlbumClick(activity, it));
        getBinding().ncilLocalCapture.setOnClickListener(it -> onImageAlbumClick(activity, it));
        getBinding().ncilCloudVideo.setOnClickListener(it -> onDeviceAlbumClick(activity, it));
        getBinding().ncilSdcardVideo.setOnClickListener(it -> onOtherAlbumClick(activity, it));
    }

    /**
     * 显示权限说明（存储空间权限）
     *
     * @param content
     */
    private void showPermissionDialog(String content) {
        // The texts are given as disagree then agree. The cancel handler is passed to
        // showConfirmDialog first and the confirm handler second.
        TipDialog mDeleteDialog = new TipDialog(this);
        mDeleteDialog.setButtonTexts(getString(StringResources.btn_disagree), getResources().getString(StringResources.btn_agree));
        AlbumActivity activity = this;
        mDeleteDialog.showConfirmDialog(content, it -> onPermissionDialogCancel(mDeleteDialog, activity, it),
                it -> onPermissionDialogConfirm(activity, mDeleteDialog, it));
    }


    private static void onPermissionDialogCancel(TipDialog mDeleteDialog, AlbumActivity activity, View it) {
        if (mDeleteDialog != null && mDeleteDialog.isShowing())
            mDeleteDialog.dismiss();
        // Disagreeing finishes the activity, so the album rows are left without the permission
        // being requested.
        activity.finish();
    }


    private static void onPermissionDialogConfirm(AlbumActivity activity, TipDialog mDeleteDialog, View it) {
        // Requests every permission in AppConstants.STORAGE_PERMISSIONS under request code 20,
        // then closes the dialog if it is still showing.
        activity.requestPermissions(AppConstants.STORAGE_PERMISSIONS, 20);
        if (mDeleteDialog != null && mDeleteDialog.isShowing())
            mDeleteDialog.dismiss();
    }

    /**
     * 打开相册列表
     */
    public final void openAlbumDetail(int type) {
        Intent intent = new Intent(this, AlbumDetailActivity.class);
        // The key spelling must match the one AlbumDetailActivity reads, which falls back to type
        // 0 when the key is absent.
        intent.putExtra("ALUBM_TYPE", type);
        startActivity(intent);
    }
}
