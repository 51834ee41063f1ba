/*
 * Frames a live video view with portrait indicators and landscape overlays. It inflates a
 * generated binding into itself and hosts one outside video view inside videoLayout. A caller
 * wires listeners onto the title bar, control bar, pan-tilt rocker panel and talk panel through
 * getters, and drives their state through setters. Several setters write the same value to a
 * portrait indicator and its landscape copy, among them flow rate, battery, power and signal icon.
 * attachView and resize work together on the hosted child, and the ViewPager's page callbacks are
 * all empty.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.daimajia.androidanimations.library.YoYo;
import com.lanviza.ishome.util.StringUtils;
import com.lanviza.ishome.util.DateUtils2;

import app.res.AnimRes;
import app.res.DrawableResources;

import app.binding.DoublePlayerBinding.DoubleZasdPlayerBinding;

public class DoubleZasdVideoContainer extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    /**
     * The single hosted video view, set only by the first attachView call and also sized by
     * resize.
     */
    private View childView;
    /**
     * Loaded from AnimRes.img_animation in init.
     */
    private Animation animation;
    private boolean canScale=false;
    /**
     * Set in init by every constructor, so no method below checks it for null.
     */
    private DoubleZasdPlayerBinding binding;

    public DoubleZasdVideoContainer(Context context) {
        super(context);
        init(context);
    }

    public DoubleZasdVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleZasdVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because attachToParent is true, the layout's root becomes a child of this view and the
        // binding fields point into it.
        binding = DoubleZasdPlayerBinding.inflate(LayoutInflater.from(context), this,true);
        animation = AnimationUtils.loadAnimation(context, AnimRes.img_animation);
        LinearInterpolator linearInterpolator = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(linearInterpolator);
        binding.vpContent.setOnPageChangeListener(this);
        binding.vpContent.setNoScroll(true);
    }

    public void attachView(View childView) {
        // Only the first view is kept; later calls return early, even with a different view, so
        // the child cannot be swapped here.
        if (this.childView != null) return;
        this.childView = childView;
        // The view is added later from the UI thread's queue, so it is not yet in the hierarchy
        // when attachView returns. If resize runs before then, its params on the child are
        // replaced by the MATCH_PARENT params in addChildView.
        binding.videoLayout.post(this::addChildView);
    }

    private void addChildView() {
        // The child fills the video layout both ways.
        binding.videoLayout.addView(childView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setMaskVisible(boolean visible){
        // The flag works inverted: true hides reContentTip and false shows it.
        binding.reContentTip.setVisibility(visible?GONE:VISIBLE);
    }
    /**
     * Both landscape checks read the control bar's visibility, which setControlsShown toggles.
     */
    public boolean isLandControlShown() {
        return binding.horizontalCtrl.getRoot().getVisibility() == VISIBLE;
    }

    public boolean isLandToolbarShown() {
        return binding.horizontalCtrl.getRoot().getVisibility() == VISIBLE;
    }

    /**
     * isShown is true only when the pager and every ancestor are visible and the view is attached
     * to a window.
     */
    public boolean isViewPagerShown() {
        View childView = binding.vpContent;
        if (childView != null) {
            return childView.isShown();
        }
        return false;
    }

    public View getCaptureView() {
        return binding.viewCaptureTip.getRoot();
    }

    /**
     * Returns the selected state that setInnerViewSelect sets. The other boolean getters below
     * likewise return the selected state that the matching setLand...Ctrl method writes.
     */
    public boolean getInnerView() {
        return binding.horizontalTitlebar.icoLandInner.isSelected();
    }

    public View getInnerViewContent() {
        // The View getters hand out overlay views so the caller can attach click or touch
        // handling.
        return binding.horizontalTitlebar.icoLandInner;
    }

    public View getLandBackView() {
        return binding.horizontalTitlebar.icoLandBack;
    }

    public View getLandCaptureView() {
        return binding.horizontalCtrl.ivHorizontalCapture;
    }

    public View getLandClarityView() {
        return binding.horizontalCtrl.flHorizontalClarity;
    }

    public boolean getLandPtz() {
        return binding.horizontalCtrl.ivHorizontalPtz.isSelected();
    }

    public View getLandPtzView() {
        return binding.horizontalCtrl.ivHorizontalPtz;
    }

    public boolean getLandSpeek() {
        return binding.horizontalCtrl.ivHorizontalSpeek.isSelected();
    }



    public View getLandSpeekCloseView() {
        return binding.horizontalSpeek.speakCloseIcon;
    }


    public View getLandSpeekView() {
        return binding.horizontalCtrl.ivHorizontalSpeek;
    }

    public boolean getLandThreeGesture() {
        return binding.horizontalCtrl.ivHorizontal3dLand.isSelected();
    }

    public boolean getLandVideo() {
        return binding.horizontalCtrl.ivHorizontalVideo.isSelected();
    }

    public View getLandVideoView() {
        return binding.horizontalCtrl.ivHorizontalVideo;
    }

    public boolean getLandVoice() {
        return binding.horizontalCtrl.ivHorizontalVoice.isSelected();
    }

    public View getLandVoiceView() {
        return binding.horizontalCtrl.ivHorizontalVoice;
    }

    public View getLandZoomInt() {
        return binding.viewCameraScale.ivScaleIn;
    }

    public View getLandZoomOut() {
        return binding.viewCameraScale.ivScaleZoom;
    }

    public ImageView getLightView() {
        return binding.ivLightStatus;
    }

    public View getSwitchView() {
        return binding.viewCameraSwitch.getRoot();
    }

    public View getThreeGestureView() {
        return binding.horizontalCtrl.flHorizontal3dLand;
    }

    public ImageView getViewCtrl() {
        return binding.horizontalTitlebar.icoLandCtrl;
    }


    /**
     * width is the shared width. height is the height of this view and its root container, and
     * videoHeight is the height of the video area and the attached child. For example,
     * resize(1080, 720, 608) gives a 1080x720 frame with a 1080x608 video.
     */
    public void resize(int width, int height, int videoHeight) {
        // Requires existing layout params; getLayoutParams returns null until this view has been
        // given params or added to a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);

        // New RelativeLayout params carry no rules, so any positioning rules from the layout XML
        // are dropped on every resize.
        binding.rootContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        if (this.childView != null) {
            // The child gets the video height rather than the full height, so it matches
            // videoLayout.
            this.childView.setLayoutParams(new RelativeLayout.LayoutParams(width, videoHeight));
        }
        binding.videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, videoHeight));
    }

    /**
     * SIM and WIFI map power to five icons: 0 or below gives level 00, 1–25 gives 01, 26–50 gives
     * 02, 51–75 gives 03, and 76 or above gives 04. For example, 60 shows level 03. WIRED shows
     * one network icon whatever the power. Any other type changes nothing, so the earlier icon and
     * visibility stay as they were.
     */
    public void showDeviceNetType(int netWorkType,int powerValue) {
        Log.e("info","===============showDeviceNetType");
        if (netWorkType== NetWorkTypeEnum.SIM.intValue()){
            binding.iv4gStatus.setVisibility(VISIBLE);
            binding.horizontalTitlebar.ivStatus4gLand.setVisibility(VISIBLE);
            // The portrait icon iv4gStatus and the landscape ivStatus4gLand always receive the
            // same drawable.
            if (powerValue >=1&&powerValue <26){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g01_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g01_n));
            }else if (powerValue >=26&&powerValue <51){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g02_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g02_n));
            }else if (powerValue >=51&&powerValue<76){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g03_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g03_n));
            }else if (powerValue >=76){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g04_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g04_n));
            }else if (powerValue <=0){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g00_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g00_n));
            }
        }else if (netWorkType== NetWorkTypeEnum.WIRED.intValue()){
            binding.iv4gStatus.setVisibility(VISIBLE);
            binding.horizontalTitlebar.ivStatus4gLand.setVisibility(VISIBLE);
            binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signalnetwork_n));
            binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signalnetwork_n));
        }else if (netWorkType== NetWorkTypeEnum.WIFI.intValue()){
            binding.iv4gStatus.setVisibility(VISIBLE);
            binding.horizontalTitlebar.ivStatus4gLand.setVisibility(VISIBLE);
            if (powerValue >=1&&powerValue <26){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi01_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi01_n));
            }else if (powerValue >=26&&powerValue <51){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi02_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi02_n));
            }else if (powerValue >=51&&powerValue<76){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi03_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi03_n));
            }else if (powerValue >=76){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi04_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi04_n));
            }else if (powerValue <=0){
                binding.iv4gStatus.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi00_n));
                binding.horizontalTitlebar.ivStatus4gLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi00_n));
            }
        }
    }

    public void setControlsShown(boolean shown) {
        if (shown){
            // The rocker and talk panels animate only when already visible. Each gets a 200 ms
            // ZasdVideoContainer.FadeSlideAnimator built from its height minus one and the shown
            // flag. Before layout, getHeight is 0, so the value passed is -1.
            if (binding.horizontalRockerPanel.getRoot().getVisibility()==VISIBLE) {
                YoYo.with(new ZasdVideoContainer.FadeSlideAnimator(binding.horizontalRockerPanel.getRoot().getHeight()-1,true)).duration(200).playOn(binding.horizontalRockerPanel.getRoot());
            }
            if (binding.horizontalSpeek.getRoot().getVisibility()==VISIBLE) {
                YoYo.with(new ZasdVideoContainer.FadeSlideAnimator(binding.horizontalSpeek.getRoot().getHeight()-1 ,true)).duration(200).playOn(binding.horizontalSpeek.getRoot());
                }
            // The control bar, title bar and zoom buttons are switched instantly without
            // animation.
            binding.horizontalCtrl.getRoot().setVisibility(VISIBLE);
            binding.horizontalTitlebar.getRoot().setVisibility(VISIBLE);
            binding.viewCameraScale.getRoot().setVisibility(VISIBLE);
        }else{
            if (binding.horizontalRockerPanel.getRoot().getVisibility()==VISIBLE) {
                YoYo.with(new ZasdVideoContainer.FadeSlideAnimator(binding.horizontalRockerPanel.getRoot().getHeight()-1,false)).duration(200).playOn(binding.horizontalRockerPanel.getRoot());
                }
            if (binding.horizontalSpeek.getRoot().getVisibility()==VISIBLE) {
                YoYo.with(new ZasdVideoContainer.FadeSlideAnimator(binding.horizontalSpeek.getRoot().getHeight()-1,false)).duration(200).playOn(binding.horizontalSpeek.getRoot());
                 }
            // Hiding the control bar also makes isLandControlShown and isLandToolbarShown return
            // false.
            binding.horizontalCtrl.getRoot().setVisibility(GONE);
            binding.horizontalTitlebar.getRoot().setVisibility(GONE);
            binding.viewCameraScale.getRoot().setVisibility(GONE);
        }
    }




    public void showLiveView() {
        binding.videoLayout.setVisibility(VISIBLE);
        // Hides the centre flipper and cover image so only the live video remains.
        binding.vfContent.vfCenter.setVisibility(GONE);
        binding.ivCover.setVisibility(GONE);
    }

    public void showLoading() {
        // This turns on the centre flipper at its first child but does not hide the video layout
        // or the cover; showLiveView reverses it.
        binding.vfContent.vfCenter.setVisibility(VISIBLE);
        binding.vfContent.vfCenter.setDisplayedChild(0);
    }



    /**
     * The interface requires these three callbacks; none of them changes this view.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void setBatterVisi(int visi) {
        // Takes a View visibility constant and applies it to both the portrait and landscape
        // battery groups.
        binding.rePowerContent.setVisibility(visi);
        binding.horizontalTitlebar.rePowerContentLand.setVisibility(visi);
    }


    public void setCanScale(boolean canScale) {
        this.canScale=canScale;
    }

    public void setCaputeViewImg(Bitmap bm) {
        // Glide shows the placeholder drawable until the bitmap has loaded into the capture
        // preview.
        Glide.with(context).load(bm).placeholder(context.getDrawable(DrawableResources.hmoe_img_listoccupbitmap)).into(binding.viewCaptureTip.captureImage);
    }

    public void setCaputerView(int visibility) {
        binding.viewCaptureTip.getRoot().setVisibility(visibility);
    }

    public void setCoverImg(String url) {
        // A null url is ignored and the previous cover stays. Disk and memory caching are both
        // off, so each call loads the image again.
        if (url != null) Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.ivCover);
    }

    public void setDefaultIndex(int index) {
        // The pager moves straight to this page index.
        binding.vpContent.setCurrentItem(index);
    }

    public void setFlowValue(long byteRate) {
        StringBuilder sb = new StringBuilder();
        // Long integer division drops the remainder, so 2560 bytes per second becomes 2 before it
        // is passed to StringUtils.toInt.
        sb.append(StringUtils.toInt(byteRate / 1024));
        sb.append("KB/S");
        // isShown is also false while an ancestor is hidden; in that case both the portrait and
        // landscape labels are set visible again.
        if (!binding.tvFlow.isShown()) {
            binding.tvFlow.setVisibility(VISIBLE);
            binding.horizontalTitlebar.tvFlowLand.setVisibility(VISIBLE);
        }
        binding.tvFlow.setText(sb);
        binding.horizontalTitlebar.tvFlowLand.setText(sb);
    }

    public void setInnerViewSelect(boolean isSelect) {
        binding.horizontalTitlebar.icoLandInner.setSelected(isSelect);
    }

    public void setInnerViewVisi(int visi) {
        binding.horizontalTitlebar.icoLandInner.setVisibility(visi);
    }

    public void setLandClarity(String clarity) {
        binding.horizontalCtrl.tvClarityLand.setText(clarity);
    }




    public void setLandPtzCtrl(boolean isCtrl) {
        binding.horizontalCtrl.ivHorizontalPtz.setSelected(isCtrl);
    }

    public void setLandPtzVisi(int visi) {
        binding.horizontalCtrl.flHorizontalPtz.setVisibility(visi);
    }


    public void setLandSpeekCallBack(CustomImageView.TouchEventCallback touchTalkRequest) {
        // The touch callback goes to the landscape talk button, which is a CustomImageView.
        binding.horizontalSpeek.speakSingleImage.setOnTouchEventBack(touchTalkRequest);
    }

    public void setLandSpeekCtrl(boolean isCtrl) {
        binding.horizontalCtrl.ivHorizontalSpeek.setSelected(isCtrl);
    }


    public void setLandSpeekTip(String deviceName) {
        binding.horizontalSpeek.speakTip.setText(deviceName);
    }

    public void setLandSpeekVisi(boolean isSelected) {
        binding.horizontalSpeek.speakSingleImage.setSelected(isSelected);
    }


    public void setLandThreeGestureCtrl(boolean isCtrl) {
        binding.horizontalCtrl.ivHorizontal3dLand.setSelected(isCtrl);
    }


    public void setLandThreeGestureVisi(int visi) {
        binding.horizontalCtrl.flHorizontal3dLand.setVisibility(visi);
    }

    public void setLandTitle(String title) {
        binding.horizontalTitlebar.icoLandTitle.setText(title);
    }

    public void setLandVideoCtrl(boolean isCtrl) {
        binding.horizontalCtrl.ivHorizontalVideo.setSelected(isCtrl);
    }

    public void setLandVoiceCtrl(boolean isCtrl) {
        binding.horizontalCtrl.ivHorizontalVoice.setSelected(isCtrl);
    }


    public void setLandVoiceEnable(boolean isEnable) {
        // Turns pan-tilt clicks and the voice, talk, video and 3D buttons on or off together. The
        // clarity label receives the flag as its selected state rather than as enabled.
        binding.horizontalRockerPanel.ptzView.setClick(isEnable);
        binding.horizontalCtrl.ivHorizontalVoice.setEnabled(isEnable);
        binding.horizontalCtrl.ivHorizontalSpeek.setEnabled(isEnable);
        binding.horizontalCtrl.ivHorizontalVideo.setEnabled(isEnable);
        binding.horizontalCtrl.ivHorizontal3dLand.setEnabled(isEnable);
        binding.horizontalCtrl.tvClarityLand.setSelected(isEnable);
    }

    public void setLaneSpeekDrawable(Drawable drawable) {
        binding.horizontalCtrl.ivHorizontalSpeek.setImageDrawable(drawable);
    }

    public void setLightVisi(int visi) {
        binding.ivLightStatus.setVisibility(visi);
    }

    public void setLoadText(String tipText) {
        binding.vfContent.tvLoad.setText(tipText);
    }

    public void setPowerColor(int color) {
        // The portrait and landscape battery views always receive the same colour, and
        // setPowerProgress below does the same for the level.
        binding.ivBatterNew.setContentColor(color);
        binding.horizontalTitlebar.ivBatteryLand.setContentColor(color);
    }

    public void setPowerOn(int visi) {
        binding.ivPowerOn.setVisibility(visi);
        binding.horizontalTitlebar.ivPowerOnLand.setVisibility(visi);
    }

    public void setPowerProgress(int power) {
        binding.ivBatterNew.setProgress(power);
        binding.horizontalTitlebar.ivBatteryLand.setProgress(power);
    }

    public void setPtzLand(ZasdPtzView.PtzCallback callback) {
        // The callback is registered before the landscape background and direction icons are set.
        // setDirectionIcons takes the icons in the order left, top, right, bottom.
        binding.horizontalRockerPanel.ptzView.setCallBack(callback);
        binding.horizontalRockerPanel.ptzView.setBackImg(DrawableResources.livehor_icon_ptzcylindrical_n);
        binding.horizontalRockerPanel.ptzView.setDirectionIcons(context.getDrawable(DrawableResources.select_left_land), context.getDrawable(DrawableResources.select_top_land),
                context.getDrawable(DrawableResources.select_right_land), context.getDrawable(DrawableResources.select_bottom_land));
    }


    public void setRocketView(boolean isSelect) {
        // Shows or hides the rocker panel outright; setControlsShown only animates it when it is
        // already visible.
        binding.horizontalRockerPanel.getRoot().setVisibility(isSelect? VISIBLE : GONE);
    }

    public void setSpeekLand(boolean visible) {
        binding.horizontalSpeek.getRoot().setVisibility(visible? VISIBLE : GONE);
    }


    public void setSpeekTimeText(int timeCount) {
        // The count is formatted by DateUtils2.formatDuration before it is displayed.
        binding.llContentTime.tvSpeekTime.setText (DateUtils2.formatDuration(timeCount));
    }
    public void setSpeekView(boolean isSelect) {
        // Toggles the whole talk-time row, including the level bars that setVolumSize updates.
        binding.llContentTime.getRoot().setVisibility(isSelect?VISIBLE : GONE);

    }

    public void setVideoTimeText(int timeCount) {
        binding.llVideoTime.tvVideoTime.setText(DateUtils2.formatDuration(timeCount));
    }


    public void setVideoView(boolean isSelect) {
        // Toggles the recording-time row that setVideoTimeText fills.
        binding.llVideoTime.getRoot().setVisibility(isSelect ? VISIBLE : GONE);
    }

    public void setVideoVisi(int visi) {
        binding.viewCaptureTip.playerImage.setVisibility(visi);
    }

    public void setVolumSize(int vodume) {
        // Forwards the level to the csvContent view inside the talk-time row.
        binding.llContentTime.csvContent.setVolumSize(vodume);
    }
}
