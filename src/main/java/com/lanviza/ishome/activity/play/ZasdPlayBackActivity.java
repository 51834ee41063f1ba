/*
 * Plays back and downloads recorded video for one device, from the cloud (videoType 0) or from its
 * sd card (videoType 1). initViews reads the intent extras and picks the first tab. It then shows
 * a no-cloud, offline or no-record panel, queries the sd card, or calls startDownload.
 * startDownload builds a DownloadVideoHelper and loads the timeline, either at once or after a
 * wake-up request whose EventBus event of type 11 finishes the job. The timeline's download
 * callbacks feed downloadHelper, whose progress and result callbacks drive the progress ring and
 * open DownLoaingSucActivity. uiHandler runs two delayed jobs: message 300 hides the landscape
 * title bar, and message 27 is the sd card format timeout.
 */
package com.lanviza.ishome.activity.play;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.hm.pass.utils.DownloadTimeLineVideoCallback;
import com.hm.pass.utils.DownloadVideoHelper;
import com.hm.video.player.renderer.MSScreenMode;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.DownLoaingSucActivity;
import com.lanviza.ishome.activity.service.CloudStatusActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.ClickThrottle;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.NCircleProgressView;
import com.lanviza.ishome.view.dialog.TipDialog;
import com.lanviza.ishome.view.timeview.ZasdHMTimeLineView;

import app.binding.PlaybackBinding;
import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.LoadingDialog;

import event.EventMessage;

import com.gyf.immersionbar.ImmersionBar;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

//回放
public final class ZasdPlayBackActivity extends BaseActivity<PlaybackBinding> {

    /**
     * Tab selector written only by updateTabs: 0 for cloud, 1 for sd card. It also picks the mode
     * code passed to the download helper and the timeline, 1003 for cloud and 1002 for sd card.
     */
    private int videoType = 1;
    private String deviceId;
    /**
     * Read once in initViews; switchToSdcard and loadTimeLine compare this snapshot with OFFLINE
     * and never refresh it.
     */
    private int deviceStatus;
    /**
     * Replaced by every loadTimeLine call and null until the first one, so callers check it before
     * use.
     */
    private ZasdHMTimeLineView timeLineView = null;
    /**
     * Set by a successful wake-up request and cleared by the first matching type 11 event, so one
     * wake-up leads to at most one timeline load.
     */
    private boolean awaitingWakeup = false;
    /**
     * Rebuilt by each startDownload after the old helper's onDestroy, so only the newest helper's
     * callbacks stay live; onDestroy releases the last one.
     */
    private DownloadVideoHelper downloadHelper;
    private int resumeState = 0;
    /**
     * Set only in onConfigurationChanged, so it stays 0 until the first rotation and every
     * landscape check before then is false.
     */
    private int screenOrientation;
    private String alarmTime;
    /**
     * From the PLAYBACK_ORITATION extra, default 0; landscape selects the landscape empty panels
     * and timeline layout on open.
     */
    private int playbackOrientation;

    /**
     * Handles the sd card query made when switching to the sd card tab. The banner is dismissed,
     * and on success startDownload makes the download helper and loads the timeline.
     */
    private void onPlaybackInfoLoaded(int code, String message, Object data) {
        LoadingDialogHelper loading = getMessageBanner();
        if (loading != null) {
            loading.dismissLoading();
        }
        if (code == 0) {
            // the first ':'-separated field tells whether the sd card can be played back
            String[] array = String.valueOf(data).split(":");
            // For data "0:..." canPlay is 0 and the sd error panel is shown; for "1:..." the
            // download helper and timeline are started.
            int canPlay = Integer.parseInt(array[0]);
            if (canPlay == 0) {
                LoadingDialogHelper loading1 = getMessageBanner();
                if (loading1 != null) {
                    loading1.dismissLoading();
                }
                showSdcardError();
            } else {
                startDownload();
            }
        } else if (code == 2) {
            showNoRecordView();
        } else {
            showNoRecordView();
        }
    }

