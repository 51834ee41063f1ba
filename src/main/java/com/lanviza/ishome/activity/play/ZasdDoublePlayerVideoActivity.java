/*
 * Runs live view for one multi-lens camera. initViews reads the Device, fills the titles and
 * control pages, registers an SDK listener for custom device commands and starts playback;
 * switchDevice tears the stream down and repeats those steps for another device. Boolean fields
 * hold the UI state across players: the view mode, inner lens and 3D line are reapplied in
 * startStream, and voiceOpen is reapplied in onFirstFrame. A single main-thread Handler runs the
 * per-second record and talk counters, the three-second capture tip and delayed stream starts, and
 * onDestroy drops everything still queued on it. Device replies are decoded from Base64 and passed
 * to onDeviceReply on the UI thread, where a capability reply leads to a state request and then to
 * the arm-mode rows.
 */
package com.lanviza.ishome.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.bean.prop.MotionProp;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.hm.HmSdk;
import com.hm.video.player.MSPlayerView;
import com.hm.video.player.renderer.MSScreenMode;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.me.AlbumActivity;
import com.lanviza.ishome.activity.setting.BeerAudioActivity;
import com.lanviza.ishome.activity.setting.IotSettingActivity;
import com.lanviza.ishome.activity.setting.SettingBasicActivity;
import com.lanviza.ishome.activity.setting.ZasdAlarmSettiingActivity;
import com.lanviza.ishome.activity.setting.ZasdSettingActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.iot.DevIOTCapabilitySet;
import com.lanviza.ishome.bean.iot.IotAlarmCtrl;
import com.lanviza.ishome.bean.iot.IotCtrl;
import com.lanviza.ishome.bean.iot.ReqDevIOTStateGet;
import com.lanviza.ishome.bean.iot.RspDevIOTCapabilitySet;
import com.lanviza.ishome.bean.iot.RspDevIOTStateGet;
import com.lanviza.ishome.bean.iot.RspdevIOTInfoSet;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DensityUtil;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.GsonUtils;
import com.lanviza.ishome.util.MediaUtils;
import com.lanviza.ishome.util.PathUtils;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.DoubleZasdVideoContainer;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.MultiLayerView;
import com.lanviza.ishome.view.PresetCallback;
import com.lanviza.ishome.view.ZasdPtzView;

import app.adapter.PlayerAdapter;
import app.binding.DoublePlayerBinding;
import app.res.ColorRes;
import app.res.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dialog.NightSightDialog;
import dialog.PresetCollectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Live view of a camera with several lenses (multi-camera control). Same stream path as
 * ZasdPlayerVideoActivity: an MSPlayerView attached to the double container, started with
 * initStream and startRealTimeStream, shown from the first decoded frame. The lenses are drawn
 * side by side (showScreenMode swaps single and double), and the inner picture can be hidden
 * (setSingView). Views and click handlers come from ZasdDoublePlayerVideoActivity_ViewBinding,
 * bound in initViews.
 */
public final class ZasdDoublePlayerVideoActivity extends BaseActivity<DoublePlayerBinding> implements ZasdPtzView.PtzCallback, PresetCallback, PlayerAdapter.Callback2 {

    /**
     * Assigned by ButterKnife.bind in initViews; ButterKnife cannot write private fields, so these
     * stay non-private.
     */
    public RelativeLayout rlTitleContent;
    public TextView tvLandTitle;
    public DoubleZasdVideoContainer videoContainer;
    public TextView tvRightClarity;
    public TextView tvTitle;
    public View viewPager;
    public View viewBottom;
    public View viewBottomCtrl;
    public ImageView ivThreeGesture;
    public ImageView ivPtzLand;
    public ViewPager2 vpContent;
    public ImageView ivImag1;
    public ImageView ivImag2;
    public ImageView ivVoiceLand;
    public ImageView ivVoiceBottom;
    public ImageView ivSpeekLand;
    public ImageView ivSpeekBottom;
    public ImageView ivVideoLand;
    public ImageView ivVideoBottom;
    public TextView tvClarityLand;
    public View viewRocket;
    public View viewCapture;
    public ImageView ivVideo;
    public CustomAngleImageView customAngleImageView;
    public ZasdPtzView zasdPtzView;
    public ZasdPtzView zasdPtzViewLand;
    public View viewDoubleSkip;
    public ImageView viewInner;
    public ImageView viewCtrl;
    public RelativeLayout reContent;
    public RelativeLayout rlPlayerVIew;
    public TextView tvWakeup;
    public FrameLayout flThreeCtrl;

