/*
 * Binds the multi-layer screen's views into the activity and sends button clicks to its methods.
 * Every field lookup here is optional, so a field stays null when its id is absent from the
 * inflated layout. Every click target is required, so a layout without one of those ids makes the
 * constructor throw. Each action has a portrait view and a landscape view that call the same
 * activity method: capture, video, speak and audio, plus a separate pair for entering and leaving
 * fullscreen.
 */
package com.lanviza.ishome.activity.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.MultiLayerView;
import com.lanviza.ishome.view.ZasdPtzView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZasdMultiLayerActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Keeps the activity that was passed to the constructor.
   */
  private ZasdMultiLayerActivity activity;

    /**
     * These fields hold the views that received click listeners.
     */
    private View captureView;
    private View captureLandView;
    private View fullScreenView;
    private View exitFullScreenView;
    private View videoView;
    private View videoLandView;
    private View speekView;
    private View speekLandView;
    private View audioView;
    private View audioLandView;

  public ZasdMultiLayerActivity_ViewBinding(ZasdMultiLayerActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // An optional lookup returns null rather than throwing when the id is missing, so activity
    // code must null-check rvContent and every field bound below.
    activity.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    activity.viewPage2 = Utils.findOptionalViewAsType(source, R.id.vp_content, "field 'viewPage2'", ViewPager2.class);
    activity.mlvContent = Utils.findOptionalViewAsType(source, R.id.mlv_content, "field 'mlvContent'", MultiLayerView.class);
    activity.ccvPtz = Utils.findOptionalViewAsType(source, R.id.ccv_content,"field 'ccvPtz'", ZasdPtzView.class);
    activity.viewBottom = Utils.findOptionalViewAsType(source, R.id.view_player_bottom, "field 'viewBottom'", LinearLayout.class);
    activity.viewButtomLann = Utils.findOptionalViewAsType(source,R.id.view_player_bottom_lannd,"field 'viewButtomLann'", LinearLayout.class);
    // ivVideo is the image with id iv_horizontal_video, while the clickable target is the separate
    // fl_horizontal_video frame further down, so the image has no listener of its own.
    activity.ivVideo = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_video,"field 'ivVideo'", ImageView.class);
    activity.ivVideoLand = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_video_land,"field 'ivVideoLand'", ImageView.class);
    activity.ivSpeek = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_speek,"field 'ivSpeek'", ImageView.class);
    activity.ivSpeekLand = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_speek_land,"field 'ivSpeekLand'", ImageView.class);
    activity.ivAudio = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_voice,"field 'ivAudio'", ImageView.class);
    activity.ivAudioLand = Utils.findOptionalViewAsType(source,R.id.iv_horizontal_voice_land,"field 'ivAudioLand'", ImageView.class);
    // Unlike the fields above, this lookup is required, so the layout must contain
    // fl_horizontal_capture or construction fails.
    captureView = Utils.findRequiredView(source,R.id.fl_horizontal_capture,"method 'captereImg'");
    captureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.captereImg();
      }
    });
      // This is the landscape twin of the capture button, and both call captereImg(), so a change
      // to that method affects both.
      captureLandView = Utils.findRequiredView(source,R.id.fl_horizontal_capture_land,"method 'captereImg'");
      captureLandView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.captereImg();
          }
      });

      // Fullscreen and exit-fullscreen are bound to different ids, one per orientation, and they
      // call opposite methods rather than a shared one.
      fullScreenView = Utils.findRequiredView(source,R.id.fl_horizontal_fullscreen,"method 'fullScreen'");
      fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.fullScreen();
          }
      });

      exitFullScreenView = Utils.findRequiredView(source,R.id.fl_horizontal_fullscreen_land,"method 'exitFullScreen'");
      exitFullScreenView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.exitFullScreen();
          }
      });

      // The video, speak and audio buttons each have a portrait and a landscape view that share
      // one handler: gotoVideo, gotoSpeek and gotoAudio.
      videoView = Utils.findRequiredView(source,R.id.fl_horizontal_video,"method 'gotoVideo'");
      videoView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoVideo();
          }
      });

      videoLandView = Utils.findRequiredView(source,R.id.fl_horizontal_video_land,"method 'gotoVideo'");
      videoLandView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoVideo();
          }
      });

      speekView = Utils.findRequiredView(source,R.id.fl_horizontal_voic_speek,"method 'gotoSpeek'");
      speekView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoSpeek();
          }
      });

      speekLandView = Utils.findRequiredView(source,R.id.fl_horizontal_voic_speek_land,"method 'gotoSpeek'");
      speekLandView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoSpeek();
          }
      });

      audioView = Utils.findRequiredView(source,R.id.fl_horizontal_voice,"method 'gotoAudio'");
      audioView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoAudio();
          }
      });

      audioLandView = Utils.findRequiredView(source,R.id.fl_horizontal_voice_land,"method 'gotoAudio'");
      audioLandView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.gotoAudio();
          }
      });
  }

}
