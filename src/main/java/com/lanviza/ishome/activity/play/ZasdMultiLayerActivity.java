/*
 * Shows live video for the device list into a player view and lets the user switch between a
 * portrait layout and a landscape fullscreen layout, with pan and tilt, zoom, capture, audio and
 * talk controls. initViews sizes the player to a 16:9 portrait box, loads the devices into it and
 * registers the PTZ pad and the hold-to-talk buttons. initData2 attaches click handlers to the
 * portrait bar and the landscape bar. Most actions flip the selected state of a portrait icon and
 * its landscape twin, then pass the new state to the MultiLayerView in mlvContent. The fields
 * voiceEnabled, fullScreen and ptzSupported are shared by the handlers and decide which bars, pads
 * and speak panels are shown. initViews must run before exitFullscreen, because it builds the
 * portrait layout params that exitFullscreen restores.
 */
package com.lanviza.ishome.activity.play;

import android.content.pm.ActivityInfo;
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
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.view.CustomImageView;
import com.lanviza.ishome.view.MultiLayerView;
import com.lanviza.ishome.view.ZasdPtzView;

import app.res.ColorRes;
import app.res.DrawableResources;
import app.res.StringResources;
import app.res.ViewIds;

import app.binding.ActivityMultilayerBinding;


import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the PTZ pad's callback and the player's selection callback; initViews registers this
 * instance with ccvContent and with mlvContent for both roles.
 */
public final class ZasdMultiLayerActivity extends BaseActivity<ActivityMultilayerBinding> implements ZasdPtzView.PtzCallback, MultiLayerView.SelectCallback {
    /**
     * Built once in initViews and reused by exitFullscreen, so leaving fullscreen returns the
     * player to the same box every time.
     */
    private ConstraintLayout.LayoutParams portraitLayoutParams;

    /**
     * True means talk runs only while a speak button is held (touch state 0 starts it, 1 stops
     * it); false means toggleVoiceMode has started continuous talk and touches are ignored.
     */
    private boolean voiceEnabled = true;
    /**
     * Written only by applyFullscreenLayout; onDeviceSelected, resetControls, closeVoiceControls
     * and onBackPressed read it to choose the layout.
     */
    private boolean fullScreen;
    /**
     * Whether the device last checked for PTZ can pan and tilt.
     */
    private boolean ptzSupported = true;
    /**
     * Filled in initViews from the device manager; only its first element is used here, to decide
     * the first PTZ state.
     */
    private List devices = new ArrayList<>();

    /**
     * dy is a direction code: 1 is up, 3 right, 5 down, 7 left, and any other value is UNKNOWN.
     * Each case passes that direction to mlvContent.stopPtz. For example, dy 5 sends DOWN.
     */
    @Override

    public void startMove(float dx, int dy) {
        switch (dy) {
            case 1:
                if (getBinding().mlvContent != null) {
                    getBinding().mlvContent.stopPtz(PTZCtrlTypeEnum.UP);
                }
                break;
            case 3:
                if (getBinding().mlvContent != null) {
                    getBinding().mlvContent.stopPtz(PTZCtrlTypeEnum.RIGHT);
                }
                break;
            case 5:
                if (getBinding().mlvContent != null) {
                    getBinding().mlvContent.stopPtz(PTZCtrlTypeEnum.DOWN);
                }
                break;
            case 7:
                if (getBinding().mlvContent != null) {
                    getBinding().mlvContent.stopPtz(PTZCtrlTypeEnum.LEFT);
                }
                break;
            default:
                if (getBinding().mlvContent != null) {
                    getBinding().mlvContent.stopPtz(PTZCtrlTypeEnum.UNKNOWN);
                }
                break;
        }
    }

    @Override
    public void continueMove(float dx, int dy) {
    }

