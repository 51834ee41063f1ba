/*
 * Player container that inflates one binding holding the portrait video area plus the landscape
 * title bar, control bar, pan-tilt rocker, speak panel and guide menu, and exposes them through
 * small getters and setters. Many setters write both a portrait view and its landscape twin
 * (battery, flow rate, titles, network icon), so callers update state once. setPanelsVisible shows
 * or hides the landscape bars together and fade-slides the rocker and speak panels. Dismissal of
 * the guide menu is stored through PreferenceHelper and checked by showControlIfEnabled.
 */
package com.lanviza.ishome.view;

import android.animation.ObjectAnimator;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DensityUtil;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.util.StringUtils;

import app.binding.ZasdPlayerBinding;
import app.res.AnimRes;
import app.res.DrawableResources;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * describe 视频播放窗口容器（含横竖屏切换）
 */
public class ZasdVideoContainer extends LinearLayout implements ViewPager.OnPageChangeListener {


    /**
     * Set by initView, which every constructor calls.
     */
    private ZasdPlayerBinding binding;
    /**
     * Loaded in initView with a linear interpolator, so the animation runs at constant speed.
     */
    private Animation imageAnimation;
    /**
     * Used for Glide, dp conversion and drawable lookups in the setters.
     */
    private Context context;

    public ZasdVideoContainer(Context context) {
        super(context);
        initView(context);
    }

