/*
 * Looks up the double-player screen's views in the inflated layout, stores them in the activity's
 * fields and sends their clicks to activity methods. The constructor does all of this in one pass.
 * Several actions have a landscape button and a bottom-bar button that call the same method, for
 * example voice, speak, video and capture. The views that carry click listeners are also kept in
 * this class's own fields, so that unbind() can detach every listener and then hand off to the
 * base binding. The constructor must run first, and unbind() may run once: a second call throws.
 */
package com.lanviza.ishome.activity.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.DoubleZasdVideoContainer;
import com.lanviza.ishome.view.ZasdPtzView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Subclasses the base binding, so the base class binds the shared views and this class adds the
 * views that belong to this screen.
 */
public class ZasdDoublePlayerVideoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind() sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private ZasdDoublePlayerVideoActivity activity;

    /**
     * Each field from here down holds a view that received a click listener, and it is kept only
     * so unbind() can clear that listener.
     */
    private View ptzLandView;
    private View voiceLandView;
    private View voiceBottomView;
    private View speekLandView;
    private View speekBottomView;
    private View videoLandView;
    private View videoBottomView;
    private View rocketView;
    private View captureTipView;
    private View innerView;
    private View ctrlView;
    private View threeCtrlView;
    private View recordTypeView;
    private View backNewView;
    private View backLandView;
    private View screenSetView;
    private View playbackView;
    private View photoView;
    private View settingView;
    private View doubleSkipView;
    private View captureLandView;
    private View captureLandBottomView;
    private View clarityLandView;

    /**
     * The source argument is the root view to search. Each required lookup throws if the id is
     * missing from the layout or the view has the wrong class, so the layout used with this
     * activity must contain every id below. The listeners capture the activity parameter itself,
     * not the field, so they keep calling it until unbind() removes them.
     */
    public ZasdDoublePlayerVideoActivity_ViewBinding(ZasdDoublePlayerVideoActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // The quoted description string only names the field or method in the exception message
        // when the lookup fails.
        activity.rlTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'rlTitleContent'", RelativeLayout.class);
        activity.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.ico_land_title, "field 'tvLandTitle'", TextView.class);
        activity.videoContainer = Utils.findRequiredViewAsType(source, R.id.zvc_content, "field 'videoContainer'", DoubleZasdVideoContainer.class);
        activity.tvRightClarity = Utils.findRequiredViewAsType(source, R.id.tv_content_clarity,"field 'tvRightClarity'", TextView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_video,"field 'tvTitle'", TextView.class);
        // viewPager, viewBottom and viewBottomCtrl are fetched as plain View with no class check,
        // so any view type under these ids is accepted.
        activity.viewPager = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        activity.viewBottom = Utils.findRequiredView(source,R.id.view_player_bottom,"field 'viewBottom'");
        activity.viewBottomCtrl = Utils.findRequiredView(source,R.id.layout_bottom_ctrl,"field 'viewBottomCtrl'");
        activity.ivThreeGesture = Utils.findRequiredViewAsType(source,R.id.iv_horizontal_3d_land,"field 'ivThreeGesture'", ImageView.class);
        // The view is found once as a plain View, then cast for the ImageView field. The field and
        // the listener target are the same object, so only one lookup happens per id.
        ptzLandView = Utils.findRequiredView(source,R.id.iv_horizontal_ptz,"field 'ivPtzLand' and method 'ptzLand'");
        activity.ivPtzLand = Utils.castView(ptzLandView,R.id.iv_horizontal_ptz,"field 'ivPtzLand'", ImageView.class);
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap runs ptzLand() once rather than twice.
        ptzLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.ptzLand();
            }
        });

        // The id here is vp_content2, which is separate from view_pager above, so the activity
        // holds two pager references that point at different views.
        activity.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content2,"field 'vpContent'", ViewPager2.class);
        activity.ivImag1 = Utils.findRequiredViewAsType(source, R.id.iv_img1,"field 'ivImag1'", ImageView.class);
        activity.ivImag2 = Utils.findRequiredViewAsType(source, R.id.iv_img2,"field 'ivImag2'", ImageView.class);
        voiceLandView = Utils.findRequiredView(source,R.id.iv_horizontal_voice,"field 'ivVoiceLand' and method 'clickVoiceLand'");
        activity.ivVoiceLand = Utils.castView(voiceLandView,R.id.iv_horizontal_voice,"field 'ivVoiceLand'", ImageView.class);
        voiceLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.clickVoiceLand();
            }
        });

        // This is the bottom-bar twin of the landscape voice button, and both call
        // clickVoiceLand(), so a change to that method affects both buttons.
        voiceBottomView = Utils.findRequiredView(source,R.id.iv_horizontal_voice_bottom,"field 'ivVoiceBottom' and method 'clickVoiceLand'");
        activity.ivVoiceBottom = Utils.castView(voiceBottomView,R.id.iv_horizontal_voice_bottom,"field 'ivVoiceBottom'", ImageView.class);
        voiceBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.clickVoiceLand();
            }
        });

        speekLandView = Utils.findRequiredView(source,R.id.iv_horizontal_speek,"field 'ivSpeekLand' and method 'speekLand'");
        activity.ivSpeekLand = Utils.castView(speekLandView,R.id.iv_horizontal_speek,"field 'ivSpeekLand'", ImageView.class);
        speekLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.speekLand();
            }
        });

        // Like voice, speaking has a landscape button and a bottom button that share speekLand().
        speekBottomView = Utils.findRequiredView(source,R.id.iv_horizontal_speek_bottom,"field 'ivSpeekBottom' and method 'speekLand'");
        activity.ivSpeekBottom = Utils.castView(speekBottomView,R.id.iv_horizontal_speek_bottom,"field 'ivSpeekBottom'", ImageView.class);
        speekBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.speekLand();
            }
        });

        videoLandView = Utils.findRequiredView(source,R.id.iv_horizontal_video,"field 'ivVideoLand' and method 'videLand'");
        activity.ivVideoLand = Utils.castView(videoLandView,R.id.iv_horizontal_video,"field 'ivVideoLand'", ImageView.class);
        videoLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.videLand();
            }
        });

        // The bottom video button shares videLand() with the landscape one above.
        videoBottomView = Utils.findRequiredView(source,R.id.iv_horizontal_video_bottom,"field 'ivVideoBottom' and method 'videLand'");
        activity.ivVideoBottom = Utils.castView(videoBottomView,R.id.iv_horizontal_video_bottom,"field 'ivVideoBottom'", ImageView.class);
        videoBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.videLand();
            }
        });

        activity.tvClarityLand = Utils.findRequiredViewAsType(source,R.id.tv_clarity_land,"field 'tvClarityLand'", TextView.class);
        // This view is bound straight into the activity field and then copied into rocketView,
        // because unbind() clears listeners only through this class's own fields.
        activity.viewRocket = Utils.findRequiredView(source, R.id.view_rocket, "field 'viewRocket' and method 'hidePtz'");
        rocketView = activity.viewRocket;
        rocketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.hidePtz();
            }
        });

        // The capture tip follows the same pattern as the rocket view, with the field set first
        // and then mirrored into captureTipView so its listener can be removed later.
        activity.viewCapture = Utils.findRequiredView(source, R.id.view_capture_tip, "field 'viewCapture' and method 'look'");
        captureTipView = activity.viewCapture;
        captureTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.look();
            }
        });
        activity.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_player_video, "field 'ivVideo'", ImageView.class);
        activity.customAngleImageView = Utils.findRequiredViewAsType(source, R.id.iv_capture_pic, "field 'customAngleImageView'", CustomAngleImageView.class);
        // Two separate ZasdPtzView instances are bound, one for each orientation, so state set on
        // one does not appear on the other.
        activity.zasdPtzView = Utils.findRequiredViewAsType(source, R.id.ccv_content,"field 'zasdPtzView'", ZasdPtzView.class);
        activity.zasdPtzViewLand = Utils.findRequiredViewAsType(source, R.id.ccv_content_land,"field 'zasdPtzViewLand'", ZasdPtzView.class);
        activity.viewDoubleSkip = Utils.findRequiredView(source, R.id.layout_double_skip,"field 'viewDoubleSkip'");
        // The inner view is found as a plain View and then cast to ImageView, and a click on it
        // calls setSingView().
        innerView = Utils.findRequiredView(source,R.id.ico_land_inner,"field 'viewInner' and method 'setSingView'");
        activity.viewInner = Utils.castView(innerView,R.id.ico_land_inner,"field 'viewInner'", ImageView.class);
        innerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setSingView();
            }
        });

        ctrlView = Utils.findRequiredView(source,R.id.ico_land_ctrl,"field 'viewCtrl' and method 'setCtrl'");
        activity.viewCtrl = Utils.castView(ctrlView,R.id.ico_land_ctrl,"field 'viewCtrl'", ImageView.class);
        ctrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.setCtrl();
            }
        });

        activity.reContent = Utils.findRequiredViewAsType(source, R.id.re_screen_content,"field 'reContent'", RelativeLayout.class);
        activity.rlPlayerVIew = Utils.findRequiredViewAsType(source, R.id.cl_top_content,"field 'rlPlayerVIew'", RelativeLayout.class);
        activity.tvWakeup = Utils.findRequiredViewAsType(source, R.id.tv_load,"field 'tvWakeup'", TextView.class);
        // Here the click target is the FrameLayout around the 3D control, while ivThreeGesture
        // above is the image inside it, a separate view with no listener.
        threeCtrlView = Utils.findRequiredView(source, R.id.fl_horizontal_3d_land,"field 'flThreeCtrl' and method 'threeClick'");
        activity.flThreeCtrl = Utils.castView(threeCtrlView,R.id.fl_horizontal_3d_land,"field 'flThreeCtrl'", FrameLayout.class);
        threeCtrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.threeClick();
            }
        });

        // No activity field is bound for this id, because the view exists only to trigger
        // showRecordTypeDialog().
        recordTypeView = Utils.findRequiredView(source,R.id.right_ico_new,"method 'showRecordTypeDialog'");
        recordTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showRecordTypeDialog();
            }
        });

        backNewView = Utils.findRequiredView(source,R.id.ico_back_new,"method 'onBack'");
        backNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onBack receives the clicked view, unlike the other handlers, which take no
                // arguments.
                activity.onBack(view);
            }
        });

        // The landscape back icon also calls onBack, so both back buttons share one exit path.
        backLandView = Utils.findRequiredView(source,R.id.ico_land_back,"method 'onBack'");
        backLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onBack(view);
            }
        });

        screenSetView = Utils.findRequiredView(source, R.id.right_ico_set,"method 'showScreenMode'");
        screenSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showScreenMode();
            }
        });

        playbackView = Utils.findRequiredView(source,R.id.tv_playback,"method 'gotoPlayback'");
        playbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.gotoPlayback();
            }
        });

        photoView = Utils.findRequiredView(source,R.id.tv_photo,"method 'gotoALbum'");
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.gotoALbum();
            }
        });

        settingView = Utils.findRequiredView(source,R.id.tv_settig,"method 'gotoSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.gotoSetting();
            }
        });

        doubleSkipView = Utils.findRequiredView(source,R.id.rl_btn_double,"method 'doubleSkip'");
        doubleSkipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doubleSkip();
            }
        });

        // The landscape capture button and the bottom capture button both call captureLand().
        captureLandView = Utils.findRequiredView(source,R.id.iv_horizontal_capture,"method 'captureLand'");
        captureLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.captureLand();
            }
        });

        captureLandBottomView = Utils.findRequiredView(source, R.id.iv_horizontal_capture_bottom,"method 'captureLand'");
        captureLandBottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.captureLand();
            }
        });

        clarityLandView = Utils.findRequiredView(source,R.id.fl_horizontal_clarity,"method 'changeClrityLand'");
        clarityLandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.changeClrityLand();
            }
        });
    }

    /**
     * Work runs in a fixed order: the guard check, dropping the activity reference, removing every
     * stored listener, and finally the base class unbind.
     */
    @Override
    public void unbind() {
        // The activity's fields stay: late callbacks, such as a snapshot that lands after
        // onDestroy, still read them.
        if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Removing each listener matters because the anonymous listeners hold the activity
        // directly. Without this, a click after unbind would still call into the activity.
        ptzLandView.setOnClickListener(null);
        ptzLandView = null;
        voiceLandView.setOnClickListener(null);
        voiceLandView = null;
        voiceBottomView.setOnClickListener(null);
        voiceBottomView = null;
        speekLandView.setOnClickListener(null);
        speekLandView = null;
        speekBottomView.setOnClickListener(null);
        speekBottomView = null;
        videoLandView.setOnClickListener(null);
        videoLandView = null;
        videoBottomView.setOnClickListener(null);
        videoBottomView = null;
        rocketView.setOnClickListener(null);
        rocketView = null;
        captureTipView.setOnClickListener(null);
        captureTipView = null;
        innerView.setOnClickListener(null);
        innerView = null;
        ctrlView.setOnClickListener(null);
        ctrlView = null;
        threeCtrlView.setOnClickListener(null);
        threeCtrlView = null;
        recordTypeView.setOnClickListener(null);
        recordTypeView = null;
        backNewView.setOnClickListener(null);
        backNewView = null;
        backLandView.setOnClickListener(null);
        backLandView = null;
        screenSetView.setOnClickListener(null);
        screenSetView = null;
        playbackView.setOnClickListener(null);
        playbackView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        doubleSkipView.setOnClickListener(null);
        doubleSkipView = null;
        captureLandView.setOnClickListener(null);
        captureLandView = null;
        captureLandBottomView.setOnClickListener(null);
        captureLandBottomView = null;
        clarityLandView.setOnClickListener(null);
        clarityLandView = null;

        // The base class unbind runs last, once this class has released everything it set up
        // itself.
        super.unbind();
    }
}