    /**
     * Shares the offline panel with showNoRecordView but makes the format button visible, so the
     * user can format a card that cannot be played back.
     */
    private void showSdcardError() {
        getBinding().viewOffline.getRoot().setVisibility(View.VISIBLE);
        getBinding().viewOffline.tvFromatSdcard.setVisibility(View.VISIBLE);
        if (getBinding().viewOffline.tvEmptyContent != null) {
            getBinding().viewOffline.tvEmptyContent.setText(getString(StringResources.play_back_sdcard_error));
        }
        if (getBinding().viewOffline.tvEmtptyMsg != null) {
            getBinding().viewOffline.tvEmtptyMsg.setText(getString(StringResources.play_back_no_record_tip));
        }
    }

    /**
     * In landscape it drops any pending hide message and posts a new one, so the title bar hides 3
     * s after the last touch or rotation. In portrait nothing is posted, and an already queued
     * message is left in place.
     */
    private void resetHideTimer() {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            uiHandler.removeMessages(300);
            uiHandler.sendEmptyMessageDelayed(300, 3000L);
        }
    }

    /**
     * Built with the no-argument constructor during construction, so it uses the main thread's
     * looper and its messages run on the UI thread.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 300) {
                View rlHorizontalTitlebar = getBinding().horizontalTitlebar.getRoot();
                if (rlHorizontalTitlebar != null)
                    rlHorizontalTitlebar.setVisibility(View.GONE);
            } else if (what == 27) {
                ToastUtils.show(ZasdPlayBackActivity.this, getString(StringResources.format_data_suc));
                finish();
            }
        }
    };

    /**
     * Handles the sd card query made on first open. Like onPlaybackInfoLoaded, it creates the
     * download helper through startDownload; for code 2 in landscape it shows the landscape
     * no-sd-card view.
     */
    private void onPlaybackInfoReady(int code, String message, Object data) {
        LoadingDialogHelper loading = getMessageBanner();
        if (loading != null) {
            loading.dismissLoading();
        }
        if (code == 0) {
            // the first ':'-separated field tells whether the sd card can be played back
            String[] array = String.valueOf(data).split(":");
            int canPlay = Integer.parseInt(array[0]);
            if (canPlay == 0) {
                showSdcardError();
            } else {
                startDownload();
            }
        } else if (code == 2) {
            // In landscape the title bar gets 52 px of top padding and a black background, and the
            // window goes full screen before the landscape no-sd panel is shown. In portrait the
            // ordinary no-record panel is used.
            if (playbackOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                View rlHorizontalTitlebar = getBinding().horizontalTitlebar.getRoot();
                if (rlHorizontalTitlebar != null)
                    rlHorizontalTitlebar.setPadding(0, 52, 0, 0);
                View rlHorizontalTitlebar2 = getBinding().horizontalTitlebar.getRoot();
                if (rlHorizontalTitlebar2 != null)
                    rlHorizontalTitlebar2.setBackgroundColor(getResources().getColor(ColorRes.black));

                ImmersionBar.with(this)
                        .fullScreen(true)
                        .init();

                View llNoSdcardLand = getBinding().viewNoSdcardLand.getRoot();
                if (llNoSdcardLand != null)
                    llNoSdcardLand.setVisibility(View.VISIBLE);

            } else {
                showNoRecordView();
            }
        } else {
            showNoRecordView();
        }
    }

    /**
     * Shared by the first open, both tab switches and the format flow. The helper's callbacks
     * report back through the loading banner, the progress ring and the download result screen.
     */
    private void startDownload() {
        MyApp mAPP = MyApp.Companion.getInstance();
        if (downloadHelper != null) {
            downloadHelper.onDestroy();
        }
        downloadHelper = new DownloadVideoHelper(mAPP, deviceId, new DownloadTimeLineVideoCallback() {
            @Override
            public void onDownloadSuccess(@NonNull String mergeCompleteVideoDir, @NonNull File[] fileArray) {
                LoadingDialogHelper loading = getMessageBanner();
                // The banner is dismissed only if it is still showing, so a banner already closed
                // by progress updates is not dismissed again.
                Boolean canPlay = loading != null ? loading.isLoading() : null;
                if (canPlay) {
                    LoadingDialogHelper loading1 = getMessageBanner();
                    if (loading1 != null) {
                        loading1.dismissLoading();
                    }
                }
                Log.e("info", "===========onDownloadSuccess  mergeCompleteVideoDir = " + mergeCompleteVideoDir + " fileArray = " + fileArray);
                // Clears the timeline's selection once the merged file is ready, before the result
                // screen opens.
                timeLineView.resetTimeLine();
                View llTitle = getBinding().viewTopTitle.cloudText;
                if (llTitle != null)
                    llTitle.setVisibility(hasNoCloudService() ? View.VISIBLE : View.GONE);

                setTitle(getString(StringResources.sdcard_recroding));
                // The files are wrapped in an ArrayList so they can travel as a Serializable
                // extra, together with the merge directory and the current tab.
                startActivity(new Intent(ZasdPlayBackActivity.this, DownLoaingSucActivity.class)
                        .putExtra("pic_str", new ArrayList<>(Arrays.asList(fileArray)))
                        .putExtra("PIC_URL", mergeCompleteVideoDir)
                        .putExtra("VIDEO_TYPE", videoType)
                );
                // After 500 ms it undoes showDownloadProgress: it stops playback, shows the
                // timeline again and hides the ring. It goes through getTimeLineView, so it acts
                // on the view current at that moment.
                uiHandler.postDelayed(() -> {
                    ZasdHMTimeLineView view = getTimeLineView();
                    view.stopPlayback();
                    View timeLineView1 = getTimeLineView();
                    timeLineView1.setVisibility(View.VISIBLE);
                    View reLoadingView = getBinding().reLoading;
                    if (reLoadingView != null) {
                        reLoadingView.setVisibility(View.GONE);
                    }
                }, 500L);
            }

            @Override
            public void onDownloadFail(int errorCode, @NonNull String msg) {
                LoadingDialogHelper loading = getMessageBanner();
                Boolean canPlay = loading != null ? loading.isLoading() : null;
                if (canPlay) {
                    LoadingDialogHelper loading1 = getMessageBanner();
                    if (loading1 != null) {
                        loading1.dismissLoading();
                    }
                }
                Log.e("info", "===========onDownloadFail errorCode = " + errorCode + " msg = " + msg);
                ToastUtils.show(ZasdPlayBackActivity.this, ResourceUtils.getString(StringResources.fail_tip));
            }

            @Override
            public void onProgress(int percent) {
                Log.e("info", "===========onProgress percent = " + percent + " ");
                LoadingDialogHelper loading = getMessageBanner();
                Boolean canPlay = loading != null ? loading.isLoading() : null;
                if (canPlay) {
                    LoadingDialogHelper loading1 = getMessageBanner();
                    if (loading1 != null) {
                        loading1.dismissLoading();
                    }
                }
                // Each progress tick hides the timeline and moves the ring; for example, 40 shows
                // the ring at 40 until the success callback swaps the views back.
                showDownloadProgress(percent);
            }
        });
        // Must be set before the timeline loads, so the helper and the timeline use the same mode
        // code for the current tab.
        downloadHelper.setTimeLineMode(videoType == 0 ? 1003 : 1002);
        // The cloud tab loads at once. The sd tab first wakes the device when
        // canAwakeSleepingDevice allows it, and the timeline then waits for the wake-up event.
        if (videoType == 0) {
            loadTimeLine(deviceId);
        } else if (DeviceManager.getInstance().canAwakeSleepingDevice(ZasdPlayBackActivity.this, deviceId)) {
            wakeUpDevice();
        } else {
            loadTimeLine(deviceId);
        }
    }

    /**
     * The format button is hidden and the text and icon are reset, because showSdcardError may
     * have left its own text and button on the same panel.
     */
    private void showNoRecordView() {
        View llOffline = getBinding().viewOffline.getRoot();
        if (llOffline != null)
            llOffline.setVisibility(View.VISIBLE);
        View cloudDisableView = getBinding().viewOffline.tvFromatSdcard;
        if (cloudDisableView != null)
            cloudDisableView.setVisibility(View.GONE);

        if (getBinding().viewOffline.tvEmtptyMsg != null) {
            getBinding().viewOffline.tvEmtptyMsg.setText(getString(StringResources.play_back_no_record_tip));
        }
        if (getBinding().viewOffline.tvEmtptyMsg != null) {
            getBinding().viewOffline.tvEmtptyMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (getBinding().viewOffline.tvEmptyContent != null) {
            getBinding().viewOffline.tvEmptyContent.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(DrawableResources.replay_icon_nosd_n), null, null);
        }
        if (getBinding().viewOffline.tvEmptyContent != null) {
            getBinding().viewOffline.tvEmptyContent.setText(getString(StringResources.seting_sdcard_empty));
        }
    }

    /**
     * Hides the timeline and the cloud tab and shows the ring with the given percent. The cloud
     * tab comes back on success only when hasNoCloudService is true.
     */
    private void showDownloadProgress(int progress) {
        timeLineView.setVisibility(View.GONE);
        View llTitle = getBinding().viewTopTitle.cloudText;
        if (llTitle != null)
            llTitle.setVisibility(View.GONE);

        View reLoadingView = getBinding().reLoading;
        if (reLoadingView != null)
            reLoadingView.setVisibility(View.VISIBLE);

        NCircleProgressView loadingProgressView = getBinding().cpvLoading;
        if (loadingProgressView != null)
            loadingProgressView.setProp(progress);
        setTitle(getString(StringResources.msg_video_down));
    }


    /**
     * Returns false so the touch is not consumed. Each touch shows the landscape title bar again
     * and restarts the 3 s hide timer.
     */
    private boolean onTimelineTouch(View v, MotionEvent ev) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            View rlHorizontalTitlebar = getBinding().horizontalTitlebar.getRoot();
            rlHorizontalTitlebar.setVisibility(View.VISIBLE);
        }
        resetHideTimer();
        return false;
    }

    /**
     * Called after a successful format. updateTabs(true) sets videoType to 0 first, because
     * switchToSdcard returns at once when videoType is already 1. Without it the sd tab would not
     * query the freshly formatted card.
     */
    private void switchToSdcardOnUi() {
        getBinding().viewOffline.getRoot().setVisibility(View.GONE);
        updateTabs(true);
        this.switchToSdcard();
    }

    /**
     * Offline devices get a toast and no dialog. On confirm the format button is disabled, and
     * startFormat's callbacks enable it again.
     */
    public final void showFormatDialog() {
        Device device = getDevice2();
        if (device != null && device.getNet() == DeviceStatusEnum.OFFLINE.intValue()) {
            ToastUtils.show(this, getString(StringResources.device_offline));
            return;
        }
        TipDialog format_dialog = new TipDialog(this);
        format_dialog.setTitleAndCancel(getString(StringResources.seting_sdcard_format), getString(StringResources.btn_cancel));
        format_dialog.setConfirmColor(getResources().getColor(ColorRes.color_ef45));
        format_dialog.setContentAndListeners(getString(StringResources.format_data_tip),
                (view) -> {
                    format_dialog.dismiss();

                    TextView cloudDisableView = getBinding().viewOffline.tvFromatSdcard;
                    if (cloudDisableView != null)
                        cloudDisableView.setEnabled(false);

                    startFormat();
                }, (view) -> {
                    format_dialog.dismiss();
                }
        );

        format_dialog.show();
    }

    /**
     * The dialog is held in a one-element array so the format callback and its delayed task can
     * reach it.
     */
    public final void startFormat() {
        LoadingDialog[] loadingDialog = new LoadingDialog[1];
        loadingDialog[0] = new LoadingDialog(this, getString(StringResources.format_data_tip), getString(StringResources.btn_ok_n), (view) -> {
            LoadingDialogHelper loading = getMessageBanner();
            if (loading != null) {
                loading.showLoadingText(getString(StringResources.loading));
            }
        }, getString(StringResources.format_data_now), this);
        DeviceManager.getInstance().formatSdCard(deviceId, (int code, String message, Object data) -> {
            // Any result cancels the 60 s timeout posted at the end of this method.
            uiHandler.removeMessages(27);
            // On success the follow-up runs only if the dialog is still showing. After 3 s it
            // marks completion, enables the button and reloads the sd card tab. If the dialog is
            // gone, nothing further happens.
            if (code == 0) {
                LoadingDialog loadingDialog1 = loadingDialog[0];
                if (loadingDialog1 != null && loadingDialog[0].isShowing()) {

                    getBinding().viewOffline.tvFromatSdcard.postDelayed(() -> {
                        loadingDialog[0].showComplete();
                        loadingDialog[0].dismiss();

                        TextView cloudDisableView = getBinding().viewOffline.tvFromatSdcard;
                        if (cloudDisableView != null)
                            cloudDisableView.setEnabled(true);

                        // Posted to the UI thread because switchToSdcardOnUi changes views.
                        runOnUiThread(this::switchToSdcardOnUi);
                        ToastUtils.show(this, getString(StringResources.format_data_suc));
                    }, 3000);
                }
            } else {
                loadingDialog[0].dismiss();
                TextView cloudDisableView = getBinding().viewOffline.tvFromatSdcard;
                if (cloudDisableView != null)
                    cloudDisableView.setEnabled(true);
                ToastUtils.show(this, getString(StringResources.sdcard_error_fail));
            }

        });
        // Posted after the request is sent. If no callback removes it within 60 s, message 27
        // shows the toast and closes the activity.
        uiHandler.sendEmptyMessageDelayed(27, 60 * 1000L);
    }

    /**
     * A successful request only sets awaitingWakeup; the timeline loads when the matching type 11
     * event arrives. A failed request dismisses the banner and shows a toast on the UI thread,
     * since it touches views.
     */
    private void wakeUpDevice() {
        LoadingDialogHelper loading = getMessageBanner();
        if (loading != null) {
            loading.showLoadingText(getString(StringResources.msg_wakeup_device));
        }
        ZasdHMTimeLineView view = timeLineView;
        if (view != null) {
            view.showLoading();
        }
        DeviceManager.getInstance().wakeUp(deviceId, (code, message, data) -> {
            if (code == 0) {
                awaitingWakeup = true;
            } else {
                runOnUiThread(() -> {
                    LoadingDialogHelper loading1 = getMessageBanner();
                    if (loading1 != null) {
                        loading1.dismissLoading();
                    }
                    ToastUtils.show(this, getString(StringResources.fail_tip));
                });
            }
        });
    }

    /**
     * True for any device that is not 4G. It decides whether the cloud tab is visible and whether
     * the activity opens on the cloud tab.
     */
    private boolean hasNoCloudService() {
        return !DeviceManager.getInstance().is4GDevice(deviceId);
    }

    /**
     * Sets videoType and styles the tabs: the selected one gets 17 and the other 14, in the
     * default sp unit of setTextSize. The landscape title follows the selection.
     */
    private void updateTabs(boolean isCloud) {
        videoType = (isCloud ? 0 : 1);

        TextView tvTitlebar = getBinding().viewTopTitle.cloudText;
        if (tvTitlebar != null)
            tvTitlebar.setSelected(isCloud);

        TextView tvTitlebar2 = getBinding().viewTopTitle.sdcardText;
        if (tvTitlebar2 != null)
            tvTitlebar2.setSelected(!isCloud);

        TextView tvTitlebar3 = getBinding().viewTopTitle.cloudText;
        if (tvTitlebar3 != null)
            tvTitlebar3.setTextSize(isCloud ? 17.0f : 14.0f);

        TextView tvTitlebar4 = getBinding().viewTopTitle.sdcardText;
        if (tvTitlebar4 != null)
            tvTitlebar4.setTextSize(isCloud ? 14.0f : 17.0f);
        
        TextView tvHTitle = getBinding().horizontalTitlebar.icoLandTitle;
        if (tvHTitle != null)
            tvHTitle.setText(isCloud ? getString(StringResources.cloud_recroding) : getString(StringResources.sdcard_recroding));
    }

    /**
     * Shows exactly one of the two title bars: the horizontal one in landscape, the top one
     * otherwise.
     */
    private void toggleViews(boolean isHorizontalShow) {
        View rlHorizontalTitlebar = getBinding().horizontalTitlebar.getRoot();
        rlHorizontalTitlebar.setVisibility(isHorizontalShow ? View.VISIBLE : View.GONE);

        View rlTopTitlebar = getBinding().viewTopTitle.getRoot();
        rlTopTitlebar.setVisibility(isHorizontalShow ? View.GONE : View.VISIBLE);
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * Does nothing if the cloud tab is already selected. A device with packageId 0 gets the
     * open-cloud panel instead of a download helper.
     */
    public final void switchToCloud() {
        if (videoType == 0) {
            return;
        }

        View llOffline = getBinding().viewOffline.getRoot();
        llOffline.setVisibility(View.GONE);

        updateTabs(true);
        Device info = getDevice2();
        if (info != null && info.getPackageId() == 0) {
            View noCloudRoot = getBinding().viewNoOpenCloud.getRoot();
            noCloudRoot.setVisibility(View.VISIBLE);
        } else {
            startDownload();
        }
    }

    /**
     * Does nothing if the sd tab is already selected. An offline device gets the offline panel. A
     * device that can be woken goes straight to startDownload, and any other device has its sd
     * card queried first, with onPlaybackInfoLoaded handling the answer.
     */
    public final void switchToSdcard() {
        if (videoType == 1) {
            return;
        }

        updateTabs(false);
        View noCloudRoot = getBinding().viewNoOpenCloud.getRoot();
        if (noCloudRoot != null)
            noCloudRoot.setVisibility(View.GONE);

        if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue()) {
            View llOffline = getBinding().viewOffline.getRoot();
            llOffline.setVisibility(View.VISIBLE);
        } else {
            if (DeviceManager.getInstance().canAwakeSleepingDevice(this, deviceId)) {
                startDownload();
            } else {
                LoadingDialogHelper loading = getMessageBanner();
                if (loading != null) {
                    loading.showLoadingText(getString(StringResources.loading));
                }
                DeviceManager.getInstance().getSdCardInfo(deviceId, (code, message, data) ->
                        onPlaybackInfoLoaded(code, message, data)
                );
            }
        }
    }

    public final void openCloudStatus() {
        startActivity(new Intent(this, CloudStatusActivity.class)
                .putExtra("DEVICE_INNFO", getDevice2())
        );
    }

    /**
     * Goes through onBackPressed so that in landscape the first back press rotates to portrait
     * instead of finishing.
     */
    public final void goBack() {
        onBackPressed();
    }

    public boolean hideToolbar() {
        return false;
    }

    @Override
    public PlaybackBinding createBinding(@NonNull LayoutInflater inflater) {
        return PlaybackBinding.inflate(inflater);
    }

    /**
     * Connects the tab, back, open-cloud and format buttons to their handlers.
     */
    @Override
    public void initData2() {
        getBinding().viewTopTitle.cloudText.setOnClickListener(view -> switchToCloud());
        getBinding().viewTopTitle.sdcardText.setOnClickListener(view -> switchToSdcard());
        getBinding().viewTopTitle.backIcon.setOnClickListener(view -> closeActivity());
        getBinding().horizontalTitlebar.icoLandBack.setOnClickListener(view -> goBack());
        getBinding().viewNoOpenCloud.tvOpenCloud.setOnClickListener(view -> openCloudStatus());
        getBinding().viewOffline.tvFromatSdcard.setOnClickListener(view -> showFormatDialog());
    }

    @Override
    public void initViews() {
        // From API level 35 the root gets a top margin equal to the status bar height, so the
        // content starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View rlRoot = getBinding().rlRoot;
            ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
            rlRoot.setLayoutParams(layoutParams);
        }

        // The extras are read before any lookup, because every later step keys on deviceId.
        alarmTime = getIntent().getStringExtra("ALARM_TIME");
        playbackOrientation = getIntent().getIntExtra("PLAYBACK_ORITATION", 0);
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        initCommonViews();
        View rlHorizontalTitlebar = getBinding().horizontalTitlebar.rePowerContentLand;
        if (rlHorizontalTitlebar != null)
            rlHorizontalTitlebar.setVisibility(View.GONE);

        setDevice(app.device.DeviceManager.getInstance().getDevice(deviceId));

        View llPlaybackTitle = getBinding().viewTopTitle.cloudText;
        if (llPlaybackTitle != null)
            llPlaybackTitle.setVisibility(hasNoCloudService() ? View.VISIBLE : View.GONE);

        // Devices that are not 4G open on the cloud tab and 4G devices on the sd card tab.
        boolean isCloud = hasNoCloudService();
        updateTabs(isCloud);
        deviceStatus = DeviceManager.getDeviceStatus(deviceId);
        // Cloud with packageId 0 shows the no-cloud panel, landscape or portrait, and any other
        // cloud device starts downloading. The sd tab is handled as in switchToSdcard, except that
        // onPlaybackInfoReady handles the answer.
        if (videoType == 0) {
            Device info = getDevice2();
            if (info != null && info.getPackageId() == 0) {
                if (playbackOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getBinding().horizontalTitlebar.icoLandTitle != null) {
                        getBinding().horizontalTitlebar.icoLandTitle.setText(getString(StringResources.cloud_recroding));
                    }
                    View rlHorizontalTitlebar2 = getBinding().horizontalTitlebar.getRoot();
                    if (rlHorizontalTitlebar2 != null)
                        rlHorizontalTitlebar2.setPadding(0, 52, 0, 0);
                    View rlHorizontalTitlebar3 = getBinding().horizontalTitlebar.getRoot();
                    if (rlHorizontalTitlebar3 != null)
                        rlHorizontalTitlebar3.setBackgroundColor(getResources().getColor(ColorRes.black));
                    ImmersionBar.with(this)
                            .fullScreen(true)
                            .init();
                    View llNoOpenCloudLand = getBinding().viewNoOpenCloudLand.getRoot();
                    if (llNoOpenCloudLand != null)
                        llNoOpenCloudLand.setVisibility(View.VISIBLE);
                } else {
                    View llNoOpenCloud = getBinding().viewNoOpenCloud.getRoot();
                    if (llNoOpenCloud != null)
                        llNoOpenCloud.setVisibility(View.VISIBLE);
                }
            } else {
                startDownload();
            }
        } else {
            // This return also skips the EventBus registration at the end of the method.
            if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue()) {
                View llOffline = getBinding().viewOffline.getRoot();
                if (llOffline != null)
                    llOffline.setVisibility(View.VISIBLE);
                return;
            }
            if (DeviceManager.getInstance().canAwakeSleepingDevice(this, deviceId)) {
                startDownload();
            } else {
                LoadingDialogHelper loading = getMessageBanner();
                if (loading != null) {
                    loading.showLoadingText(getString(StringResources.loading));
                }
                DeviceManager.getInstance().getSdCardInfo(deviceId, (code, message, data) ->
                        onPlaybackInfoReady(code, message, data)
                );
            }
        }
        // Registration comes last, so only the paths that reach here receive wake-up events in
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Touch is turned back on and the timeline redrawn when the activity leaves the
        // foreground.
        if (timeLineView != null) {
            timeLineView.enableTouch();
            timeLineView.refreshView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops timeline playback each time the activity becomes visible again, for example on
        // return from the download result screen.
        resumeState = 0;
        if (timeLineView != null) {
            timeLineView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages 300 and 27 are removed first, so neither can touch views or call finish
        // after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (timeLineView != null) {
            // The timeline is paused and dropped only when a top activity exists and it is not
            // another ZasdPlayBackActivity.
            if (ActivityStack.getInstance().getTopActivity() != null &&
                    !(ActivityStack.getInstance().getTopActivity() instanceof ZasdPlayBackActivity)) {
                timeLineView.pausePlayback();
                timeLineView = null;
            }
        }
        if (downloadHelper != null) {
            downloadHelper.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early only for an offline device on the sd tab. Otherwise it discards the old
     * timeline view, then builds a new one for deviceId and configures it before playVideoRange
     * starts it.
     */
    public final void loadTimeLine(String deviceId) {
        if (deviceStatus == DeviceStatusEnum.OFFLINE.intValue() && videoType == 1) {
            return;
        }

        ViewGroup relContent = getBinding().rlContent;
        if (relContent != null)
            relContent.removeAllViews();

        ZasdHMTimeLineView timeLineView1 = timeLineView;
        // The old view is refreshed and paused before the field is overwritten, so its playback
        // does not keep running after the container is emptied.
        if (timeLineView1 != null) {
            if (timeLineView1 != null) {
                timeLineView1.refreshView();
            }
            if (timeLineView != null) {
                timeLineView.pausePlayback();
            }
            timeLineView = null;
        }
        timeLineView = new ZasdHMTimeLineView(this, deviceId);
        ViewGroup relContent2 = getBinding().rlContent;
        if (relContent2 != null)
            relContent2.addView(timeLineView);

        // Playback is off, zoom is on and the speed control is hidden. Devices with multi-camera
        // control use the double screen mode.
        if (timeLineView != null)
            timeLineView.setPlaybackEnabled(false);

        if (timeLineView != null)
            timeLineView.setZoomEnabled(true);

        if (timeLineView != null)
            timeLineView.setSpeedPlayVisible(false);

        if (timeLineView != null)
            timeLineView.setVideoScreenMode(DeviceManager.getInstance().hasMultiCameraControl(deviceId) ? MSScreenMode.DOUBLE_SCREEN : MSScreenMode.SINGLE_SCREEN);

        if (timeLineView != null) {
            timeLineView.setDownloadVideoCallback(new ZasdHMTimeLineView.DownloadVideoCallback() {
                @Override
                public void onRequestStoragePermiss(int requestCode) {
                    // With permission granted, only request code 20 and a click that is not too
                    // rapid continue. Without it, the system request carries the same code, and
                    // onRequestPermissionsResult finishes the flow.
                    if (ZasdPlayBackActivity.this.hasStoragePermission()) {
                        if (!ClickThrottle.isRapidClick() && 20 == requestCode) {
                            ZasdHMTimeLineView view = getTimeLineView();
                            if (view != null) {
                                view.onStoragePermissionGranted();
                            }
                        }
                    } else {
                        ZasdPlayBackActivity.this.requestStoragePermission(requestCode);
                    }
                }

                @Override
                public void onDownloadByTime(@NonNull List times) {
                    Log.e("info", "===========onDownloadByTime " + times.size());
                    // An empty selection returns before the banner appears; otherwise the banner
                    // stays up until the helper's first callback dismisses it.
                    if (times.isEmpty()) {
                        return;
                    }
                    LoadingDialogHelper loading = getMessageBanner();
                    if (loading != null) {
                        loading.showLoadingText(getString(StringResources.loading));
                    }
                    if (downloadHelper != null) {
                        downloadHelper.downloadVideo(times);
                    }
                }

                @Override
                public void onPurchaseCloud(@Nullable String ccid) {
                }

                @Override
                public void onDownloadByRange(String start, String end) {
                    Log.e("info", "===========startTime " + start + " endTime " + end);
                    // Both bounds must be non-null and non-empty before the range reaches the
                    // helper.
                    if (start == null || start.length() == 0 || end == null || end.length() == 0) {
                        return;
                    }
                    if (downloadHelper != null) {
                        downloadHelper.downloadVideo(start, end);
                    }
                }
            });
        }
        View flContent = getBinding().flContent;
        // The touch listener sits on the content frame, so touches anywhere over the timeline keep
        // the landscape title bar visible.
        if (flContent != null)
            flContent.setOnTouchListener((v, event) -> onTimelineTouch(v, event));
        if (timeLineView != null) {
            // Starts at the alarm time from the intent and uses the same mode code as the download
            // helper.
            timeLineView.playVideoRange(deviceId, alarmTime, videoType == 0 ? 1003 : 1002);
        }
        if (playbackOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ZasdHMTimeLineView view = timeLineView;
            if (view != null) {
                view.switchToLandscape();
            }
        }
    }

    /**
     * screenOrientation must be stored before resetHideTimer, because the timer only starts when
     * the stored value is landscape.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isHorizontal = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        toggleViews(isHorizontal);
        screenOrientation = newConfig.orientation;
        resetHideTimer();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back requests portrait; onConfigurationChanged then swaps the title bars.
        // Back finishes the activity only when screenOrientation is not landscape.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    public final ZasdHMTimeLineView getTimeLineView() {
        return this.timeLineView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EventMessage eventMessage) {
        try {
            // Only type 11 events for this device, received while a wake-up is pending, reload the
            // timeline. All other events are ignored, and exceptions are printed rather than
            // thrown.
            if (eventMessage != null && eventMessage.getType() == 11) {
                if (Objects.equals(eventMessage.getDeviceId(), deviceId)) {
                    if (awaitingWakeup) {
                        awaitingWakeup = false;
                        LoadingDialogHelper loading = getMessageBanner();
                        Boolean canPlay = loading != null ? loading.isLoading() : null;
                        if (canPlay) {
                            LoadingDialogHelper loading1 = getMessageBanner();
                            if (loading1 != null) {
                                loading1.dismissLoading();
                            }
                        }
                        loadTimeLine(deviceId);
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20) {
            // Code 20 counts as granted only when there is exactly one result and it is granted;
            // otherwise the user is pointed to settings.
            if (1 == grantResults.length && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ZasdHMTimeLineView view = timeLineView;
                if (view != null) {
                    view.onStoragePermissionGranted();
                }
            } else {
                ToastUtils.show(this, getString(StringResources.open_setting));
            }
        }
    }
}