    /**
     * Returned by ButterKnife.bind at the start of initViews and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created lazily in startStream and attached to the container. stopPlay destroys it and sets
     * it to null, so the next start builds a new view for the current deviceId. Handlers check it
     * for null because taps can arrive before a stream starts or after it stops.
     */
    private MSPlayerView playerView;
    /**
     * Empty until initViews or switchDevice sets it from the Device.
     */
    private String deviceId = "";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only in onFirstFrame and cleared in startPlay and stopPlay. Voice, the talk panel,
     * recording, snapshots and the exit cover all wait for it.
     */
    private boolean firstFrameShown;
    private boolean voiceOpen;
    private boolean talking;
    private boolean recording;
    private boolean threeGesture;
    private boolean fullScreen;
    /**
     * Starting values for the view mode and the inner lens. They outlive each player and are
     * pushed to every new one in startStream.
     */
    private boolean doubleScreen = true;
    private boolean innerShown = true;
    /**
     * Seconds shown on the container; each is reset to 0 when recording or talk starts.
     */
    private int recordSeconds;
    private int speakSeconds;
    private String recordPath;

    /**
     * Page ids for PlayerAdapter: 0 and 1, matching the two indicator images ivImag1 and ivImag2.
     */
    private final List<Integer> pages = new ArrayList<>();
    private PlayerAdapter playerAdapter;
    /**
     * Passed to PresetCollectDialog. Successful deletes remove beans from this list and then
     * refresh the dialog.
     */
    private final List<PresetBean> presetList = new ArrayList<>();
    private PresetCollectDialog presetDialog;
    /** The arm mode last sent to the IoT hub, shown once the hub answers that it took it; -1 none. */
    private int armModeSent = -1;

    /**
     * Reposts itself every second until stopRecord removes it. The first run comes one second
     * after the start, so the display counts 0, 1, 2.
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            videoContainer.setVideoTimeText(recordSeconds);
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Works like recordTick for the talk timer; stopTalk removes it.
     */
    private final Runnable speakTick = new Runnable() {
        @Override
        public void run() {
            speakSeconds++;
            videoContainer.setSpeekTimeText(speakSeconds);
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * Each time this is posted, any pending copy is removed first, so the tip stays a full three
     * seconds after the latest snapshot or recording.
     */
    private final Runnable hideCaptureTip = () -> videoContainer.setCaputerView(View.GONE);

    /** Device replies (Base64 JSON) to the IoT requests sent with saveDeviceSetting. */
    private final IRecvCustomCmdListener recvCmdListener = (devHmid, data) -> {
        // The data is Base64-decoded with default flags and turned into a string in the platform
        // charset. The reply is then handled on the UI thread, whatever thread the SDK calls from.
        String response = new String(Base64.decode(data, Base64.DEFAULT));
        runOnUiThread(() -> onDeviceReply(response));
    };

    @Override
    public DoublePlayerBinding createBinding(@NonNull LayoutInflater inflater) {
        return DoublePlayerBinding.inflate(inflater);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initViews() {
        // Bind comes first: every public view field used below is null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        setStatusBarColor2(getResources().getColor(ColorRes.black));
        hideActionBar();
        Device device = getDevice();
        // Without a device there is nothing to stream, so the screen closes before any listener is
        // registered.
        if (device == null) {
            finish();
            return;
        }
        deviceId = device.getDeviceId();
        tvTitle.setText(device.getDeviceName());
        tvLandTitle.setText(device.getDeviceName());
        videoContainer.setLandTitle(device.getDeviceName());
        videoContainer.setCoverImg(device.getBitmap());
        int width = DensityUtil.getScreenWidth(this);
        // The portrait height is 9/8 of the width; for example, a 1080 px wide screen gives 1080 *
        // 9 / 8 = 1215 px, with integer division rounding down.
        videoContainer.resize(width, width * 9 / 8, width * 9 / 8);
        videoContainer.setPtzLand(this);
        videoContainer.setLandVoiceEnable(true);
        // The talk button in the landscape panel reports its touch actions here.
        videoContainer.setLandSpeekCallBack(action -> onTalkTouch(action));
        zasdPtzView.setClick(true);
        zasdPtzView.setCallBack(this);
        getBinding().rocket.ivZoomIn.setOnClickListener(v -> zoom(true));
        getBinding().rocket.ivZoomOut.setOnClickListener(v -> zoom(false));
        videoContainer.getLandZoomInt().setOnClickListener(v -> zoom(true));
        videoContainer.getLandZoomOut().setOnClickListener(v -> zoom(false));
        // the guide over the lenses shows until its button is tapped once
        viewDoubleSkip.setVisibility(PreferenceHelper.isDoubleGuideEnabled(this) ? View.VISIBLE : View.GONE);
        showClarity();
        // Two control pages; the pager callback below keeps the two indicator images in step with
        // the selected page.
        pages.add(0);
        pages.add(1);
        showDeviceControls();
        vpContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                ivImag1.setSelected(position == 0);
                ivImag2.setSelected(position == 1);
            }
        });
        ivImag1.setSelected(true);
        // Copies this device's cached presets into the local list; the dialog and the delete
        // callbacks then work on this list.
        presetList.addAll((List<PresetBean>) DeviceManager.getInstance().getPresetList(deviceId));
        // Registered before the capability request below so its reply can be received; onDestroy
        // unregisters it.
        HmSdk.Companion.getSdkInstance().registerRecvCustomCmdListener(recvCmdListener);
        // Starts the IoT chain: a capability reply with IOTCapability 1 leads to a state request
        // in onDeviceReply.
        saveDeviceSetting(new DevIOTCapabilitySet(""));
        startPlay();
    }

