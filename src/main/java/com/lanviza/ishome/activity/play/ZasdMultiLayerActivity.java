package com.lanviza.ishome.activity.play;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.gyf.immersionbar.ImmersionBar;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DensityUtil;
import com.lanviza.ishome.util.DeviceSdkHelper;
import com.lanviza.ishome.view.CustomImageView;
import com.lanviza.ishome.view.MultiLayerView;
import com.lanviza.ishome.view.ZasdPtzView;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;
import app.res.ViewIds;

import app.binding.ActivityMultilayerBinding;

import manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several devices in one MultiLayerView and drives PTZ, talk, audio and fullscreen for it.
 * The portrait (playerBottom) and landscape (playerBottomLand) bars mirror each other, and most
 * toggles flip both, so their selected states must stay in step.
 */
public final class ZasdMultiLayerActivity extends BaseActivity<ActivityMultilayerBinding> implements ZasdPtzView.PtzCallback, MultiLayerView.SelectCallback {
    /**
     * Built once in initViews and reused by exitFullscreen to restore the portrait size.
     */
    private ConstraintLayout.LayoutParams portraitLayoutParams;

    /**
     * true means hold-to-talk: the talk button talks only while pressed. false means continuous
     * talk, started by toggleVoiceMode. resetControls sets it back to true.
     */
    private boolean voiceEnabled = true;
    /**
     * Mirrors the last call to applyFullscreenLayout.
     */
    private boolean fullScreen;
    private List devices = new ArrayList<>();

    @Override

