/*
 * Shows and hides a single spinning loading dialog for a FragmentActivity. Each show call replaces
 * any current dialog with a new LoadingDialogFragment that carries the message and the cancel
 * flag. Dismissing drops the reference, so isLoading then reports false. The show methods funnel
 * from resource id, to text, to cancelable, to the tagged variant.
 */
package com.lanviza.ishome.view;

import androidx.fragment.app.FragmentActivity;

import dialog.LoadingDialogFragment;

/**
 * <b>功能描述：</b><br> 转圈圈加载框<br>
 */
public class LoadingDialogHelper {

    private FragmentActivity activity;
    /**
     * Current dialog, or null after dismissLoading. The constructor fills it with a fragment that
     * is not yet added, so isLoading returns false until a show call.
     */
    private LoadingDialogFragment loadingDialog = null;

    public LoadingDialogHelper(FragmentActivity activity) {
        loadingDialog = new LoadingDialogFragment();
        this.activity = activity;
    }

    /** 关闭加载动画 */
    public void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        try {
            loadingDialog.dismissAllowingStateLoss();
        }catch (Exception e){

        }
        // Cleared even when the dismissal throws, so the next show always builds a fresh fragment.
        loadingDialog = null;
    }

    /** 查看加载动画是否显示状态 */
    public boolean isLoading(){
        if (loadingDialog == null) {
            return false;
        }
        // True only when the fragment is added and not being removed.
        return !(!loadingDialog.isAdded()||loadingDialog.isRemoving());
    }

    /** 显示加载动画(资源文件) */
    public void showLoadingRes(int resId) {
        showLoadingText(activity.getString(resId));
    }

    /** 显示加载动画(文字) */
    public void showLoadingText(String info) {
        showCancelableLoading(info, true);
    }

    /** 显示加载动画(文字) */
    public void showCancelableLoading(String info, boolean cancelable) {
        showLoadingWithTag(info, cancelable, "loading");
    }

    /** 显示加载动画(文字)带tag */
    public void showLoadingWithTag(String info, boolean cancelable, String tag) {
        try{
            if (loadingDialog != null) {
                // Any dialog from this helper is dismissed first, so this helper keeps at most one
                // loading dialog on screen.
                loadingDialog.dismissAllowingStateLoss();
                loadingDialog = null;
            }

            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setMessage(info);
            loadingDialog.setCancelable(cancelable);
            // show commits to the activity's support FragmentManager under the tag ("loading" by
            // default). Exceptions from the dismiss or show steps are caught here.
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(activity.getSupportFragmentManager(), tag);
            }
        }catch (Exception e){

        }
    }

}
