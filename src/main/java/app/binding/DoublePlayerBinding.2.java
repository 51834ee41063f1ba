package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.view.NoScrollViewPager;
import com.lanviza.ishome.view.ProgressImageView;
import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout that mixes plain views with nested bindings for included sub-layouts. All
 * 24 references are required.
 */
public final class DoublePlayerBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final LinearLayout cusorLayout;

  public final HorizontalControlsBinding horizontalCtrl;

  public final PtzContentLandBinding horizontalRockerPanel;

  public final SpeakSingleLandBinding horizontalSpeek;

  public final LandscapeControlBinding horizontalTitlebar;

  public final ImageView iv4gStatus;

  public final ProgressImageView ivBatterNew;

  public final ImageView ivCover;

  public final ImageView ivLightStatus;

  public final ImageView ivPowerOn;

  public final ContentTimeBinding llContentTime;

  public final RechargeBinding llRecharge;

  public final VideoTimeBinding3 llVideoTime;

  public final RelativeLayout reContentTip;

  public final RelativeLayout rePowerContent;

  public final RelativeLayout rootContainer;

  public final TextView tvFlow;

  public final LoadingStatusBinding vfContent;

  public final RelativeLayout videoLayout;

  public final ScaleBinding viewCameraScale;

  public final CameraTitleGunBinding viewCameraSwitch;

  public final CaptureTipBinding viewCaptureTip;

  public final TipLandBinding viewTipLand;

  public final NoScrollViewPager vpContent;

  /**
   * Only bind calls this constructor, and it passes a non-null value for every argument.
   */
  private DoublePlayerBinding(RelativeLayout rootView, LinearLayout cusorLayout,
      HorizontalControlsBinding horizontalCtrl, PtzContentLandBinding horizontalRockerPanel,
      SpeakSingleLandBinding horizontalSpeek, LandscapeControlBinding horizontalTitlebar,
      ImageView iv4gStatus, ProgressImageView ivBatterNew, ImageView ivCover,
      ImageView ivLightStatus, ImageView ivPowerOn, ContentTimeBinding llContentTime,
      RechargeBinding llRecharge, VideoTimeBinding3 llVideoTime, RelativeLayout reContentTip,
      RelativeLayout rePowerContent, RelativeLayout rootContainer, TextView tvFlow,
      LoadingStatusBinding vfContent, RelativeLayout videoLayout, ScaleBinding viewCameraScale,
      CameraTitleGunBinding viewCameraSwitch, CaptureTipBinding viewCaptureTip,
      TipLandBinding viewTipLand, NoScrollViewPager vpContent) {
    // All fields are final and the instance never swaps views, so a re-inflated layout needs a
    // fresh bind call.
    this.rootView = rootView;
    this.cusorLayout = cusorLayout;
    this.horizontalCtrl = horizontalCtrl;
    this.horizontalRockerPanel = horizontalRockerPanel;
    this.horizontalSpeek = horizontalSpeek;
    this.horizontalTitlebar = horizontalTitlebar;
    this.iv4gStatus = iv4gStatus;
    this.ivBatterNew = ivBatterNew;
    this.ivCover = ivCover;
    this.ivLightStatus = ivLightStatus;
    this.ivPowerOn = ivPowerOn;
    this.llContentTime = llContentTime;
    this.llRecharge = llRecharge;
    this.llVideoTime = llVideoTime;
    this.reContentTip = reContentTip;
    this.rePowerContent = rePowerContent;
    this.rootContainer = rootContainer;
    this.tvFlow = tvFlow;
    this.vfContent = vfContent;
    this.videoLayout = videoLayout;
    this.viewCameraScale = viewCameraScale;
    this.viewCameraSwitch = viewCameraSwitch;
    this.viewCaptureTip = viewCaptureTip;
    this.viewTipLand = viewTipLand;
    this.vpContent = vpContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in declaration order and the first null aborts with its name. Each nested
   * binding is created as soon as its container is found. A view missing inside an include
   * therefore throws from that nested bind, naming its inner id, before later ids here are
   * checked.
   */
  public static DoublePlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cusor_layout;
      LinearLayout cusorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cusorLayout == null) {
        break missingId;
      }

      id = ViewIds.horizontal_ctrl;
      // Included layouts are fetched as a plain View and wrapped by their own binding class. The
      // field stores that binding object, not this View.
      View horizontalCtrl = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCtrl == null) {
        break missingId;
      }
      HorizontalControlsBinding binding_horizontalCtrl = HorizontalControlsBinding.bind(horizontalCtrl);

      id = ViewIds.horizontal_rocker_panel;
      View horizontalRockerPanel = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRockerPanel == null) {
        break missingId;
      }
      PtzContentLandBinding binding_horizontalRockerPanel = PtzContentLandBinding.bind(horizontalRockerPanel);

      id = ViewIds.horizontal_speek;
      View horizontalSpeek = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSpeek == null) {
        break missingId;
      }
      SpeakSingleLandBinding binding_horizontalSpeek = SpeakSingleLandBinding.bind(horizontalSpeek);

      id = ViewIds.horizontal_titlebar;
      View horizontalTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitlebar == null) {
        break missingId;
      }
      LandscapeControlBinding binding_horizontalTitlebar = LandscapeControlBinding.bind(horizontalTitlebar);

      id = ViewIds.iv_4g_status;
      ImageView iv4gStatus = ViewBindings.findChildViewById(rootView, id);
      if (iv4gStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_batter_new;
      ProgressImageView ivBatterNew = ViewBindings.findChildViewById(rootView, id);
      if (ivBatterNew == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_light_statu;
      ImageView ivLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_power_on;
      ImageView ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      id = ViewIds.ll_content_time;
      View llContentTime = ViewBindings.findChildViewById(rootView, id);
      if (llContentTime == null) {
        break missingId;
      }
      // ContentTimeBinding.bind casts this view to RelativeLayout. If the root at ll_content_time
      // is anything else, a ClassCastException escapes from here.
      ContentTimeBinding binding_llContentTime = ContentTimeBinding.bind(llContentTime);

      id = ViewIds.ll_recharge;
      View llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }
      RechargeBinding binding_llRecharge = RechargeBinding.bind(llRecharge);

      id = ViewIds.ll_video_time;
      View llVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTime == null) {
        break missingId;
      }
      VideoTimeBinding3 binding_llVideoTime = VideoTimeBinding3.bind(llVideoTime);

      id = ViewIds.re_content_tip;
      RelativeLayout reContentTip = ViewBindings.findChildViewById(rootView, id);
      if (reContentTip == null) {
        break missingId;
      }

      id = ViewIds.re_power_content;
      RelativeLayout rePowerContent = ViewBindings.findChildViewById(rootView, id);
      if (rePowerContent == null) {
        break missingId;
      }

      id = ViewIds.root_container;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = ViewIds.vf_content;
      View vfContent = ViewBindings.findChildViewById(rootView, id);
      if (vfContent == null) {
        break missingId;
      }
      LoadingStatusBinding binding_vfContent = LoadingStatusBinding.bind(vfContent);

      id = ViewIds.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = ViewIds.view_camera_scale;
      View viewCameraScale = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraScale == null) {
        break missingId;
      }
      ScaleBinding binding_viewCameraScale = ScaleBinding.bind(viewCameraScale);

      id = ViewIds.view_camera_switch;
      View viewCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraSwitch == null) {
        break missingId;
      }
      CameraTitleGunBinding binding_viewCameraSwitch = CameraTitleGunBinding.bind(viewCameraSwitch);

      id = ViewIds.view_capture_tip;
      View viewCaptureTip = ViewBindings.findChildViewById(rootView, id);
      if (viewCaptureTip == null) {
        break missingId;
      }
      CaptureTipBinding binding_viewCaptureTip = CaptureTipBinding.bind(viewCaptureTip);

      id = ViewIds.view_tip_land;
      View viewTipLand = ViewBindings.findChildViewById(rootView, id);
      if (viewTipLand == null) {
        break missingId;
      }
      TipLandBinding binding_viewTipLand = TipLandBinding.bind(viewTipLand);

      id = ViewIds.vp_content;
      NoScrollViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root cast happens only after every lookup and nested bind succeeds. A root that is not
      // a RelativeLayout throws ClassCastException instead of the missing-id message.
      return new DoublePlayerBinding((RelativeLayout) rootView, cusorLayout,
          binding_horizontalCtrl, binding_horizontalRockerPanel, binding_horizontalSpeek,
          binding_horizontalTitlebar, iv4gStatus, ivBatterNew, ivCover, ivLightStatus, ivPowerOn,
          binding_llContentTime, binding_llRecharge, binding_llVideoTime, reContentTip,
          rePowerContent, rootContainer, tvFlow, binding_vfContent, videoLayout,
          binding_viewCameraScale, binding_viewCameraSwitch, binding_viewCaptureTip,
          binding_viewTipLand, vpContent);
    }
    // id still holds the one whose lookup returned null, because every assignment comes before its
    // own check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DoublePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, and addView attaches it
    // afterwards. Passing true with a null parent fails before binding.
    View root = inflater.inflate(LayoutRes.double_zasd_player_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