    public void startMove(float dx, int dy) {
        // dy carries a direction code rather than a distance: 1 up, 3 right, 5 down, 7 left. Any
        // other code still sends a command, as UNKNOWN, and dx is not read.
        switch (dy) {
            case 1:
                if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) getBinding()).multiLayerView.ptzControl(PTZCtrlTypeEnum.UP);
                }
                break;
            case 3:
                if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) getBinding()).multiLayerView.ptzControl(PTZCtrlTypeEnum.RIGHT);
                }
                break;
            case 5:
                if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) getBinding()).multiLayerView.ptzControl(PTZCtrlTypeEnum.DOWN);
                }
                break;
            case 7:
                if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) getBinding()).multiLayerView.ptzControl(PTZCtrlTypeEnum.LEFT);
                }
                break;
            default:
                if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) getBinding()).multiLayerView.ptzControl(PTZCtrlTypeEnum.UNKNOWN);
                }
                break;
        }
    }

    /**
     * Only start and stop reach the view, so moves in between send nothing.
     */
    @Override
    public void continueMove(float dx, int dy) {
    }

    @Override
    public void stopMove() {
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.stopPtz();
        }
    }

    // touchState 0 starts talking, 1 stops it
    private static final void handleMainVoiceTouch(final ZasdMultiLayerActivity zasdMultiLayerActivity, final int touchState) {
        // Only 0 (press) and 1 (release) act, and both need voiceEnabled, so in continuous talk
        // mode the hold button does nothing.
        if (touchState != 0) {
            if (touchState == 1 && zasdMultiLayerActivity.voiceEnabled) {
                final TextView speakText = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).speakBottom.holdText;
                speakText.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice));
                if (((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView.stopSpeak();
                    return;
                }
                return;
            }
            return;
        }
        if (zasdMultiLayerActivity.voiceEnabled) {
            final TextView speakText2 = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).speakBottom.holdText;
            if (speakText2 != null) {
                speakText2.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice_up));
            }
            if (((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView != null) {
                ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView.startTalk();
            }
        }
    }

    /**
     * Same rules as handleMainVoiceTouch, for the talk panel shown in fullscreen.
     */
    private static final void handleSideVoiceTouch(final ZasdMultiLayerActivity zasdMultiLayerActivity, final int touchState) {
        if (touchState != 0) {
            if (touchState == 1 && zasdMultiLayerActivity.voiceEnabled) {
                final TextView horizontalText = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).horizontalSpeak.holdText;
                if (horizontalText != null) {
                    horizontalText.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice));
                }
                if (((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView != null) {
                    ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView.stopSpeak();
                    return;
                }
                return;
            }
            return;
        }
        if (zasdMultiLayerActivity.voiceEnabled) {
            final TextView horizontalText2 = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).horizontalSpeak.holdText;
            if (horizontalText2 != null) {
                horizontalText2.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice_up));
            }
            if (((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView != null) {
                ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView.startTalk();
            }
        }
    }

    public final void enterFullscreen() {
        // 0 is SCREEN_ORIENTATION_LANDSCAPE, and the layout switch that follows shows the
        // landscape bar.
        setRequestedOrientation(0);
        applyFullscreenLayout(true);
        // MATCH_PARENT on both axes replaces the portrait size, constraint and 80 dp margin.
        // exitFullscreen puts the saved portrait params back.
        final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.setLayoutParams(layoutParams);
        }
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.setLandView(true);
        }
    }

    public final void exitFullscreen() {
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        applyFullscreenLayout(false);
        // portraitLayoutParams is built in initViews, so this expects initViews to have run.
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.setLayoutParams(portraitLayoutParams);
        }
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.setLandView(false);
        }
    }

    /**
     * Runs when a speak button is pressed. It returns to hold-to-talk, flips the speak icons in
     * both bars and shows the talk panels only if those icons ended up selected. voiceEnabled is
     * reset before updateIconsForMode so the hold-to-talk drawable is chosen.
     */
    public final void resetControls() {
        voiceEnabled = true;
        final View speakBtn = ((ActivityMultilayerBinding) getBinding()).speakBottom.talkButton;
        if (speakBtn != null) {
            speakBtn.setSelected(false);
        }
        final ImageView speakIcon = ((ActivityMultilayerBinding) getBinding()).speakBottom.voiceModeButton;
        if (speakIcon != null) {
            speakIcon.setSelected(false);
        }
        final ImageView playIcon = ((ActivityMultilayerBinding) getBinding()).playerBottom.speakIcon;
        if (playIcon != null) {
            final View landSpeakBtn = ((ActivityMultilayerBinding) getBinding()).playerBottom.speakIcon;
            // playIcon and landSpeakBtn are the same view, so this flips the portrait speak icon.
            // The landscape icon below is flipped the same way, which keeps the two bars in step.
            playIcon.setSelected(!(landSpeakBtn != null && landSpeakBtn.isSelected()));
        }
        final ImageView landSpeakIcon = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
        if (landSpeakIcon != null) {
            final View landAudioBtn = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            landSpeakIcon.setSelected(!(landAudioBtn != null && landAudioBtn.isSelected()));
        }
        final View bottomLayout = ((ActivityMultilayerBinding) getBinding()).speakBottom.getRoot();
        if (bottomLayout != null) {
            final View sideAudioBtn = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            // The portrait talk panel follows the landscape bar's icon. This only works because
            // both speak icons were flipped together just above.
            bottomLayout.setVisibility(sideAudioBtn != null && sideAudioBtn.isSelected() ? 0 : 8);
        }
        if (fullScreen) {
            final View sideLayout = ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.getRoot();
            if (sideLayout != null) {
                final View sideAudioBtn2 = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
                sideLayout.setVisibility(sideAudioBtn2 != null && sideAudioBtn2.isSelected() ? 0 : 8);
            }
        }
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.toggleControls();
        }

        // Read after the flip: an unselected icon means the speak panel was just closed, so
        // outgoing talk is stopped.
        final View muteBtn = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
        if ((muteBtn != null && !muteBtn.isSelected()) && ((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.stopSpeak();
        }
        updateIconsForMode();
    }

    /**
     * Goes through resetControls, so closing also flips the speak icons. In fullscreen the side
     * panel is then hidden regardless of them.
     */
    public final void closeVoiceControls() {
        resetControls();
        final View sideSpeakBtn = ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.talkButton;
        sideSpeakBtn.setSelected(false);
        if (fullScreen) {
            final View sideSpeakLayout = ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.getRoot();
            if (sideSpeakLayout != null) {
                sideSpeakLayout.setVisibility(8);
            }
        }
    }

    /**
     * Flips instead of setting, so a caller that wants a fixed state must check the icon first, as
     * updateIconsForMode does.
     */
    public final void toggleAudio() {
        final ImageView speakIcon = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
        if (speakIcon != null) {
            final View bottomLayout = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
            speakIcon.setSelected(!(bottomLayout != null && bottomLayout.isSelected()));
        }
        final ImageView speakIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.audioIcon;
        if (speakIcon2 != null) {
            final View sideLayout = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.audioIcon;
            speakIcon2.setSelected(!(sideLayout != null && sideLayout.isSelected()));
        }
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            final MultiLayerView multiLayerView = ((ActivityMultilayerBinding) getBinding()).multiLayerView;
            final View speakBtn = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
            // The view's audio follows the portrait icon only. Both icons are flipped together, so
            // they normally agree.
            multiLayerView.setAudio(speakBtn != null && speakBtn.isSelected());
        }
    }

    private static final void onEndCallClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.resetControls();
    }

    private static final void onEndCallClickAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.resetControls();
    }

    private static final void onHangUpClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.closeVoiceControls();
    }

    private static final void onHangUpClickAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.closeVoiceControls();
    }

    private static final void onVoiceToggleClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.toggleVoiceMode();
    }

    private static final void onZoomInClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        final MultiLayerView multiLayerView = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView;
        if (multiLayerView != null) {
            multiLayerView.setElectionZoom(true);
        }
    }

    private static final void onZoomOutClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        final MultiLayerView multiLayerView = ((ActivityMultilayerBinding) zasdMultiLayerActivity.getBinding()).multiLayerView;
        if (multiLayerView != null) {
            multiLayerView.setElectionZoom(false);
        }
    }

    private static final void onStopClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.stopPlayback();
    }

    private static final void onStopClickAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.stopPlayback();
    }

    private static final void onFullscreenClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.enterFullscreen();
    }

    private static final void onExitFullscreenClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.exitFullscreen();
    }

    private static final void onPtzToggleClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.toggleIntercom();
    }

    private static final void onPtzToggleClickAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.toggleIntercom();
    }

    private static final void onAudioClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.toggleAudio();
    }

    private static final void onAudioClickAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        zasdMultiLayerActivity.toggleAudio();
    }

    public final void stopPlayback() {
        if (((ActivityMultilayerBinding) this.getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) this.getBinding()).multiLayerView.capturePicture();
        }
    }

    /**
     * 8 is GONE and 0 is VISIBLE. The zoom buttons, PTZ pad and portrait bar show only outside
     * fullscreen.
     */
    private final void applyFullscreenLayout(final boolean isFullscreen) {
        final ActivityMultilayerBinding activityMultilayerBinding = (ActivityMultilayerBinding) this.getBinding();
        final ImageView zoomOutButton = activityMultilayerBinding.zoomOutButton;
        int visibility;
        if (isFullscreen) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        zoomOutButton.setVisibility(visibility);
        final ActivityMultilayerBinding activityMultilayerBinding2 = (ActivityMultilayerBinding) this.getBinding();
        final ImageView zoomInButton = activityMultilayerBinding2.zoomInButton;
        int visibility2;
        if (isFullscreen) {
            visibility2 = 8;
        } else {
            visibility2 = 0;
        }
        zoomInButton.setVisibility(visibility2);
        // This is the only place fullScreen changes, so it always matches the last enter or exit.
        // onBackPressed, resetControls and closeVoiceControls read it.
        fullScreen = isFullscreen;
        this.setToolbarVisible(!isFullscreen);
        this.setFullScreen(isFullscreen);
        final View ptzView = ((ActivityMultilayerBinding) this.getBinding()).ptzView;
        if (ptzView != null) {
            final View ptzView2 = ((ActivityMultilayerBinding) this.getBinding()).ptzView;
            int visibility3;
            if (isFullscreen) {
                visibility3 = 8;
            } else {
                visibility3 = 0;
            }
            ptzView2.setVisibility(visibility3);
        }
        final ConstraintLayout portraitBottomLayout = ((ActivityMultilayerBinding) this.getBinding()).playerBottom.getRoot();
        if (portraitBottomLayout != null) {
            final View portraitBottomLayout2 = ((ActivityMultilayerBinding) getBinding()).playerBottom.getRoot();
            int visibility4;
            if (isFullscreen) {
                visibility4 = 8;
            } else {
                visibility4 = 0;
            }
            portraitBottomLayout2.setVisibility(visibility4);
        }
        final ConstraintLayout sideBottomLayout = ((ActivityMultilayerBinding) this.getBinding()).playerBottomLand.getRoot();
        if (sideBottomLayout != null) {
            final View sideBottomLayout2 = ((ActivityMultilayerBinding) this.getBinding()).playerBottomLand.getRoot();
            int visibility5;
            // The landscape bar is the inverse of the other controls: VISIBLE (0) only in
            // fullscreen.
            if (isFullscreen) {
                visibility5 = 0;
            } else {
                visibility5 = 8;
            }
            sideBottomLayout2.setVisibility(visibility5);
        }
        if (isFullscreen) {
            final ConstraintLayout sideSpeakLayout = ((ActivityMultilayerBinding) this.getBinding()).horizontalSpeak.getRoot();
            if (sideSpeakLayout != null) {
                final View sideSpeakLayout2 = ((ActivityMultilayerBinding) this.getBinding()).horizontalSpeak.getRoot();
                // Decided by the portrait bar's speak icon, while resetControls decides the same
                // panel by the landscape icon, so both icons must stay in step.
                final View sideSpeakBtn = ((ActivityMultilayerBinding) getBinding()).playerBottom.speakIcon;
                int visibility6 = 0;
                if (sideSpeakBtn == null || !sideSpeakBtn.isSelected()) {
                    visibility6 = 8;
                }
                sideSpeakLayout2.setVisibility(visibility6);
            }
        } else {
            final ConstraintLayout sideSpeakLayout3 = ((ActivityMultilayerBinding) this.getBinding()).horizontalSpeak.getRoot();
            if (sideSpeakLayout3 != null) {
                // Leaving fullscreen always hides the side talk panel, whatever the speak icon's
                // state.
                sideSpeakLayout3.setVisibility(8);
            }
        }
    }

    private static final void delayedAudioUpdate(final ZasdMultiLayerActivity zasdMultiLayerActivity) {
        zasdMultiLayerActivity.toggleAudio();
    }

    private static final void delayedAudioUpdateAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity) {
        zasdMultiLayerActivity.toggleAudio();
    }

    public final void toggleVoiceMode() {
        // Selected talk and mode buttons mark continuous mode, that is, voiceEnabled false.
        voiceEnabled = !voiceEnabled;
        final View speakBtn = ((ActivityMultilayerBinding) getBinding()).speakBottom.talkButton;
        if (speakBtn != null) {
            speakBtn.setSelected(!voiceEnabled);
        }
        final View horizontalSpeakBtn = ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.talkButton;
        if (horizontalSpeakBtn != null) {
            horizontalSpeakBtn.setSelected(!voiceEnabled);
        }
        final ImageView speakIcon = ((ActivityMultilayerBinding) getBinding()).speakBottom.voiceModeButton;
        if (speakIcon != null) {
            speakIcon.setSelected(!voiceEnabled);
        }
        // Entering continuous mode starts talking at once. Returning to hold-to-talk stops it,
        // after which talk runs only while the button is held.
        if (!voiceEnabled) {
            if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
                ((ActivityMultilayerBinding) getBinding()).multiLayerView.startTalk();
            }
        } else if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.stopSpeak();
        }
        this.updateIconsForMode();
    }

    /**
     * Flips the intercom icon in both bars, then asks the view to reset its device whichever way
     * the icons went.
     */
    public final void toggleIntercom() {
        final ImageView phoneIcon = ((ActivityMultilayerBinding) getBinding()).playerBottom.intercomIcon;
        if (phoneIcon != null) {
            final View bottomAudioBtn = ((ActivityMultilayerBinding) getBinding()).playerBottom.intercomIcon;
            phoneIcon.setSelected(!(bottomAudioBtn != null && bottomAudioBtn.isSelected()));
        }
        final ImageView phoneIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.intercomIcon;
        if (phoneIcon2 != null) {
            final View sideAudioBtn = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.intercomIcon;
            phoneIcon2.setSelected(!(sideAudioBtn != null && sideAudioBtn.isSelected()));
        }
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.resetDevice();
        }
    }

    @Override
    public ActivityMultilayerBinding createBinding(final LayoutInflater inflater) {
        final ActivityMultilayerBinding inflate = ActivityMultilayerBinding.inflate(inflater);
        return inflate;
    }

    /**
     * This only ever hides the pad. The one place that shows it again is applyFullscreenLayout on
     * leaving fullscreen.
     */
    @Override
    public void onDeviceSelected(final Device device) {
        if (!DeviceSdkHelper.getInstance().isPtzSupported(device.getDeviceId())) {
            final View ptzView = ((ActivityMultilayerBinding) getBinding()).ptzView;
            if (ptzView != null) {
                ptzView.setVisibility(8);
            }
        }
    }

    /**
     * voiceEnabled false puts the phone drawable on the landscape speak icon and forces audio on.
     * true restores the speak drawable and forces audio off.
     */
    public final void updateIconsForMode() {
        if (!voiceEnabled) {
            ImageView phoneIcon = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            if (phoneIcon != null) {
                phoneIcon.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_phone_sel));
            }
            final ImageView landPhoneIcon = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            if (landPhoneIcon != null) {
                landPhoneIcon.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_phone_sel));
            }
            final View playerAudioIcon = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
            if (playerAudioIcon == null || !playerAudioIcon.isSelected()) {
                final View landAudioIcon = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
                if (landAudioIcon != null) {
                    // toggleAudio flips rather than sets, so with the check above this turns audio
                    // on when continuous talk starts. The flip runs 300 ms later and assumes the
                    // audio icon has not changed in between.
                    landAudioIcon.postDelayed(() -> delayedAudioUpdate(this), 300L);
                }
            }
        } else {
            ImageView phoneIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            if (phoneIcon2 != null) {
                phoneIcon2.setImageDrawable(getResources().getDrawable(DrawableResources.view_player_speek_land));
            }
            final ImageView landPhoneIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakIcon;
            if (landPhoneIcon2 != null) {
                landPhoneIcon2.setImageDrawable(getResources().getDrawable(DrawableResources.view_player_speek_land));
            }
            final View playerAudioIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
            if (playerAudioIcon2 != null && playerAudioIcon2.isSelected()) {
                final View landAudioIcon2 = ((ActivityMultilayerBinding) getBinding()).playerBottom.audioIcon;
                if (landAudioIcon2 != null) {
                    // Mirror of the branch above: back in hold-to-talk mode, audio that is on is
                    // flipped off after 300 ms.
                    landAudioIcon2.postDelayed(() -> delayedAudioUpdateAlt(this), 300L);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back returns to portrait instead of closing the screen.
        if (fullScreen) {
            exitFullscreen();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (((ActivityMultilayerBinding) getBinding()).multiLayerView != null) {
            ((ActivityMultilayerBinding) getBinding()).multiLayerView.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyNavigationTheme(true);
        // onStart runs on every return to the screen, so the black status bar is reapplied each
        // time.
        ImmersionBar.with(this).c0(getResources().getColor(ColorRes.black)).d0(false).B();
    }

    @Override
    public void initViews() {
        setStatusBarColor2(getResources().getColor(ColorRes.black));
        setTitle2(getString(StringResources.wire_smart_monitor));
        ZasdPtzView ptzView = ((ActivityMultilayerBinding) getBinding()).ptzView;
        if (ptzView != null) {
            ptzView.setClick(true);
        }
        ZasdPtzView ptzView2 = ((ActivityMultilayerBinding) getBinding()).ptzView;
        if (ptzView2 != null) {
            ptzView2.setCallBack(this);
        }
        // portrait player: full width, 16:9 height
        portraitLayoutParams = new ConstraintLayout.LayoutParams(-1, ((DensityUtil.getScreenWidth(this) * 9) / 16) + 2);
        // params is the same object as portraitLayoutParams, so these settings also apply whenever
        // exitFullscreen restores it.
        ConstraintLayout.LayoutParams params = portraitLayoutParams;
        params.h = ViewIds.cl_contetn;
        params.topMargin = DensityUtil.dp2px(this, 80.0f);
        View multiLayerView = ((ActivityMultilayerBinding) getBinding()).multiLayerView;
        if (multiLayerView != null) {
            multiLayerView.setLayoutParams(portraitLayoutParams);
        }
        devices = DeviceManager.getInstance().getDevices();
        MultiLayerView multiLayerView2 = ((ActivityMultilayerBinding) getBinding()).multiLayerView;
        if (multiLayerView2 != null) {
            multiLayerView2.addDevices(devices);
        }
        CustomImageView speakView = ((ActivityMultilayerBinding) getBinding()).speakBottom.talkButton;
        if (speakView != null) {
            speakView.setOnTouchEventBack(touchState -> handleMainVoiceTouch(this, touchState));
        }
        CustomImageView horizontalSpeakView = ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.talkButton;
        if (horizontalSpeakView != null) {
            horizontalSpeakView.setOnTouchEventBack(touchState -> handleSideVoiceTouch(this, touchState));
        }
        MultiLayerView multiLayerView3 = ((ActivityMultilayerBinding) getBinding()).multiLayerView;
        if (multiLayerView3 != null) {
            multiLayerView3.setMultilCallBack(this);
        }
        // Requires at least one device, because get(0) on an empty list throws. A null first entry
        // passes a null id to the PTZ check.
        Device firstDevice = (Device) devices.get(0);
        if (!DeviceSdkHelper.getInstance().isPtzSupported(firstDevice != null ? firstDevice.getDeviceId() : null)) {
            View ptzView3 = ((ActivityMultilayerBinding) getBinding()).ptzView;
            if (ptzView3 != null) {
                ptzView3.setVisibility(8);
            }
        }
    }

    /**
     * Each action is wired in both bars so portrait and landscape call the same method. The voice
     * mode toggle exists only in the portrait talk panel.
     */
    @Override
    public void initData2() {
        ((ActivityMultilayerBinding) getBinding()).playerBottom.stopButton.setOnClickListener(view -> onStopClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottomLand.stopButton.setOnClickListener(view -> onStopClickAlt(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottom.fullscreenButton.setOnClickListener(view -> onFullscreenClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottomLand.exitFullscreenButton.setOnClickListener(view -> onExitFullscreenClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottom.intercomButton.setOnClickListener(view -> onPtzToggleClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottomLand.intercomButton.setOnClickListener(view -> onPtzToggleClickAlt(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottom.audioButton.setOnClickListener(view -> onAudioClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottomLand.audioButton.setOnClickListener(view -> onAudioClickAlt(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottom.speakButton.setOnClickListener(view -> onEndCallClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).playerBottomLand.speakButton.setOnClickListener(view -> onEndCallClickAlt(this, view));
        ((ActivityMultilayerBinding) getBinding()).speakBottom.closeButton.setOnClickListener(view -> onHangUpClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).horizontalSpeak.closeButton.setOnClickListener(view -> onHangUpClickAlt(this, view));
        ((ActivityMultilayerBinding) getBinding()).speakBottom.voiceModeButton.setOnClickListener(view -> onVoiceToggleClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).zoomInButton.setOnClickListener(view -> onZoomInClick(this, view));
        ((ActivityMultilayerBinding) getBinding()).zoomOutButton.setOnClickListener(view -> onZoomOutClick(this, view));
    }
}
