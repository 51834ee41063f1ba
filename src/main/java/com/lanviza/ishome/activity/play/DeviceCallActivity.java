/*
 * Shows an incoming device call: it plays a bundled ringtone, shows a live preview from the device
 * and schedules an automatic close if nobody answers. When the intent's data URI carries a
 * "message" query parameter on either of two manufacturers, initViews parses that payload into a
 * fresh Device and EventBean. For any event ID other than 103700 it skips the call screen and
 * hands off through jumpToPlayer. The answer and hang-up buttons record the answered flag through
 * DeviceManager.setCloudEventInfo, then either open the player with talk enabled or simply finish.
 * onDestroy releases the ringtone MediaPlayer and the MSPlayerView and drops the pending timeout.
 */
package com.lanviza.ishome.activity.play;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback;
import com.hm.video.player.MSPlayerView;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.MediaInfoBean;
import com.lanviza.ishome.bean.VoiceBean;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.DeviceHelper;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.DeviceEventNotifier;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.NotificationUtils;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.SettingHolder;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.binding.DeviceCallBinding;
import app.res.StringRes;
import app.res.StringResources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeviceCallActivity extends BaseActivity<DeviceCallBinding> {
    /**
     * Comes from the "EVNET_BEAN" extra or is built from the URI payload. acceptCall and
     * declineCall set its answered flag and hand it to DeviceManager.
     */
    private EventBean eventBean;

    /**
     * Created once in initViews with the device ID. onDestroy stops its stream and destroys it.
     */
    public MSPlayerView playerView;

    /**
     * Holds only the delayed auto-close. It is bound to the looper of the thread that constructs
     * the activity.
     */
    private final Handler timeoutHandler = new Handler();

    /**
     * Sets net to 1 on the current device and opens the two-camera player when DeviceManager
     * reports multi-camera control for the event's device, otherwise the single player. The device
     * is passed under "DEVICE_INNFO". It needs eventBean to be non-null, which both URI branches
     * in initViews guarantee before calling it.
     */
    private final void jumpToPlayer() {
        Device currentDevice = getDevice();
        if (currentDevice != null) {
            currentDevice.setNet(1);
        }

        Intent intent = new Intent();
        DeviceManager manager = DeviceManager.getInstance();
        EventBean event = eventBean;
        Intrinsics.checkNotNull(event);

        if (manager.hasMultiCameraControl(event.getDeviceId())) {
            intent.setClass(this, ZasdDoublePlayerVideoActivity.class);
        } else {
            intent.setClass(this, ZasdPlayerVideoActivity.class);
        }

        intent.putExtra("DEVICE_INNFO", getDevice());
        startActivity(intent);
        // Finishing removes the call screen, so going back from the player does not return to it.
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the delayed runnable first keeps closeOnTimeout from calling finish on an
        // already destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null);
        // The ringtone is paused, then released, and the reference is cleared so no later access
        // reaches a released player.
        if (getMediaPlayer() != null) {
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.pause();
            }
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer3 = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.release();
            }
            setMediaPlayer(null);
        }
        if (playerView != null) {
            MSPlayerView mSPlayerView = playerView;
            Intrinsics.checkNotNull(mSPlayerView);
            // The stream is stopped before the view is destroyed.
            mSPlayerView.stopStream();
            MSPlayerView mSPlayerView2 = playerView;
            Intrinsics.checkNotNull(mSPlayerView2);
            mSPlayerView2.destroy();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen only pauses the ringtone. Release happens in acceptCall or onDestroy.
        if (getMediaPlayer() != null) {
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.pause();
            }

        }
    }

    /**
     * Marks the event as answered and publishes it keyed by the device ID, or null when there is
     * no device. It releases the ringtone so it stops before the talk session. It then always
     * opens the single-camera player with "DEVICE_SPEEK" set to true, unlike jumpToPlayer, which
     * can pick the two-camera player.
     */
    public final void acceptCall() {
        if (eventBean != null) {
            EventBean eventBean2 = eventBean;
            Intrinsics.checkNotNull(eventBean2);
            eventBean2.isAnswered(true);
        }
        DeviceManager.getInstance().setCloudEventInfo(getDevice() != null ? getDevice().getDeviceId() : null, eventBean);
        if (getMediaPlayer() != null) {
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.pause();
            }
            if (getMediaPlayer() != null) {
                MediaPlayer mediaPlayer3 = getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.release();
            }
            setMediaPlayer(null);
        }
        startActivity(new Intent(this, ZasdPlayerVideoActivity.class).putExtra("DEVICE_INNFO", getDevice()).putExtra("DEVICE_SPEEK", true));
        finish();
    }

    /**
     * Records the event as not answered and finishes. The ringtone and stream are cleaned up in
     * onDestroy.
     */
    public final void declineCall() {
        if (eventBean != null) {
            EventBean eventBean2 = eventBean;
            Intrinsics.checkNotNull(eventBean2);
            eventBean2.isAnswered(false);
        }

        DeviceManager.getInstance().setCloudEventInfo(getDevice() != null ? getDevice().getDeviceId() : null, eventBean);
        finish();
    }

    @Override
    public DeviceCallBinding createBinding(LayoutInflater inflater) {
        return DeviceCallBinding.inflate(inflater);
    }

    @Override
    public void initViews() {

        //设备事件
        eventBean = (EventBean)getIntent().getParcelableExtra("EVNET_BEAN");

        if(getDevice() != null){
            setTitle(getDevice() != null ? getDevice().getDeviceName() : null);
        }
        DeviceEventNotifier.getInstance(this);

        // The payload branch runs only for a URI with a non-null "message" parameter on one of the
        // two listed manufacturers. Every other launch goes straight to the ringtone and preview.
        if (getIntent().getData() != null
                && getIntent().getData().getQueryParameter("message") != null&&(DeviceHelper.INSTANCE.getManufacturerName().equals("Huawei") || DeviceHelper.INSTANCE.getManufacturerName().equals("OPPO"))) {

            if (DeviceHelper.INSTANCE.getManufacturerName().equals("Huawei")) {
                // This manufacturer's payload is a VoiceBean wrapping the media info, while the
                // other branch parses a flat MediaInfoBean.
                VoiceBean mediaInfoBean = JsonUtils.fromJson(getIntent().getData().getQueryParameter("message"), VoiceBean.class);
                if (mediaInfoBean.getMedia_info() != null
                        && mediaInfoBean.getMedia_info().getDID() != null
                        && mediaInfoBean.getMedia_info().getDID().contains("_")) {
                    // The DID is cut at the first underscore, so "ABC_1" becomes "ABC". When the
                    // part before it is empty, as in "_1", the DID is kept unchanged.
                    String[] did = mediaInfoBean.getMedia_info().getDID().split("_", -1);
                    if (!TextUtils.isEmpty(did[0])) {
                        mediaInfoBean.getMedia_info().setDID(did[0]);
                    }
                }
                // The device built from the payload replaces any device already held, and it is
                // marked as owned.
                setDevice(new Device());


                getDevice().setDeviceId(mediaInfoBean.getMedia_info() != null ? mediaInfoBean.getMedia_info().getDID() : null);
                getDevice().setDeviceName(mediaInfoBean.getMedia_info() != null ? mediaInfoBean.getMedia_info().getDeviceName() : null);
                getDevice().setOwner(true);
                // An event from the extra is kept. One is only built when missing, and
                // checkNotNull throws if the payload has no media info or DID.
                if (eventBean == null) {
                    eventBean = new EventBean();
                    String eventDid = mediaInfoBean.getMedia_info() != null ? mediaInfoBean.getMedia_info().getDID() : null;
                    Intrinsics.checkNotNull(eventDid);
                    eventBean.setDeviceId(eventDid);
                }

                if (mediaInfoBean.getMedia_info() != null) {
                    String eventID = mediaInfoBean.getMedia_info().getEventID();
                    // Only event ID 103700 stays on the call screen. A null or any other ID hands
                    // off to the player and returns before the ringtone or stream starts.
                    if (eventID == null || Integer.parseInt(eventID) != 103700) {
                        jumpToPlayer();
                        return;
                    }
                }
            } else {
                MediaInfoBean messageBean = JsonUtils.fromJson(getIntent().getData().getQueryParameter("message"), MediaInfoBean.class);
                if (messageBean.getDID() != null
                        && messageBean.getDID().contains("_")) {
                    String[] did = messageBean.getDID().split("_", -1);
                    if (!TextUtils.isEmpty(did[0])) {
                        messageBean.setDID(did[0]);
                    }
                }

                setDevice(new Device());


                getDevice().setDeviceId(messageBean.getDID());
                getDevice().setDeviceName(messageBean.getDeviceName());
                getDevice().setOwner(true);
                if (eventBean == null) {
                    eventBean = new EventBean();
                    eventBean.setDeviceId(messageBean.getDID());
                    // This branch also copies the payload time into the new event, which the other
                    // branch does not.
                    eventBean.setCreateTime(messageBean.getTime());
                }

                String eventID = messageBean.getEventID();
                if (eventID == null || Integer.parseInt(eventID) != 103700) {
                    jumpToPlayer();
                    return;
                }
            }

        }

        // The ringtone is created only once, so a repeated initViews reuses the existing player.
        if (getMediaPlayer() == null) {
            setMediaPlayer(MediaPlayer.create(this, StringRes.voice));
        }

        MediaPlayer mediaPlayer = getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (getBinding().tvTime != null) {
            getBinding().tvTime.setText(DateUtils2.getCurrentDateTime());
        }

        if (playerView == null) {
            String deviceId = getDevice() != null ? getDevice().getDeviceId() : null;
            // A device ID is required here, and checkNotNull throws when no device was supplied.
            Intrinsics.checkNotNull(deviceId);
            playerView = new MSPlayerView(this, null, 0, deviceId);
        }
        getBinding().zrvContent.addView(playerView);
        if (playerView != null) {
            String deviceId = getDevice() != null ? getDevice().getDeviceId() : null;
            Intrinsics.checkNotNull(deviceId);
            // The placeholder image stays visible until the first video frame is drawn.
            playerView.initStream(deviceId, new StreamChannelCreatedHandler(), new FirstVideoFrameShowCallback(){
                @Override
                public void onFirstVideoFrameShow() {
                    getBinding().ivContent.setVisibility(View.GONE);
                }
            }, new PlayStateHandler());
        }
        if (playerView != null) {
            // Pan-tilt gestures and the 3D position line are turned off, so the preview cannot be
            // steered from this screen.
            playerView.enableGesturePtz(false);
        }
        if (playerView != null) {
            playerView.enableDrag3DPosLine(false);
        }
        if (playerView != null) {
            // The stream starts with the device status queried from DeviceManager. The volume and
            // creation callbacks passed here do nothing.
            playerView.startRealTimeStream(DeviceManager.queryDeviceStatus(this, getDevice() != null ? getDevice().getDeviceId() : null), new TalkVolumeHandler(), new CreateStreamHandler());
        }
        // Unanswered calls close after AppConstants.TIMEOUT_LONG milliseconds. The posted runnable
        // is removed in onDestroy.
        timeoutHandler.postDelayed(()->closeOnTimeout(DeviceCallActivity.this), AppConstants.TIMEOUT_LONG.longValue());

        // On this manufacturer the alarm-call dialog appears once. The preference is set right
        // after showing it, whatever the user picks.
        if (Intrinsics.areEqual(DeviceHelper.INSTANCE.getManufacturerName(), "xiaomi")) {
            if (!PreferenceHelper.isAlarmCallEnabled(this)) {
                showAlarmCallDialog();
                PreferenceHelper.setAlarmCall(this, true);
            }
        }
    }

    /**
     * Static target for the timeout lambda; it only finishes the given activity.
     */
    private static final void closeOnTimeout(DeviceCallActivity activity) {
        activity.finish();
    }

    @Override
    public void initData2() {
        SettingHolder.getInstance().setValue(1);
        //设置拒绝监听
        getBinding().tvHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceCallActivity.this.declineCall();
            }
        });

        //设置接收监听
        getBinding().tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceCallActivity.this.acceptCall();
            }
        });
    }

    /**
     * The dialog is held in a Ref.ObjectRef so both button lambdas can reach the same instance.
     * Cancel only dismisses it, while the settings button dismisses it and opens the notification
     * settings.
     */
    private final void showAlarmCallDialog() {
        Ref.ObjectRef<TipDialog> dialog = new Ref.ObjectRef<>();
        dialog.element = new TipDialog(this);
        dialog.element.setButtonTexts(ResourceUtils.getStringOrEmpty(StringResources.btn_cancel), getString(StringResources.go_setting));
        dialog.element.setTitleText(getString(StringResources.alarm_call_title));
        dialog.element.showConfirmDialog(getString(StringResources.alarm_call), (view) -> dismissTipDialog(dialog, view), (view) -> openAlarmSettings(dialog, this, view));
    }

    private static final void dismissTipDialog(Ref.ObjectRef dialog, View v) {
        ((TipDialog)dialog.element).dismiss();
    }

    private static final void openAlarmSettings(Ref.ObjectRef dialog, DeviceCallActivity activity, View v) {
        ((TipDialog)dialog.element).dismiss();
        NotificationUtils.INSTANCE.openNotificationSettings(activity);
    }
}