    /**
     * Sleeping low-power devices are woken first; the stream starts AppConstants.TIMEOUT_SHORT
     * after the wake-up result, whatever its code.
     */
    private void startPlay() {
        // Cleared before loading, so taps that need a picture wait for this stream's first frame.
        firstFrameShown = false;
        videoContainer.showLoading();
        if (DeviceManager.getInstance().canAwakeSleepingDevice(this, deviceId)) {
            tvWakeup.setText(getString(StringResources.msg_wakeup_device));
            DeviceManager.getInstance().awakeLowPowerDevice(deviceId, (code, message, data) ->
                    handler.postDelayed(this::startStream, AppConstants.TIMEOUT_SHORT));
        } else {
            startStream();
        }
    }

    private void startStream() {
        // A start delayed by a wake-up can arrive after the screen has begun finishing; no player
        // is created then.
        if (isFinishing()) {
            return;
        }
        // stopPlay sets the player to null, so after a device switch a new view is built for the
        // new deviceId.
        if (playerView == null) {
            playerView = new MSPlayerView(this, null, 0, deviceId);
            videoContainer.attachView(playerView);
        }
        // The first-frame callback is moved to the UI thread; the other listeners are no-op
        // implementations.
        playerView.initStream(deviceId, new NoOpStreamChannelCreatedListener(), () -> runOnUiThread(this::onFirstFrame), new NoOpPlayStateCallback());
        // The current view mode, inner lens, gesture PTZ and 3D line are reapplied, so a player
        // created after a switch matches the toggles the user set.
        playerView.setVideoMode(doubleScreen ? MSScreenMode.DOUBLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
        playerView.setInnerVideoVisibility(innerShown);
        playerView.enableGesturePtz(DeviceManager.getInstance().isPtzSupported(deviceId));
        playerView.enableDrag3DPosLine(threeGesture);
        // The stream quality comes from queryDeviceStatus, the same value that changeClrityLand
        // flips and showClarity reads.
        playerView.startRealTimeStream(DeviceManager.queryDeviceStatus(this, deviceId), new TalkVolumeListener(this), new NoOpCreateStreamListener());
    }

    private void onFirstFrame() {
        firstFrameShown = true;
        videoContainer.showLiveView();
        videoContainer.setMaskVisible(true);
        if (playerView != null) {
            playerView.activateVoice(getApplication());
            // sound starts muted unless it was left on; clickVoiceLand opens it
            if (voiceOpen) {
                playerView.stopMute();
            } else {
                playerView.startMute();
            }
        }
    }

    private void stopPlay() {
        // Recording and talk are stopped while the player still exists, because both stop calls go
        // through playerView; only then is the stream stopped and the view destroyed.
        stopRecord();
        stopTalk();
        if (playerView != null) {
            playerView.stopStream();
            playerView.destroy();
        }
        playerView = null;
        firstFrameShown = false;
    }

    /**
     * The landscape PTZ and 3D pictures and the control rows, from the shown device's state.
     */
    private void showDeviceControls() {
        DeviceManager manager = DeviceManager.getInstance();
        // Landscape PTZ and the 3D control appear only when DeviceManager reports support for this
        // device.
        ivPtzLand.setVisibility(manager.isPtzSupported(deviceId) ? View.VISIBLE : View.GONE);
        flThreeCtrl.setVisibility(manager.support3DPosition(deviceId) ? View.VISIBLE : View.GONE);
        // The adapter's flags: PTZ and infrared support come from the device, and the last flag is
        // true when isPowerSupplied is false; the three literal flags are fixed for this screen.
        playerAdapter = new PlayerAdapter(this, this, pages, manager.isPtzSupported(deviceId), manager.isInfraredLampSupported(deviceId),
                false, true, false, !manager.isPowerSupplied(deviceId));
        playerAdapter.setNightVisible(manager.isInfraredLampSupported(deviceId));
        playerAdapter.setWhiteLightVisible(manager.isLamplightSupported(deviceId));
        // the rows start from the camera's state, read as the alarm and basic settings read it
        MotionProp motion = GsonUtils.deSerialize(manager.getMotionAlarmPolicy(deviceId).getProp(), MotionProp.class);
        // Each row is off when the policy, or its motion or human part, is missing; move-follow
        // reads the human part's trace flag.
        playerAdapter.setMoveDetectionSelected(motion != null && motion.getMotion() != null && motion.getMotion().getStatus());
        playerAdapter.setHumanSelected(motion != null && motion.getHuman() != null && motion.getHuman().getStatus());
        playerAdapter.setMoveFollowSelected(motion != null && motion.getHuman() != null && motion.getHuman().getTrace());
        // Any non-zero inversion state counts as flipped.
        playerAdapter.setFlipSelected(manager.getInversionState(deviceId) != 0);
        InnerIoTBean voice = manager.getVoiceAlarmDetectBean(deviceId);
        // Voice detection counts as on unless Sensitive is exactly "0". A missing key gives null,
        // which also counts as on.
        playerAdapter.setVoiceSelected(voice != null && voice.getPropMap() != null && !"0".equals(voice.getPropMap().get("Sensitive")));
        showNightMode();
        // The adapter is attached only after all its selections and the night row are set.
        vpContent.setAdapter(playerAdapter);
    }

    /**
     * Switches the screen to another device, as a tapped banner asks.
     */
    public void switchDevice(Device newDevice) {
        if (newDevice == null) {
            return;
        }
        // The old stream is stopped before deviceId changes, so the record and talk stops in
        // stopPlay reach the old player.
        stopPlay();
        setDevice(newDevice);
        deviceId = newDevice.getDeviceId();
        tvTitle.setText(newDevice.getDeviceName());
        tvLandTitle.setText(newDevice.getDeviceName());
        videoContainer.setLandTitle(newDevice.getDeviceName());
        presetList.clear();
        // Presets, clarity and the control rows are reloaded for the new id before playback
        // restarts.
        presetList.addAll((List<PresetBean>) DeviceManager.getInstance().getPresetList(deviceId));
        showClarity();
        showDeviceControls();
        // If 3D positioning is on and the new device lacks it, threeClick turns it off and also
        // resets its icons.
        if (threeGesture && !DeviceManager.getInstance().support3DPosition(deviceId)) {
            threeClick();
        }
        // The IoT capability query is sent again, so the arm-mode rows follow the new device.
        saveDeviceSetting(new DevIOTCapabilitySet(""));
        startPlay();
    }

    // ---- reached by CollectNameCallback and TalkVolumeListener ----

    public LoadingDialogHelper getP2pListener() {
        return getMessageBanner();
    }

    public List<PresetBean> getPresetList() {
        return presetList;
    }

    public PresetCollectDialog getPresetDialog() {
        return presetDialog;
    }

    // ---- handlers bound by ZasdDoublePlayerVideoActivity_ViewBinding ----

    public void ptzLand() {
        // Toggles from the container's current landscape PTZ state. In portrait the rocket pad
        // takes the place of the control pages; in full screen only the container changes.
        boolean show = !videoContainer.getLandPtz();
        ivPtzLand.setSelected(show);
        videoContainer.setLandPtzCtrl(show);
        videoContainer.setRocketView(show);
        if (!fullScreen) {
            viewRocket.setVisibility(show ? View.VISIBLE : View.GONE);
            viewPager.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /** Sound on and off; the landscape and bottom icons stay in step. */
    public void clickVoiceLand() {
        // Ignored until the first frame, because voice is activated in onFirstFrame.
        if (playerView == null || !firstFrameShown) {
            return;
        }
        voiceOpen = !voiceOpen;
        if (voiceOpen) {
            playerView.stopMute();
        } else {
            playerView.startMute();
        }
        ivVoiceLand.setSelected(voiceOpen);
        ivVoiceBottom.setSelected(voiceOpen);
        videoContainer.setLandVoiceCtrl(voiceOpen);
    }

    /** Opens or closes the talk panel; talk itself is hold-to-talk in the panel. */
    public void speekLand() {
        if (!firstFrameShown) {
            return;
        }
        // The panel state is read from the container; closing the panel also ends any talk in
        // progress.
        boolean show = !videoContainer.getLandSpeek();
        ivSpeekLand.setSelected(show);
        ivSpeekBottom.setSelected(show);
        videoContainer.setLandSpeekCtrl(show);
        videoContainer.setSpeekLand(show);
        if (!show) {
            stopTalk();
        }
    }

    /** 0 is the press, 1 the release. */
    private void onTalkTouch(int action) {
        // Any other action, such as ACTION_MOVE, leaves the talk state unchanged.
        if (action == MotionEvent.ACTION_DOWN) {
            startTalk();
        } else if (action == MotionEvent.ACTION_UP) {
            stopTalk();
        }
    }

    private void startTalk() {
        // The talking flag stops a repeated press from starting talk twice.
        if (playerView == null || talking) {
            return;
        }
        talking = true;
        // talk needs the device sound on
        if (!voiceOpen) {
            clickVoiceLand();
        }
        playerView.startTalk();
        videoContainer.setLandSpeekVisi(true);
        speakSeconds = 0;
        videoContainer.setSpeekTimeText(0);
        videoContainer.setSpeekView(true);
        // The talk counter starts at 0, and its first tick comes one second later.
        handler.postDelayed(speakTick, 1000L);
    }

    private void stopTalk() {
        // Returns at once when not talking, so onStop, stopPlay and speekLand can all call it.
        if (!talking) {
            return;
        }
        talking = false;
        if (playerView != null) {
            playerView.stopTalk();
        }
        videoContainer.setLandSpeekVisi(false);
        videoContainer.setSpeekView(false);
        handler.removeCallbacks(speakTick);
    }

    /** Local recording to the video folder of the album; a second tap stops it. */
    public void videLand() {
        // A tap while recording stops it and shows the album tip for three seconds, using the same
        // hideCaptureTip as snapshots.
        if (recording) {
            stopRecord();
            videoContainer.setVideoVisi(View.VISIBLE);
            videoContainer.setCaputerView(View.VISIBLE);
            handler.removeCallbacks(hideCaptureTip);
            handler.postDelayed(hideCaptureTip, 3000L);
            ToastUtils.showDefaultToast(this, getString(StringResources.multi_video));
            return;
        }
        // A new recording needs a player with a live picture.
        if (playerView == null || !firstFrameShown) {
            return;
        }
        recording = true;
        // The file name is the current timestamp followed by the device id, with .mp4, in the
        // album's video folder.
        recordPath = PathUtils.getVideoPath(this) + File.separator + DateUtils2.getCurrentTimestamp() + deviceId + ".mp4";
        playerView.startLocalRecord(recordPath, null, null);
        ivVideoLand.setSelected(true);
        ivVideoBottom.setSelected(true);
        videoContainer.setLandVideoCtrl(true);
        recordSeconds = 0;
        videoContainer.setVideoTimeText(0);
        videoContainer.setVideoView(true);
        handler.postDelayed(recordTick, 1000L);
    }

    private void stopRecord() {
        // Returns at once when not recording, so stopPlay and onStop can call it at any time.
        if (!recording) {
            return;
        }
        recording = false;
        if (playerView != null) {
            playerView.stopLocalRecord();
        }
        handler.removeCallbacks(recordTick);
        ivVideoLand.setSelected(false);
        ivVideoBottom.setSelected(false);
        videoContainer.setLandVideoCtrl(false);
        videoContainer.setVideoView(false);
    }

    public void hidePtz() {
        viewRocket.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /** Opens the album, where the snapshot or recording just made is kept. */
    public void look() {
        // The pending hide is cancelled because the tip is being hidden now.
        handler.removeCallbacks(hideCaptureTip);
        videoContainer.setCaputerView(View.GONE);
        startActivity(new Intent(this, AlbumActivity.class));
    }

    /** Shows or hides the inner (picture-in-picture) lens. */
    public void setSingView() {
        innerShown = !innerShown;
        // viewInner is selected while the inner lens is hidden, so its selected state is the
        // opposite of innerShown.
        viewInner.setSelected(!innerShown);
        videoContainer.setInnerViewSelect(!innerShown);
        if (playerView != null) {
            playerView.setInnerVideoVisibility(innerShown);
        }
    }

    /** Shows or hides the landscape controls. */
    public void setCtrl() {
        boolean shown = !videoContainer.isLandControlShown();
        // viewCtrl is selected while the landscape controls are hidden.
        viewCtrl.setSelected(!shown);
        videoContainer.setControlsShown(shown);
    }

    /** Zoom in and out, on the PTZ pad and in full screen: the picture's soft zoom as multi-view steps it. */
    private void zoom(boolean isScaleUp) {
        if (playerView != null) {
            // The value of getSoftZoomScale(0) is passed as the base, and MultiLayerView.stepZoom
            // works out the next scale from it.
            MultiLayerView.stepZoom(playerView, playerView.getSoftZoomScale(0), isScaleUp);
        }
    }

    /** 3D positioning: drag a line on the picture to turn the camera there. */
    public void threeClick() {
        // A player created later picks up this flag in startStream.
        threeGesture = !threeGesture;
        ivThreeGesture.setSelected(threeGesture);
        videoContainer.setLandThreeGestureCtrl(threeGesture);
        if (playerView != null) {
            playerView.enableDrag3DPosLine(threeGesture);
        }
    }

    /** The clarity in the title bar: HD and SD swap. */
    public void showRecordTypeDialog() {
        changeClrityLand();
    }

    /** The lenses side by side, or one lens at a time. */
    public void showScreenMode() {
        // The toast names the mode just chosen; a player created later gets the mode in
        // startStream.
        doubleScreen = !doubleScreen;
        if (playerView != null) {
            playerView.setVideoMode(doubleScreen ? MSScreenMode.DOUBLE_SCREEN : MSScreenMode.SINGLE_SCREEN);
        }
        ToastUtils.showDefaultToast(this, getString(doubleScreen ? StringResources.screen_model_2 : StringResources.screen_model_1));
    }

    public void onBack(View view) {
        // In landscape, back first returns to portrait; only in portrait does it leave the screen,
        // saving a cover on the way.
        if (fullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finishWithCover();
        }
    }

    public void gotoPlayback() {
        startActivity(new Intent(this, ZasdPlayBackActivity.class).putExtra("DEVICE_ID", deviceId));
    }

    public void gotoALbum() {
        startActivity(new Intent(this, AlbumActivity.class));
    }

    public void gotoSetting() {
        startActivity(new Intent(this, ZasdSettingActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    /** Closes the guide over the lenses for good. */
    public void doubleSkip() {
        viewDoubleSkip.setVisibility(View.GONE);
        // Stored as false, so initViews keeps the guide hidden from then on.
        PreferenceHelper.setDoubleGuide(this, false);
    }

    /** Snapshot to the photo folder of the album. */
    public void captureLand() {
        if (playerView == null || !firstFrameShown) {
            return;
        }
        // The capture result is moved to the UI thread before it is handled.
        DeviceManager.getInstance().captureVideoImages(playerView, deviceId, (code, message, data) ->
                runOnUiThread(() -> onCaptured(code, (Bitmap) data)));
    }

    private void onCaptured(int code, Bitmap bitmap) {
        // A failed capture or a missing bitmap is dropped without any message.
        if (code != 0 || bitmap == null) {
            return;
        }
        // Saved as the timestamp plus .png in the album's photo folder, then shown as the tip's
        // thumbnail with the recording marker hidden.
        String path = PathUtils.getPhotoPath(this) + File.separator + DateUtils2.getCurrentTimestamp() + ".png";
        MediaUtils.savePng(this, bitmap, path);
        videoContainer.setCaputeViewImg(bitmap);
        videoContainer.setVideoVisi(View.GONE);
        videoContainer.setCaputerView(View.VISIBLE);
        handler.removeCallbacks(hideCaptureTip);
        handler.postDelayed(hideCaptureTip, 3000L);
        ToastUtils.showDefaultToast(this, getString(StringResources.multi_captuer));
    }

    /** HD and SD swap; the choice is kept per device and read when a stream starts. */
    public void changeClrityLand() {
        if (playerView == null) {
            return;
        }
        // queryDeviceStatus 1 becomes 0 and any other value becomes 1, so 0 turns into 1 and 1
        // into 0. The value is stored per device before the stream switches, and showClarity then
        // reads queryDeviceStatus again for the label.
        int next = DeviceManager.queryDeviceStatus(this, deviceId) == 1 ? 0 : 1;
        PreferenceHelper.setResolution(this, deviceId, next);
        playerView.switchStream(next);
        showClarity();
    }

    private void showClarity() {
        // 0 shows HD; any other value shows SD.
        String label = getString(DeviceManager.queryDeviceStatus(this, deviceId) == 0 ? StringResources.player_hd : StringResources.player_sd);
        tvClarityLand.setText(label);
        tvRightClarity.setText(label);
        videoContainer.setLandClarity(label);
    }

    // ---- full screen ----

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen follows the actual orientation, so every rotation passes through here.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setFullScreen(fullScreen);
        int width = DensityUtil.getScreenWidth(this);
        int height = DensityUtil.getScreenHeight(this);
        if (fullScreen) {
            // In landscape the container fills the screen; in portrait it returns to the 9/8
            // height used in initViews.
            videoContainer.resize(width, height, height);
        } else {
            videoContainer.resize(width, width * 9 / 8, width * 9 / 8);
        }
        int portrait = fullScreen ? View.GONE : View.VISIBLE;
        rlTitleContent.setVisibility(portrait);
        viewBottom.setVisibility(portrait);
        viewBottomCtrl.setVisibility(portrait);
        viewPager.setVisibility(portrait);
        // The rocket pad is hidden on every rotation, while the control pages come back in
        // portrait.
        viewRocket.setVisibility(View.GONE);
        videoContainer.setControlsShown(fullScreen);
        if (playerView != null) {
            playerView.orientationChanged(newConfig.orientation);
            // Double mode is kept in both orientations; single mode uses its landscape variant in
            // full screen.
            playerView.setVideoMode(doubleScreen ? MSScreenMode.DOUBLE_SCREEN : (fullScreen ? MSScreenMode.LAND_SINGLE_SCREEN : MSScreenMode.SINGLE_SCREEN));
        }
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the title bar's back button.
        onBack(null);
    }

    /**
     * A last frame is saved as the device's cover and handed back with request code 17 (DEVICE_ID,
     * DEVICE_PATH); without a frame the screen just closes.
     */
    private void finishWithCover() {
        // Without a picture there is nothing to save as a cover, so no result is set.
        if (playerView == null || !firstFrameShown) {
            finish();
            return;
        }
        // finish waits for the capture callback; a failed capture still finishes the screen but
        // sets no result.
        DeviceManager.getInstance().captureVideoImages(playerView, deviceId, (code, message, data) -> runOnUiThread(() -> {
            if (code == 0 && data != null) {
                String path = PathUtils.getSavedImagePath(this, DateUtils2.getCurrentTimestamp(), deviceId);
                MediaUtils.savePng(this, (Bitmap) data, path);
                setResult(Activity.RESULT_OK, new Intent().putExtra("DEVICE_ID", deviceId).putExtra("DEVICE_PATH", path));
            }
            finish();
        }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recording and talk end when the screen is no longer visible; the stream itself stops
        // only in onDestroy.
        stopRecord();
        stopTalk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks, tip hides and delayed stream starts are dropped before the player is torn
        // down, so none of them runs afterwards.
        handler.removeCallbacksAndMessages(null);
        HmSdk.Companion.getSdkInstance().unregisterRecvCustomCmdListener(recvCmdListener);
        stopPlay();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // ---- PTZ ----

    /** direction: 1 up, 3 right, 5 down, 7 left; any other code is sent as UNKNOWN. */
    @Override
    public void startMove(float appType, int direction) {
        PTZCtrlTypeEnum type;
        switch (direction) {
            case 1:
                type = PTZCtrlTypeEnum.UP;
                break;
            case 3:
                type = PTZCtrlTypeEnum.RIGHT;
                break;
            case 5:
                type = PTZCtrlTypeEnum.DOWN;
                break;
            case 7:
                type = PTZCtrlTypeEnum.LEFT;
                break;
            default:
                type = PTZCtrlTypeEnum.UNKNOWN;
                break;
        }
        // The move continues until stopMove sends the stop for the same device.
        DeviceManager.getInstance().startPtzControl(deviceId, type);
    }

    @Override
    public void continueMove(float appType, int direction) {
    }

    @Override
    public void stopMove() {
        DeviceManager.getInstance().stopPtzControl(deviceId);
    }

    // ---- presets (PresetCollectDialog) ----

    public void showPresetDialog() {
        // The dialog is kept in presetDialog so that the delete callbacks can refresh it.
        presetDialog = new PresetCollectDialog(deviceId, false, this, presetList, this);
        presetDialog.showFullWidth(this);
    }

    /** The dialog's "delete all": every preset is deleted in turn. */
    @Override
    public void onRefresh() {
        // Iterates over a copy, because each successful delete removes its bean from presetList.
        // The deletes are sent one after another without waiting for replies.
        for (PresetBean bean : new ArrayList<>(presetList)) {
            onPresetDeleted(bean);
        }
    }

    /** A new preset starts from a frame of the live picture; CollectNameCallback asks for its name. */
    @Override
    public void onAddRequested() {
        if (playerView == null) {
            return;
        }
        // CollectNameCallback receives the captured frame and goes on from there.
        DeviceManager.getInstance().captureVideoImages(playerView, deviceId, new CollectNameCallback(this));
    }

    /** The double player has no rename flow. */
    @Override
    public void onPresetSet(PresetBean data) {
    }

    @Override
    public void onPresetDeleted(PresetBean data) {
        // The bean is removed only when code 0 comes back, and the dialog is refreshed if one has
        // been opened.
        DeviceManager.getInstance().deletePtzPreset(deviceId, data.getPresetId(), data.getPicId(), (code, message, result) -> runOnUiThread(() -> {
            if (code == 0) {
                presetList.remove(data);
                if (presetDialog != null) {
                    presetDialog.refresh();
                }
            }
        }));
    }

    @Override
    public void onPresetSelected(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= presetList.size()) {
            return;
        }
        DeviceManager.getInstance().ctrlPtzToPreset(deviceId, presetList.get(position).getPresetId(), null);
    }

    // ---- the IoT hub's arm mode ----

    private void onDeviceReply(String response) {
        // Replies are told apart by a substring of the JSON text, checked in this order, so a
        // reply containing more than one marker goes to the first matching branch.
        if (response.contains(AppConstants.RSP_IOTCapability)) {
            RspDevIOTCapabilitySet capability = (RspDevIOTCapabilitySet) JsonUtils.fromJson(response, RspDevIOTCapabilitySet.class);
            if (capability != null && capability.getDevIOTCapabilitySet() != null && capability.getDevIOTCapabilitySet().getIOTCapability() == 1) {
                // Only a hub reporting IOTCapability 1 is asked for its state.
                saveDeviceSetting(new ReqDevIOTStateGet(""));
            }
        } else if (response.contains("devIOTStateGet")) {
            RspDevIOTStateGet rsp = (RspDevIOTStateGet) JsonUtils.fromJson(response, RspDevIOTStateGet.class);
            if (rsp != null && rsp.getDevIOTStateGet() != null) {
                showArmMode(rsp.getDevIOTStateGet().getIOTarmMode());
            }
        } else if (response.contains(AppConstants.IOT_devIOTInfoSet)) {
            RspdevIOTInfoSet rsp = (RspdevIOTInfoSet) JsonUtils.fromJson(response, RspdevIOTInfoSet.class);
            // The rows show the mode this screen sent, and only when result is 1 and a mode is
            // pending. The pending mode is cleared on every info-set reply, so a reply with result
            // 0 leaves the rows as they were.
            if (rsp != null && rsp.getDevIOTInfoSet() != null && rsp.getDevIOTInfoSet().getResult() == 1 && armModeSent >= 0) {
                showArmMode(armModeSent);
            }
            armModeSent = -1;
        }
    }

    /**
     * The hub's rows on the first page with its arm mode (0 disarmed, 1 home, 2 away) selected;
     * the adapter's sub-device types are 0 Disarmed, 1 Away mode, 2 Home mode.
     */
    private void showArmMode(int armMode) {
        playerAdapter.setMode(1);
        // (3 - armMode) % 3 maps 0 to 0, 1 to 2 and 2 to 1, converting the hub's codes into the
        // adapter's order.
        playerAdapter.setSubDeviceType((3 - armMode) % 3);
    }

    /** Sets the hub's arm mode; the rows show it when the hub answers. */
    private void setArmMode(int armMode) {
        // Kept until the info-set reply arrives, which then shows it on the rows.
        armModeSent = armMode;
        saveDeviceSetting(new IotAlarmCtrl(new IotCtrl(armMode)));
    }

    // ---- control pages (PlayerAdapter) ----

    @Override
    public void onPtzClicked() {
        viewPager.setVisibility(View.GONE);
        viewRocket.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCollectClicked() {
        showPresetDialog();
    }

    @Override
    public void onIotSettingClicked() {
        startActivity(new Intent(this, IotSettingActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    @Override
    public void onIotManagerClicked() {
        startActivity(new Intent(this, IotManagerActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    @Override
    public void onIotHistoryClicked() {
        startActivity(new Intent(this, IotHistoryActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    @Override
    public void onAddSubdeviceClicked() {
        // Adding a sub-device opens the same management screen.
        onIotManagerClicked();
    }

    @Override
    public void onCfClicked() {
        // Arm mode codes as showArmMode reads them: 0 here, 2 from onWcbfClicked and 1 from
        // onZjbfClicked.
        setArmMode(0);
    }

    @Override
    public void onWcbfClicked() {
        setArmMode(2);
    }

    @Override
    public void onZjbfClicked() {
        setArmMode(1);
    }

    @Override
    public void onBeerClicked() {
        startActivity(new Intent(this, BeerAudioActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    @Override
    public void onMoveAlarmClicked() {
        // Move, human and follow alarms are changed in the alarm settings screen, not toggled on
        // this page.
        openAlarmSettings();
    }

    @Override
    public void onHumanAlarmClicked() {
        openAlarmSettings();
    }

    @Override
    public void onMoveFollowClicked() {
        openAlarmSettings();
    }

    @Override
    public void onVoiceToggled(boolean toggled) {
        InnerIoTBean voice = DeviceManager.getInstance().getVoiceAlarmDetectBean(deviceId);
        // Without the voice detection bean the toggle cannot be sent, so the alarm settings screen
        // opens instead.
        if (voice == null) {
            openAlarmSettings();
            return;
        }
        // "Sensitive" "0" is off; on starts at 20, as the alarm settings save it
        voice.setProp("{\"Sensitive\":\"" + (toggled ? 20 : 0) + "\"}");
        // The row changes only when code 0 comes back; on any other code the adapter keeps its
        // current state.
        DeviceManager.getInstance().setInnerIotBuss(deviceId, voice, (code, message, data) -> {
            if (code == 0) {
                runOnUiThread(() -> playerAdapter.setVoiceSelected(toggled));
            }
        });
    }

    @Override
    public void onWhiteLightToggled(boolean toggled) {
        // The white light is set in the basic settings screen; the toggled value is not used here.
        openBasicSettings();
    }

    /**
     * The dialog opens at the camera's mode: its options in the order NightSightDialog.applyMode
     * maps them.
     */
    @Override
    public void onNightClicked() {
        DeviceManager manager = DeviceManager.getInstance();
        // The option list depends on lamp support, and the dialog opens at the camera's current
        // mode in that list. A mode not in the list gives -1, which is clamped to 0.
        List<IRModeEnum> modes = manager.isLamplightSupported(deviceId) ? Arrays.asList(IRModeEnum.AUTO_NOLAMP, IRModeEnum.FULLCOLOR, IRModeEnum.AUTO)
                : Arrays.asList(IRModeEnum.AUTO, IRModeEnum.IR, IRModeEnum.FULLCOLOR);
        NightSightDialog dialog = new NightSightDialog(this, Math.max(modes.indexOf(manager.getIrMode(deviceId)), 0), deviceId);
        // After a change, the row is recomputed from DeviceManager, not from the mode passed in.
        dialog.setOnModeChangeListener(mode -> showNightMode());
        dialog.showDialog(this);
    }

    /** The night vision row is selected while the camera keeps a mode other than the automatic one. */
    private void showNightMode() {
        // Only AUTO leaves the row unselected; every other mode, including AUTO_NOLAMP, selects
        // it.
        playerAdapter.setNightSelected(DeviceManager.getInstance().getIrMode(deviceId) != IRModeEnum.AUTO);
    }

    @Override
    public void onFlipToggled(boolean flipped) {
        // Flip is sent as 1 or 0, and the row shows it only after code 0 comes back.
        DeviceManager.getInstance().setCameraRotate(this, deviceId, flipped ? 1 : 0, (code, message, data) -> {
            if (code == 0) {
                runOnUiThread(() -> playerAdapter.setFlipSelected(flipped));
            }
        });
    }

    private void openAlarmSettings() {
        startActivity(new Intent(this, ZasdAlarmSettiingActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }

    private void openBasicSettings() {
        startActivity(new Intent(this, SettingBasicActivity.class).putExtra("DEVICE_INNFO", getDevice()));
    }
}