    public ZasdVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZasdVideoContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // attachToParent is true, so the inflated layout becomes this LinearLayout's child right
        // away.
        this.binding = ZasdPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        this.imageAnimation = AnimationUtils.loadAnimation(context, AnimRes.img_animation);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        imageAnimation.setInterpolator(linearInterpolator);
        // Registers this container for page events; the three page callbacks below have empty
        // bodies.
        binding.viewPager.setOnPageChangeListener(this);
        //设置不能滑动
        binding.viewPager.setNoScroll(true);
        //监听点击事件
        binding.layoutSkip.selectIcon.setOnClickListener(view -> toggleLandSelected(view));
        // The lambda captures the constructor's context and passes it on to PreferenceHelper.
        binding.layoutSkip.btnLayout.setOnClickListener(view->dismissLandMenu(context, view));

    }

    /**
     * Set at most once by setOverlayView, then resized by resizeView.
     */
    private View overlayView;

    private void addOverlay() {
        // Match-parent params make the overlay cover the whole video area.
        binding.videoLayout.addView(overlayView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    // 切换选中状态
    private void toggleLandSelected(View v) {
        // The selected state is the choice dismissLandMenu reads to turn the guide off.
        binding.layoutSkip.selectIcon.setSelected(!binding.layoutSkip.selectIcon.isSelected());
    }

    // 隐藏横屏向导菜单
    private void dismissLandMenu(Context context, View view) {
        binding.layoutSkip.getRoot().setVisibility(GONE);
        // 记录向导菜单点击状态
        if (binding.layoutSkip.selectIcon.isSelected()) {
            // Only a selected icon writes false. An unselected one leaves the stored flag as it
            // was, so showControlIfEnabled may show the menu again.
            PreferenceHelper.setGuide(context, false);
        }
    }



    public void setOverlayView(View view) {
        // Only the first view is kept; later calls return without replacing it.
        if (overlayView != null) {
            return;
        }
        overlayView = view;
        // Adding is posted to the video layout's message queue, so it runs after the current UI
        // work rather than inside this call.
        binding.videoLayout.post(()-> addOverlay());
    }

    public void hideControlBar() {
        // Hides the same guide menu as dismissLandMenu but leaves the stored guide flag untouched.
        binding.layoutSkip.getRoot().setVisibility(View.GONE);
    }

    public void setTipHidden(boolean hide) {
        binding.contentTip.setVisibility(hide ? GONE : VISIBLE);
    }

    public View getCaptureView(){
        return binding.captureTip.getRoot();
    }

    public View getLandBackView(){
        return binding.horizontalTitlebar.icoLandBack;
    }

    public View getLandCaptureView(){
        return binding.horizontalCtrl.ivHorizontalCapture;
    }

    public View getLandClarityView(){
        return binding.horizontalCtrl.flHorizontalClarity;
    }

    /**
     * The boolean getters report the selected state of landscape toggles; the matching set*Ctrl
     * methods write it.
     */
    public boolean getLandPtz(){
        return  binding.horizontalCtrl.ivHorizontalPtz.isSelected();
    }

    public View getLandPtzView(){
        return  binding.horizontalCtrl.ivHorizontalPtz;
    }

    public boolean getLandSpeek(){
        return binding.horizontalCtrl.ivHorizontalSpeek.isSelected();
    }

    public View getLandSpeekCloseView(){
        return binding.horizontalSpeek.speakCloseIcon;
    }

    public View getLandSpeekView(){
        return binding.horizontalCtrl.ivHorizontalSpeek;
    }


    public boolean getLandThreeGesture(){
        return binding.horizontalCtrl.ivHorizontal3dLand.isSelected();
    }

    public boolean getLandVideo(){
        return binding.horizontalCtrl.ivHorizontalVideo.isSelected();
    }

    public View getLandVideoView(){
        return binding.horizontalCtrl.ivHorizontalVideo;
    }

    public boolean getLandVoice(){
        return binding.horizontalCtrl.ivHorizontalVoice.isSelected();
    }

    public View getLandVoiceView(){
        return binding.horizontalCtrl.ivHorizontalVoice;
    }

    public View getLandZoomInt(){
        return binding.cameraScale.ivScaleIn;
    }

    public View getLandZoomOut(){
        return binding.cameraScale.ivScaleZoom;
    }


    public boolean getLightSelect(){
        return binding.lightStatus.isSelected();
    }

    public View getLightView(){
        return binding.lightStatus;
    }

    public View getSwitchView(){
        return binding.cameraSwitch.getRoot();
    }

    public View getThreeGestureView(){
        return binding.horizontalCtrl.flHorizontal3dLand;
    }

    public boolean isLandPanelVisible() {
        return binding.horizontalCtrl.getRoot().getVisibility() == VISIBLE;
    }

    /**
     * 判断横屏面板是否显示
     */
    public boolean isLandPanelShown() {
        // Same visibility test as isLandPanelVisible.
        return binding.horizontalCtrl.getRoot().getVisibility() == VISIBLE;
    }

    public boolean isPlayerShown() {
        // isShown is true only when the pager and all its ancestors are visible and attached to a
        // window.
        return binding.viewPager != null ? binding.viewPager.isShown() : false;
    }

    public void resizeView(int width, int height, int h) {
        // 调整整个容器的大小
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // getLayoutParams must be non-null here, so this container needs params from its parent
        // before the call.
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);

        // The root container fills width by height, while the video area and any overlay get width
        // by h. For example, 1080, 800 and 608 leave 192 px below the video.
        binding.rootContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, h);
        if(overlayView != null){
            overlayView.setLayoutParams(rlp);
        }
        binding.videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, h));
    }

    public void setTitleTexts(String line1, String line2) {
        // Each line goes to both the portrait and the landscape template.
        binding.layoutTemplate.tvSd.setText(line1);
        binding.layoutTemplateLand.tvSdLand.setText(line1);
        binding.layoutTemplate.tvTemplate.setText(line2);
        binding.layoutTemplateLand.tvTemplateLand.setText(line2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    public void showNetworkIcon(int type, int lvl) {
        // Logs every call at error level with the type and level.
        Log.e("info", "===============showDeviceNetType" + type + " netLevel " + lvl);
        // For SIM, level bands 1-25, 26-50, 51-75, 76 and up, and 0 or below pick icons 01, 02,
        // 03, 04 and 00, in both views. For example, lvl 60 falls in 51-75 and gets icon 03. Every
        // int lands in exactly one band.
        if (type == NetWorkTypeEnum.SIM.intValue()) {
            binding.status4g.setVisibility(VISIBLE);
            binding.horizontalTitlebar.iv4gStatusLand.setVisibility(VISIBLE);
            if (lvl >= 1 && lvl < 26) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g01_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g01_n));
            } else if (lvl >= 26 && lvl < 51) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g02_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g02_n));
            } else if (lvl >= 51 && lvl < 76) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g03_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g03_n));
            } else if (lvl >= 76) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g04_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g04_n));
            } else if (lvl <= 0) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g00_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signal4g00_n));
            }
        } else if (type == NetWorkTypeEnum.WIRED.intValue()) {
            binding.status4g.setVisibility(VISIBLE);
            binding.horizontalTitlebar.iv4gStatusLand.setVisibility(VISIBLE);
            binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signalnetwork_n));
            binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_signalnetwork_n));
        } else if (type == NetWorkTypeEnum.WIFI.intValue()) {
            binding.status4g.setVisibility(VISIBLE);
            binding.horizontalTitlebar.iv4gStatusLand.setVisibility(VISIBLE);
            if (lvl >= 1 && lvl < 26) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi01_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi01_n));
            } else if (lvl >= 26 && lvl < 51) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi02_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi02_n));
            } else if (lvl >= 51 && lvl < 76) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi03_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi03_n));
            } else if (lvl >= 76) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi04_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi04_n));
            } else if (lvl <= 0) {
                binding.status4g.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi00_n));
                binding.horizontalTitlebar.iv4gStatusLand.setImageDrawable(getResources().getDrawable(DrawableResources.live_icon_wifi00_n));
            }
        }

    }

    public void showControlIfEnabled(Context context) {
        // The guide menu appears only while the stored guide flag is true; a dismissal with the
        // icon selected sets it to false.
        if (PreferenceHelper.isGuide(context)) {
            binding.layoutSkip.getRoot().setVisibility(View.VISIBLE);
        }
    }

    public void setPanelsVisible(boolean visible) {
        // Shows or hides the landscape control bar, title bar and zoom buttons together.
        if (visible) {
            if (binding.horizontalRockerPanel.getRoot().getVisibility() == VISIBLE) {
                // The rocker and speak panels animate only if already visible, and their
                // visibility itself is not changed. The offset is height minus one; for example, a
                // 200 px panel slides back from 199.
                YoYo.with(new FadeSlideAnimator(binding.horizontalRockerPanel.getRoot().getHeight() - 1, true))
                        .duration(200).playOn(binding.horizontalRockerPanel.getRoot());
            }
            if (binding.horizontalSpeek.getRoot().getVisibility() == VISIBLE) {
                YoYo.with(new FadeSlideAnimator(binding.horizontalSpeek.getRoot().getHeight() - 1, true))
                        .duration(200).playOn(binding.horizontalSpeek.getRoot());
            }
            binding.horizontalCtrl.getRoot().setVisibility(View.VISIBLE);
            binding.horizontalTitlebar.getRoot().setVisibility(VISIBLE);
            binding.cameraScale.getRoot().setVisibility(VISIBLE);
        } else {
            if (binding.horizontalRockerPanel.getRoot().getVisibility() == VISIBLE) {
                // Hiding fades the panel to alpha 0 and moves it down by height minus one, while
                // it stays VISIBLE.
                YoYo.with(new FadeSlideAnimator(binding.horizontalRockerPanel.getRoot().getHeight() - 1, false))
                        .duration(200).playOn(binding.horizontalRockerPanel.getRoot());
            }
            if (binding.horizontalSpeek.getRoot().getVisibility() == VISIBLE) {
                YoYo.with(new FadeSlideAnimator(binding.horizontalSpeek.getRoot().getHeight() - 1, false))
                        .duration(200).playOn(binding.horizontalSpeek.getRoot());
            }
            binding.horizontalCtrl.getRoot().setVisibility(View.GONE);
            binding.horizontalTitlebar.getRoot().setVisibility(View.GONE);
            binding.cameraScale.getRoot().setVisibility(View.GONE);
        }
    }

    public void showPlayerView() {
        // The video area replaces the center loading flipper and the cover image.
        binding.videoLayout.setVisibility(VISIBLE);
        binding.content.vfCenter.setVisibility(GONE);
        binding.coverImage.setVisibility(GONE);
    }

    public void setBatterVisi(int visi) {
        // The visibility constant applies to the portrait and landscape battery views alike.
        binding.powerContent.setVisibility(visi);
        binding.horizontalTitlebar.rePowerContentLand.setVisibility(visi);
    }

    public void setCaputeViewImg(Bitmap bitmap) {
        // The placeholder shows while Glide loads the bitmap.
        Glide.with(context)
                .load(bitmap)
                .placeholder(context.getDrawable(DrawableResources.hmoe_img_listoccupbitmap))
                .into(binding.captureTip.captureImage);
    }

    public void setCaputerView(int visi) {
        binding.captureTip.getRoot().setVisibility(visi);
    }

    public void setCoverImg(String url) {
        // A null url keeps the current cover. Disk and memory caches are skipped, so each call
        // reloads from the url.
        if (url != null) {
            Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.coverImage);
        }
    }

    public void setDefaultIndex(int index){
        // ViewPager clamps an out-of-range index to its valid page range.
        binding.viewPager.setCurrentItem(index);
    }

    public void setFlowValue(long value) {
        // Long division truncates to whole KB before StringUtils.toInt; for example, 5000 bytes
        // gives 4, shown as 4KB/S.
        StringBuilder speedStr = new StringBuilder()
                .append(StringUtils.toInt(value / 1024))
                .append("KB/S");
        // Visibility is set only while the portrait flow text is not shown; both texts always get
        // the new value.
        if (!binding.flow.isShown()) {
            binding.flow.setVisibility(VISIBLE);
            binding.horizontalTitlebar.tvFlowLand.setVisibility(VISIBLE);
        }
        binding.flow.setText(speedStr);
        binding.horizontalTitlebar.tvFlowLand.setText(speedStr);
    }

    public void setLandClarity(String txt){
        binding.horizontalCtrl.tvClarityLand.setText(txt);
    }

    public void setLandPtzCtrl(boolean bool){
        binding.horizontalCtrl.ivHorizontalPtz.setSelected(bool);
    }

    public void setLandPtzVisi(int visi){
        binding.horizontalCtrl.flHorizontalPtz.setVisibility(visi);
    }

    public void setLandSpeekCallBack(CustomImageView.TouchEventCallback callback){
        // Touch events on the landscape speak image go straight to the caller's callback.
        binding.horizontalSpeek.speakSingleImage.setOnTouchEventBack(callback);
    }

    public void setLandSpeekCtrl(boolean bool){
        binding.horizontalCtrl.ivHorizontalSpeek.setSelected(bool);
    }

    public void setLandSpeekTip(String tip){
        binding.horizontalSpeek.speakTip.setText(tip);
    }

    public void setLandSpeekVisi(boolean visi){
        binding.horizontalSpeek.speakSingleImage.setSelected(visi);
    }

    public void setLandThreeGestureCtrl(boolean bool){
        binding.horizontalCtrl.ivHorizontal3dLand.setSelected(bool);
    }

    public void setLandThreeGestureVisi(int visi){
        binding.horizontalCtrl.flHorizontal3dLand.setVisibility(visi);
    }

    public void setLandTitle(String txt){
        binding.horizontalTitlebar.icoLandTitle.setText(txt);
    }

    public void setLandVideoCtrl(boolean bool){
        binding.horizontalCtrl.ivHorizontalVideo.setSelected(bool);
    }
    public void setLandVoiceCtrl(boolean bool){
        binding.horizontalCtrl.ivHorizontalVoice.setSelected(bool);
    }

    public void setLandVoiceEnable(boolean enable){
        // Also turns the rocker's direction touches on or off through ZasdPtzView.setClick. The
        // clarity text takes the selected state, not the enabled state.
        binding.horizontalRockerPanel.ptzView.setClick(enable);
        binding.horizontalCtrl.ivHorizontalVoice.setEnabled(enable);
        binding.horizontalCtrl.ivHorizontalSpeek.setEnabled(enable);
        binding.horizontalCtrl.ivHorizontalVideo.setEnabled(enable);
        binding.horizontalCtrl.ivHorizontal3dLand.setEnabled(enable);
        binding.horizontalCtrl.tvClarityLand.setSelected(enable);
    }

    public void setLaneSpeekDrawable(Drawable drawable){
        binding.horizontalCtrl.ivHorizontalSpeek.setImageDrawable(drawable);
    }

    public void setLightSelect(boolean selected) {
        binding.lightStatus.setSelected(selected);
    }

    public void setLightVisi(int visi) {
        binding.lightStatus.setVisibility(visi);
    }

    public void setLoadText(String txt) {
        binding.content.tvLoad.setText(txt);
    }

    public void setPowerColor(int color){
        // Color and progress go to both the portrait and landscape battery views.
        binding.batteryProgress.setContentColor(color);
        binding.horizontalTitlebar.ivBatterNewLand.setContentColor(color);
    }

    public void setPowerOn(int tag){
        // tag is a visibility constant applied to both power-on indicators.
        binding.powerOn.setVisibility(tag);
        binding.horizontalTitlebar.ivPowerOnLand.setVisibility(tag);
    }

    public void setPowerProgress(int progress){
        binding.batteryProgress.setProgress(progress);
        binding.horizontalTitlebar.ivBatterNewLand.setProgress(progress);
    }

    public void setPtzLand(ZasdPtzView.PtzCallback ptzCallback) {
        binding.horizontalRockerPanel.ptzView.setCallBack(ptzCallback);
        binding.horizontalRockerPanel.ptzView.setBackImg(DrawableResources.livehor_icon_ptzcylindrical_n);
        // setDirectionIcons also fixes the rocker to its 160dp geometry.
        binding.horizontalRockerPanel.ptzView.setDirectionIcons(context.getDrawable(DrawableResources.select_left_land), context.getDrawable(DrawableResources.select_top_land), context.getDrawable(DrawableResources.select_right_land),
                context.getDrawable(DrawableResources.select_bottom_land));
    }

    public void setRocketView(boolean visi){
        binding.horizontalRockerPanel.getRoot().setVisibility(visi ? VISIBLE : GONE);
    }

    public void setSpeekLand(boolean visi){
        binding.horizontalSpeek.getRoot().setVisibility(visi ? VISIBLE : GONE);
    }

    public void setSpeekTimeText(int time){
        binding.contentTime.tvSpeekTime.setText(DateUtils2.formatDuration(time));
    }

    public void setSpeekView(boolean visi){
        binding.contentTime.getRoot().setVisibility(visi ? VISIBLE : GONE);
    }

    public void setTemplateLandVisi(int visi){
        binding.layoutTemplateLand.getRoot().setVisibility(visi);
    }

    public void setTemplateVisi(int visi){
        binding.layoutTemplate.getRoot().setVisibility(visi);

    }

    public void setVideoTimeMarginBototm(boolean isLongPic){
        RelativeLayout.LayoutParams lpCur =
                (RelativeLayout.LayoutParams) binding.contentTime.getRoot().getLayoutParams();
        if (isLongPic) {
            // 70dp bottom margin when isLongPic is true, 4dp otherwise.
            lpCur.setMargins(0, 0, 0, DensityUtil.dpToPxInt(context,70));
        } else {
            lpCur.setMargins(0, 0, 0, DensityUtil.dpToPxInt(context,4));
        }
        binding.contentTime.getRoot().setLayoutParams(lpCur);
    }

    public void setVideoTimeText(int time){
        binding.videoTime.tvVideoTime.setText(DateUtils2.formatDuration(time));
    }

    public void setVideoView(boolean visi) {
        binding.videoTime.getRoot().setVisibility(visi ? VISIBLE : GONE);
    }

    public void setVideoVisi(int visi) {
        binding.captureTip.playerImage.setVisibility(visi);
    }

    public void setVolumSize(int value){
        binding.contentTime.csvContent.setVolumSize(value);
    }

    public void showLoadingView(){
        binding.content.vfCenter.setVisibility(VISIBLE);
        // Shows child 0 of the center flipper; showPlayerView hides the flipper again.
        binding.content.vfCenter.setDisplayedChild(0);
    }

    /**
     * YoYo animator that fades a view in or out while sliding it vertically.
     */
    public static class FadeSlideAnimator extends BaseViewAnimator {
        // 隐藏时向下偏移的距离
        int offset;
        /**
         * true animates to alpha 1 and translation 0; false animates to alpha 0 and the offset.
         */
        boolean show;

        /**
         * @param offset 隐藏时往下移动这个offset
         * @param show   true  显示
         */
        public FadeSlideAnimator(int offset, boolean show) {
            this.offset = offset;
            this.show = show;
        }

        @Override
        protected void prepare(View target) {
            // Both animators start from the view's current alpha and translation, so a hide
            // started mid-show continues from where the view is.
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), show ? 1f : 0f),
                    ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), show ? 0 : offset)
            );
        }

        @Override
        public void reset(View target) {

        }
    }

}