    /**
     * Called when the pad gesture ends; it hands control to the player's ptc method.
     */
    @Override
    public void stopMove() {
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.ptc();
        }
    }

    // touchState 0 starts talking, 1 stops it
    private static final void handleMainVoiceTouch(final ZasdMultiLayerActivity zasdMultiLayerActivity, final int touchState) {
        // Non-zero states are ignored unless they are 1 and voiceEnabled is true, so in
        // continuous-talk mode a release does not stop the talk that toggleVoiceMode started.
        if (touchState != 0) {
            if (touchState == 1 && zasdMultiLayerActivity.voiceEnabled) {
                final TextView speakText = zasdMultiLayerActivity.getBinding().viewSpeekBottom.tvSpeekTip;
                speakText.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice));
                if (zasdMultiLayerActivity.getBinding().mlvContent != null) {
                    zasdMultiLayerActivity.getBinding().mlvContent.setStopSpeek();
                    return;
                }
                return;
            }
            return;
        }
        // Touch-down starts talk only in hold mode. The tip text changes before setSpeekStart so
        // the prompt matches the talk state.
        if (zasdMultiLayerActivity.voiceEnabled) {
            final TextView speakText2 = zasdMultiLayerActivity.getBinding().viewSpeekBottom.tvSpeekTip;
            if (speakText2 != null) {
                speakText2.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice_up));
            }
            if (zasdMultiLayerActivity.getBinding().mlvContent != null) {
                zasdMultiLayerActivity.getBinding().mlvContent.setSpeekStart();
            }
        }
    }

    /**
     * Same rules as handleMainVoiceTouch, but for the speak panel shown in landscape fullscreen.
     * This version also checks the tip view for null before a release.
     */
    private static final void handleSideVoiceTouch(final ZasdMultiLayerActivity zasdMultiLayerActivity, final int touchState) {
        if (touchState != 0) {
            if (touchState == 1 && zasdMultiLayerActivity.voiceEnabled) {
                final TextView horizontalText = zasdMultiLayerActivity.getBinding().horizontalSpeek.speakTip;
                if (horizontalText != null) {
                    horizontalText.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice));
                }
                if (zasdMultiLayerActivity.getBinding().mlvContent != null) {
                    zasdMultiLayerActivity.getBinding().mlvContent.setStopSpeek();
                    return;
                }
                return;
            }
            return;
        }
        if (zasdMultiLayerActivity.voiceEnabled) {
            final TextView horizontalText2 = zasdMultiLayerActivity.getBinding().horizontalSpeek.speakTip;
            if (horizontalText2 != null) {
                horizontalText2.setText(zasdMultiLayerActivity.getString(StringResources.play_hold_voice_up));
            }
            if (zasdMultiLayerActivity.getBinding().mlvContent != null) {
                zasdMultiLayerActivity.getBinding().mlvContent.setSpeekStart();
            }
        }
    }

    /**
     * Called from the portrait bar's fullscreen button. The player is stretched to MATCH_PARENT in
     * both directions and told it is in landscape view.
     */
    public final void enterFullscreen() {
        // The layout switch that follows shows the landscape bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Sets fullScreen before the player is resized, so a device selection that arrives during
        // the switch already sees fullscreen and keeps the PTZ pad hidden.
        applyFullscreenLayout(true);
        final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.setLayoutParams(layoutParams);
        }
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.setLandView(true);
        }
    }

    /**
     * Reverses enterFullscreen. It depends on portraitLayoutParams from initViews; before
     * initViews has run, that field is still null.
     */
    public final void exitFullscreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        applyFullscreenLayout(false);
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.setLayoutParams(portraitLayoutParams);
        }
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.setLandView(false);
        }
    }

    /**
     * Wired to the speak button in both bars. It returns to hold-to-talk mode and flips the speak
     * icon in each bar. Both icons flip, so they stay in step only if they started in step.
     * Example: both icons unselected become selected, the bottom speak panel shows, and talk keeps
     * going. On the next call both become unselected, the panel hides, and setStopSpeek runs.
     */
    public final void resetControls() {
        voiceEnabled = true;
        final View speakBtn = getBinding().viewSpeekBottom.ivSpeakSigleHorizontal2;
        if (speakBtn != null) {
            speakBtn.setSelected(false);
        }
        final ImageView speakIcon = getBinding().viewSpeekBottom.ivSpeakState;
        if (speakIcon != null) {
            speakIcon.setSelected(false);
        }
        final ImageView playIcon = getBinding().viewPlayerBottom.speakIcon;
        if (playIcon != null) {
            final View landSpeakBtn = getBinding().viewPlayerBottom.speakIcon;
            playIcon.setSelected(!(landSpeakBtn != null && landSpeakBtn.isSelected()));
        }
        final ImageView landSpeakIcon = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
        if (landSpeakIcon != null) {
            final View landAudioBtn = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            landSpeakIcon.setSelected(!(landAudioBtn != null && landAudioBtn.isSelected()));
        }
        // The landscape speak icon, already flipped above, decides whether the portrait speak
        // panel shows. The side panel follows it only in fullscreen.
        final View bottomLayout = getBinding().viewSpeekBottom.getRoot();
        if (bottomLayout != null) {
            final View sideAudioBtn = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            bottomLayout.setVisibility(sideAudioBtn != null && sideAudioBtn.isSelected() ? View.VISIBLE : View.GONE);
        }
        if (fullScreen) {
            final View sideLayout = getBinding().horizontalSpeek.getRoot();
            if (sideLayout != null) {
                final View sideAudioBtn2 = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
                sideLayout.setVisibility(sideAudioBtn2 != null && sideAudioBtn2.isSelected() ? View.VISIBLE : View.GONE);
            }
        }
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.isShowVideoPannel();
        }

        // Talk is stopped only when the speak icon ended up unselected, which closes the talk
        // session this method just flipped off.
        final View muteBtn = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
        if ((muteBtn != null && !muteBtn.isSelected()) && getBinding().mlvContent != null) {
            getBinding().mlvContent.setStopSpeek();
        }
        // voiceEnabled is now true, so updateIconsForMode restores the hold-to-talk drawable. If
        // audio is on, it also schedules audio to turn off 300 ms later.
        updateIconsForMode();
    }

    /**
     * Wired to the close icons on both speak panels. It runs the same flip as resetControls and
     * then also clears the side speak button. In fullscreen it hides the side panel whatever the
     * flip produced.
     */
    public final void closeVoiceControls() {
        resetControls();
        final View sideSpeakBtn = getBinding().horizontalSpeek.speakSingleImage;
        sideSpeakBtn.setSelected(false);
        if (fullScreen) {
            final View sideSpeakLayout = getBinding().horizontalSpeek.getRoot();
            if (sideSpeakLayout != null) {
                sideSpeakLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flips the audio icon in both bars, then sends the portrait icon's new state to the player.
     * Example: a selected icon becomes unselected, and setAudio(false) follows.
     */
    public final void toggleAudio() {
        final ImageView speakIcon = getBinding().viewPlayerBottom.voiceIcon;
        if (speakIcon != null) {
            final View bottomLayout = getBinding().viewPlayerBottom.voiceIcon;
            speakIcon.setSelected(!(bottomLayout != null && bottomLayout.isSelected()));
        }
        final ImageView speakIcon2 = getBinding().viewPlayerBottomLannd.ivHorizontalVoiceLand;
        if (speakIcon2 != null) {
            final View sideLayout = getBinding().viewPlayerBottomLannd.ivHorizontalVoiceLand;
            speakIcon2.setSelected(!(sideLayout != null && sideLayout.isSelected()));
        }
        if (getBinding().mlvContent != null) {
            final MultiLayerView multiLayerView = getBinding().mlvContent;
            final View speakBtn = getBinding().viewPlayerBottom.voiceIcon;
            multiLayerView.setAudio(speakBtn != null && speakBtn.isSelected());
        }
    }

    /**
     * Each onXxxClick helper is a click target from initData2 that forwards to one public method.
     * Paired Alt versions serve the landscape bar or side panel.
     */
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

    /**
     * true steps the player zoom in, false steps it out, through setElectionZoom.
     */
    private static final void onZoomInClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        final MultiLayerView multiLayerView = zasdMultiLayerActivity.getBinding().mlvContent;
        if (multiLayerView != null) {
            multiLayerView.setElectionZoom(true);
        }
    }

    private static final void onZoomOutClick(final ZasdMultiLayerActivity zasdMultiLayerActivity, final View view) {
        final MultiLayerView multiLayerView = zasdMultiLayerActivity.getBinding().mlvContent;
        if (multiLayerView != null) {
            multiLayerView.setElectionZoom(false);
        }
    }

    /**
     * Both capture buttons, in the portrait and landscape bars, lead here through stopPlayback.
     */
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

    /**
     * Called by the capture buttons; passes the request to the player's captruePtc method.
     */
    public final void stopPlayback() {
        if (this.getBinding().mlvContent != null) {
            this.getBinding().mlvContent.captruePtc();
        }
    }

    /**
     * The zoom buttons, PTZ pad and portrait bar show only outside
     * fullscreen.
     */
    private final void applyFullscreenLayout(final boolean isFullscreen) {
        // Each element's visibility is computed separately from isFullscreen. The zoom buttons,
        // PTZ pad and portrait bar get the opposite visibility to the landscape bar, so exactly
        // one bar shows for the views that exist.
        final ActivityMultilayerBinding activityMultilayerBinding = this.getBinding();
        final ImageView zoomOutButton = activityMultilayerBinding.ivZoomOut;
        int visibility;
        if (isFullscreen) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        zoomOutButton.setVisibility(visibility);
        final ActivityMultilayerBinding activityMultilayerBinding2 = this.getBinding();
        final ImageView zoomInButton = activityMultilayerBinding2.ivZoomIn;
        int visibility2;
        if (isFullscreen) {
            visibility2 = View.GONE;
        } else {
            visibility2 = View.VISIBLE;
        }
        zoomInButton.setVisibility(visibility2);
        // Stored before the action bar and window mode change. onDeviceSelected and the voice
        // methods read this flag afterwards.
        fullScreen = isFullscreen;
        this.setActionBarVisible(!isFullscreen);
        this.setFullScreen(isFullscreen);
        final View ptzView = this.getBinding().ccvContent;
        if (ptzView != null) {
            final View ptzView2 = this.getBinding().ccvContent;
            int visibility3;
            // The PTZ pad also stays hidden when the current device cannot pan and tilt. Example:
            // ptzSupported false with isFullscreen false still gives GONE.
            if (isFullscreen || !ptzSupported) {
                visibility3 = View.GONE;
            } else {
                visibility3 = View.VISIBLE;
            }
            ptzView2.setVisibility(visibility3);
        }
        final View portraitBottomLayout = this.getBinding().viewPlayerBottom.getRoot();
        if (portraitBottomLayout != null) {
            final View portraitBottomLayout2 = getBinding().viewPlayerBottom.getRoot();
            int visibility4;
            if (isFullscreen) {
                visibility4 = View.GONE;
            } else {
                visibility4 = View.VISIBLE;
            }
            portraitBottomLayout2.setVisibility(visibility4);
        }
        final View sideBottomLayout = this.getBinding().viewPlayerBottomLannd.getRoot();
        if (sideBottomLayout != null) {
            final View sideBottomLayout2 = this.getBinding().viewPlayerBottomLannd.getRoot();
            int visibility5;
            if (isFullscreen) {
                visibility5 = View.VISIBLE;
            } else {
                visibility5 = View.GONE;
            }
            sideBottomLayout2.setVisibility(visibility5);
        }
        // When entering fullscreen, the side speak panel reappears only if the portrait speak icon
        // is selected. This keeps an open talk session visible across the rotation. When leaving
        // fullscreen, the panel is always hidden.
        if (isFullscreen) {
            final View sideSpeakLayout = this.getBinding().horizontalSpeek.getRoot();
            if (sideSpeakLayout != null) {
                final View sideSpeakLayout2 = this.getBinding().horizontalSpeek.getRoot();
                final View sideSpeakBtn = getBinding().viewPlayerBottom.speakIcon;
                int visibility6 = View.VISIBLE;
                if (sideSpeakBtn == null || !sideSpeakBtn.isSelected()) {
                    visibility6 = View.GONE;
                }
                sideSpeakLayout2.setVisibility(visibility6);
            }
        } else {
            final View sideSpeakLayout3 = this.getBinding().horizontalSpeek.getRoot();
            if (sideSpeakLayout3 != null) {
                sideSpeakLayout3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs 300 ms after updateIconsForMode. It checks both conditions again because the mode or
     * audio state may have changed in the meantime. It turns audio on only if continuous talk is
     * still active and audio is still off.
     */
    private static final void delayedAudioUpdate(final ZasdMultiLayerActivity zasdMultiLayerActivity) {
        final View audioIcon = zasdMultiLayerActivity.getBinding().viewPlayerBottom.voiceIcon;
        if (!zasdMultiLayerActivity.voiceEnabled && (audioIcon == null || !audioIcon.isSelected())) {
            zasdMultiLayerActivity.toggleAudio();
        }
    }

    /**
     * The opposite check: it turns audio off only if hold mode is still active and audio is still
     * on.
     */
    private static final void delayedAudioUpdateAlt(final ZasdMultiLayerActivity zasdMultiLayerActivity) {
        final View audioIcon = zasdMultiLayerActivity.getBinding().viewPlayerBottom.voiceIcon;
        if (zasdMultiLayerActivity.voiceEnabled && audioIcon != null && audioIcon.isSelected()) {
            zasdMultiLayerActivity.toggleAudio();
        }
    }

    /**
     * Each call swaps between hold-to-talk and continuous talk. The speak buttons show as selected
     * while in continuous mode.
     */
    public final void toggleVoiceMode() {
        voiceEnabled = !voiceEnabled;
        final View speakBtn = getBinding().viewSpeekBottom.ivSpeakSigleHorizontal2;
        if (speakBtn != null) {
            speakBtn.setSelected(!voiceEnabled);
        }
        final View horizontalSpeakBtn = getBinding().horizontalSpeek.speakSingleImage;
        if (horizontalSpeakBtn != null) {
            horizontalSpeakBtn.setSelected(!voiceEnabled);
        }
        final ImageView speakIcon = getBinding().viewSpeekBottom.ivSpeakState;
        if (speakIcon != null) {
            speakIcon.setSelected(!voiceEnabled);
        }
        // Entering continuous mode starts talk right away; returning to hold mode stops it. Touch
        // handlers then take over, and only while voiceEnabled is true.
        if (!voiceEnabled) {
            if (getBinding().mlvContent != null) {
                getBinding().mlvContent.setSpeekStart();
            }
        } else if (getBinding().mlvContent != null) {
            getBinding().mlvContent.setStopSpeek();
        }
        // Must follow the flag change, because updateIconsForMode chooses drawables and the
        // delayed audio change from the new voiceEnabled value.
        this.updateIconsForMode();
    }

    /**
     * Wired to the video buttons in both bars. It flips the video icon in each bar and calls
     * startVideo on every click, whether the icons end up selected or not.
     */
    public final void toggleIntercom() {
        final ImageView phoneIcon = getBinding().viewPlayerBottom.videoIcon;
        if (phoneIcon != null) {
            final View bottomAudioBtn = getBinding().viewPlayerBottom.videoIcon;
            phoneIcon.setSelected(!(bottomAudioBtn != null && bottomAudioBtn.isSelected()));
        }
        final ImageView phoneIcon2 = getBinding().viewPlayerBottomLannd.ivHorizontalVideoLand;
        if (phoneIcon2 != null) {
            final View sideAudioBtn = getBinding().viewPlayerBottomLannd.ivHorizontalVideoLand;
            phoneIcon2.setSelected(!(sideAudioBtn != null && sideAudioBtn.isSelected()));
        }
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.startVideo();
        }
    }

    @Override
    public ActivityMultilayerBinding createBinding(final LayoutInflater inflater) {
        return ActivityMultilayerBinding.inflate(inflater);
    }

    /**
     * Shows the pad only for a PTZ-capable device outside fullscreen, matching
     * applyFullscreenLayout.
     */
    @Override
    public void onDeviceSelected(final Device device) {
        // The result is stored so that a later applyFullscreenLayout(false) keeps the pad hidden
        // for a device without PTZ.
        ptzSupported = DeviceManager.getInstance().isPtzSupported(device.getDeviceId());
        final View ptzView = getBinding().ccvContent;
        if (ptzView != null) {
            ptzView.setVisibility(ptzSupported && !fullScreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the landscape speak icon's drawable from the talk mode. When the audio state does not
     * match the mode, it schedules a delayed toggleAudio to bring it into line.
     */
    public final void updateIconsForMode() {
        if (!voiceEnabled) {
            ImageView phoneIcon = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            if (phoneIcon != null) {
                phoneIcon.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_phone_sel));
            }
            final ImageView landPhoneIcon = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            if (landPhoneIcon != null) {
                landPhoneIcon.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_phone_sel));
            }
            final View playerAudioIcon = getBinding().viewPlayerBottom.voiceIcon;
            if (playerAudioIcon == null || !playerAudioIcon.isSelected()) {
                final View landAudioIcon = getBinding().viewPlayerBottom.voiceIcon;
                if (landAudioIcon != null) {
                    // toggleAudio flips rather than sets, so with the check above this turns audio
                    // on when continuous talk starts. The flip runs 300 ms later and checks the
                    // mode and audio icon again first.
                    landAudioIcon.postDelayed(() -> delayedAudioUpdate(this), 300L);
                }
            }
        } else {
            // Hold mode: restore the normal speak drawable. If audio is on, turn it off after 300
            // ms through delayedAudioUpdateAlt, which checks the state again first.
            ImageView phoneIcon2 = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            if (phoneIcon2 != null) {
                phoneIcon2.setImageDrawable(getResources().getDrawable(DrawableResources.view_player_speek_land));
            }
            final ImageView landPhoneIcon2 = getBinding().viewPlayerBottomLannd.ivHorizontalSpeekLand;
            if (landPhoneIcon2 != null) {
                landPhoneIcon2.setImageDrawable(getResources().getDrawable(DrawableResources.view_player_speek_land));
            }
            final View playerAudioIcon2 = getBinding().viewPlayerBottom.voiceIcon;
            if (playerAudioIcon2 != null && playerAudioIcon2.isSelected()) {
                final View landAudioIcon2 = getBinding().viewPlayerBottom.voiceIcon;
                if (landAudioIcon2 != null) {
                    landAudioIcon2.postDelayed(() -> delayedAudioUpdateAlt(this), 300L);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back returns to the portrait layout instead of closing the screen.
        if (fullScreen) {
            exitFullscreen();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class teardown, once this screen is being destroyed.
        if (getBinding().mlvContent != null) {
            getBinding().mlvContent.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the black status bar with light text is applied again when the
        // user comes back to this screen.
        applyNavigationTheme(true);
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(ColorRes.black)).statusBarDarkFont(false).init();
    }

    @Override
    public void initViews() {
        // Sets up views once. It sizes the player, loads devices and registers callbacks;
        // initData2 attaches the click listeners.
        setStatusBarColor2(getResources().getColor(ColorRes.black));
        setTitle2(getString(StringResources.wire_smart_monitor));
        ZasdPtzView ptzView = getBinding().ccvContent;
        if (ptzView != null) {
            ptzView.setClick(true);
        }
        ZasdPtzView ptzView2 = getBinding().ccvContent;
        if (ptzView2 != null) {
            ptzView2.setCallBack(this);
        }
        // portrait player: full width, 16:9 height
        portraitLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ((DensityUtil.getScreenWidth(this) * 9) / 16) + 2);
        ConstraintLayout.LayoutParams params = portraitLayoutParams;
        // Anchors the player to the top of cl_contetn with an 80 dp top margin. exitFullscreen
        // reuses these values each time.
        params.topToTop = ViewIds.cl_contetn;
        params.topMargin = DensityUtil.dp2px(this, 80.0f);
        View multiLayerView = getBinding().mlvContent;
        if (multiLayerView != null) {
            multiLayerView.setLayoutParams(portraitLayoutParams);
        }
        // Devices come from app.device.DeviceManager, while PTZ support is looked up in
        // com.lanviza.ishome.util.DeviceManager.
        devices = app.device.DeviceManager.getInstance().getDevices();
        MultiLayerView multiLayerView2 = getBinding().mlvContent;
        if (multiLayerView2 != null) {
            multiLayerView2.addDevices(devices);
        }
        CustomImageView speakView = getBinding().viewSpeekBottom.ivSpeakSigleHorizontal2;
        if (speakView != null) {
            speakView.setOnTouchEventBack(touchState -> handleMainVoiceTouch(this, touchState));
        }
        CustomImageView horizontalSpeakView = getBinding().horizontalSpeek.speakSingleImage;
        if (horizontalSpeakView != null) {
            horizontalSpeakView.setOnTouchEventBack(touchState -> handleSideVoiceTouch(this, touchState));
        }
        MultiLayerView multiLayerView3 = getBinding().mlvContent;
        if (multiLayerView3 != null) {
            multiLayerView3.setMultilCallBack(this);
        }
        // Requires at least one device, because get(0) on an empty list throws
        // IndexOutOfBoundsException. A null first entry passes a null id to isPtzSupported.
        Device firstDevice = (Device) devices.get(0);
        ptzSupported = DeviceManager.getInstance().isPtzSupported(firstDevice != null ? firstDevice.getDeviceId() : null);
        // The pad is only hidden here, never shown. Later visibility comes from
        // applyFullscreenLayout and onDeviceSelected.
        if (!ptzSupported) {
            View ptzView3 = getBinding().ccvContent;
            if (ptzView3 != null) {
                ptzView3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData2() {
        // Each portrait-bar button is paired with a landscape-bar button that triggers the same
        // action, so both layouts behave alike.
        getBinding().viewPlayerBottom.captureFrame.setOnClickListener(view -> onStopClick(this, view));
        getBinding().viewPlayerBottomLannd.flHorizontalCaptureLand.setOnClickListener(view -> onStopClickAlt(this, view));
        getBinding().viewPlayerBottom.fullscreenFrame.setOnClickListener(view -> onFullscreenClick(this, view));
        getBinding().viewPlayerBottomLannd.flHorizontalFullscreenLand.setOnClickListener(view -> onExitFullscreenClick(this, view));
        getBinding().viewPlayerBottom.videoFrame.setOnClickListener(view -> onPtzToggleClick(this, view));
        getBinding().viewPlayerBottomLannd.flHorizontalVideoLand.setOnClickListener(view -> onPtzToggleClickAlt(this, view));
        getBinding().viewPlayerBottom.voiceFrame.setOnClickListener(view -> onAudioClick(this, view));
        getBinding().viewPlayerBottomLannd.flHorizontalVoiceLand.setOnClickListener(view -> onAudioClickAlt(this, view));
        // The speak buttons run resetControls, and the speak panel close icons run
        // closeVoiceControls. The speak state icon switches between hold and continuous talk.
        getBinding().viewPlayerBottom.speakFrame.setOnClickListener(view -> onEndCallClick(this, view));
        getBinding().viewPlayerBottomLannd.flHorizontalVoicSpeekLand.setOnClickListener(view -> onEndCallClickAlt(this, view));
        getBinding().viewSpeekBottom.ivSpeakClose.setOnClickListener(view -> onHangUpClick(this, view));
        getBinding().horizontalSpeek.speakCloseIcon.setOnClickListener(view -> onHangUpClickAlt(this, view));
        getBinding().viewSpeekBottom.ivSpeakState.setOnClickListener(view -> onVoiceToggleClick(this, view));
        getBinding().ivZoomIn.setOnClickListener(view -> onZoomInClick(this, view));
        getBinding().ivZoomOut.setOnClickListener(view -> onZoomOutClick(this, view));
    }
}
