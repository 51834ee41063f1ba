/*
 * Connects the player screen's layout to its activity. The constructor looks up each view by
 * resource id, stores it into the activity's fields, and attaches debounced click listeners that
 * call the activity's handler methods. Every view that has a click handler is also kept in a
 * private field of this object, so that unbind() can later detach its listener. Every lookup here
 * is required, so the source view must already contain all these ids or binding throws. unbind()
 * may run only once.
 */
package com.lanviza.ishome.activity.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.RockerControllerView;
import com.lanviza.ishome.view.ZasdPtzView;
import com.lanviza.ishome.view.ZasdVideoContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Chains to BaseActivity_ViewBinding in both the constructor and unbind(), so whatever the base
 * binds is handled along with these views.
 */
public class ZasdPlayerVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is how a repeated unbind()
   * is detected.
   */
  private ZasdPlayerVideoActivity activity;

  /**
   * Each private View field below keeps one clickable view only so unbind() can remove its
   * listener; all are set in the constructor and nulled in unbind().
   */
  private View hidePtzView;

  private View lookView;

  private View voiceLandView;

  private View speekLandView;

  private View videoLandView;

  private View ptzLandView;

  private View threeCtrlView;

  private View clarityLandView;

  private View captureLandView;

  private View backView;

  private View landBackView;

  private View settingView;

  private View playbackView;

  private View albumView;

  /**
   * target is final because every anonymous listener captures it to call its handler; source is
   * the root searched for each id.
   */
  public ZasdPlayerVideoActivity_ViewBinding(final ZasdPlayerVideoActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the field text if the id is
    // missing, and also fails if the view is not of the given class, so the screen fails at bind
    // time rather than leaving a null field.
    target.zasdPlayerContainer = Utils.findRequiredViewAsType(source, R.id.zvc_content, "field 'zasdPlayerContainer'", ZasdVideoContainer.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content2, "field 'vpContent'", ViewPager2.class);
    target.ivImag1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImag1'", ImageView.class);
    target.ivImag2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImag2'", ImageView.class);
    // view_rocket has two roles: it becomes the activity's viewRocket field, and its click calls
    // hidePtz(), so the same View object sits in both target.viewRocket and hidePtzView.
    view = Utils.findRequiredView(source, R.id.view_rocket, "field 'viewRocket' and method 'hidePtz'");
    target.viewRocket = view;
    hidePtzView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its pending
    // re-enable, so a fast double tap calls the handler once; the gate is shared by all such
    // listeners, so two buttons tapped in one frame fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.hidePtz();
      }
    });
    target.rcvControl = Utils.findRequiredViewAsType(source, R.id.rcv_controller, "field 'rcvControl'", RockerControllerView.class);
    target.zasdPtzView = Utils.findRequiredViewAsType(source, R.id.ccv_content, "field 'zasdPtzView'", ZasdPtzView.class);
    target.zasdPtzViewLand = Utils.findRequiredViewAsType(source, R.id.ccv_content_land, "field 'zasdPtzViewLand'", ZasdPtzView.class);
    view = Utils.findRequiredView(source, R.id.view_capture_tip, "field 'viewCapture' and method 'look'");
    target.viewCapture = view;
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.look();
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_player_video, "field 'ivVideo'", ImageView.class);
    target.customAngleImageView = Utils.findRequiredViewAsType(source, R.id.iv_capture_pic, "field 'customAngleImageView'", CustomAngleImageView.class);
    target.viewPager = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_player_bottom, "field 'viewBottom'");
    target.tvLandTitle = Utils.findRequiredViewAsType(source, R.id.ico_land_title, "field 'tvLandTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_horizontal_voice, "field 'ivVoiceLand' and method 'clickVoiceLand'");
    // castView checks the already found view against ImageView and throws if it is another class;
    // voiceLandView keeps the untyped reference for unbind().
    target.ivVoiceLand = Utils.castView(view, R.id.iv_horizontal_voice, "field 'ivVoiceLand'", ImageView.class);
    voiceLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickVoiceLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_horizontal_speek, "field 'ivSpeekLand' and method 'speekLand'");
    target.ivSpeekLand = Utils.castView(view, R.id.iv_horizontal_speek, "field 'ivSpeekLand'", ImageView.class);
    speekLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.speekLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_horizontal_video, "field 'ivVideoLand' and method 'videLand'");
    target.ivVideoLand = Utils.castView(view, R.id.iv_horizontal_video, "field 'ivVideoLand'", ImageView.class);
    videoLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.videLand();
      }
    });
    target.tvClarityLand = Utils.findRequiredViewAsType(source, R.id.tv_clarity_land, "field 'tvClarityLand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_horizontal_ptz, "field 'ivPtzLand' and method 'ptzLand'");
    target.ivPtzLand = Utils.castView(view, R.id.iv_horizontal_ptz, "field 'ivPtzLand'", ImageView.class);
    ptzLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.ptzLand();
      }
    });
    target.ivThreeGesture = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_3d_land, "field 'ivThreeGesture'", ImageView.class);
    target.tvWakeup = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvWakeup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_horizontal_3d_land, "field 'flThreeCtrl' and method 'threeClick'");
    target.flThreeCtrl = Utils.castView(view, R.id.fl_horizontal_3d_land, "field 'flThreeCtrl'", FrameLayout.class);
    threeCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.threeClick();
      }
    });
    // fl_horizontal_clarity is bound for its click only; no activity field is assigned from it,
    // and clarity text goes through tvClarityLand.
    view = Utils.findRequiredView(source, R.id.fl_horizontal_clarity, "method 'changeClrityLand'");
    clarityLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.changeClrityLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_horizontal_capture, "method 'captureLand'");
    captureLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.captureLand();
      }
    });
    // Both ll_back and ico_land_back route to onBack. Unlike the other handlers, onBack receives
    // the clicked view v, so it gets whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ico_land_back, "method 'onBack'");
    landBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settig, "method 'gotoSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.gotoSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_playback, "method 'gotoPlayback'");
    playbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.gotoPlayback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'gotoALbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.gotoALbum();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity's fields stay: it declares them lateinit (never null) and late callbacks,
    // such as a snapshot that lands after onDestroy, still read them.
    if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity first marks the binding as spent. A second unbind() then stops at the
    // check above with a clear message, instead of a NullPointerException on the view fields
    // nulled below.
    this.activity = null;

    // Removing each listener means the view no longer holds the anonymous listener, or through it
    // the captured activity; nulling the field then drops this object's own reference.
    hidePtzView.setOnClickListener(null);
    hidePtzView = null;
    lookView.setOnClickListener(null);
    lookView = null;
    voiceLandView.setOnClickListener(null);
    voiceLandView = null;
    speekLandView.setOnClickListener(null);
    speekLandView = null;
    videoLandView.setOnClickListener(null);
    videoLandView = null;
    ptzLandView.setOnClickListener(null);
    ptzLandView = null;
    threeCtrlView.setOnClickListener(null);
    threeCtrlView = null;
    clarityLandView.setOnClickListener(null);
    clarityLandView = null;
    captureLandView.setOnClickListener(null);
    captureLandView = null;
    backView.setOnClickListener(null);
    backView = null;
    landBackView.setOnClickListener(null);
    landBackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    playbackView.setOnClickListener(null);
    playbackView = null;
    albumView.setOnClickListener(null);
    albumView = null;

    // The base unbind() runs last, after this subclass has released its own views.
    super.unbind();
  }
}
