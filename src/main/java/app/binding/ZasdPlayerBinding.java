/*
 * Holds typed references for the zasd_player_v layout: a RelativeLayout root, twelve plain child
 * views and fifteen nested bindings for included sub-layouts. inflate inflates the layout and
 * hands its root to bind, which can also wrap an existing tree. bind walks 27 ids in a fixed
 * order; an included sub-layout is first found as a plain View and then wrapped by its own
 * binding's bind before the walk moves on. The holder is constructed only after every lookup and
 * nested bind has succeeded, so all fields are non-null in any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NoScrollViewPager;
import com.lanviza.ishome.view.ProgressImageView;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class ZasdPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cursorLayout is found under the id cusor_layout, spelled as it stands in bind.
   */
  @NonNull
  public final LinearLayout cursorLayout;

  /**
   * horizontalCtrl and the other binding-typed fields are holders for included sub-layouts, so
   * their child views are reached through them, not through this class.
   */
  @NonNull
  public final HorizontalControlsBinding horizontalCtrl;

  @NonNull
  public final PtzContentLandBinding horizontalRockerPanel;

  @NonNull
  public final SpeakSingleLandBinding horizontalSpeek;

  @NonNull
  public final LandscapeControlBinding2 horizontalTitlebar;

  /**
   * status4g, coverImage, lightStatus and powerOn all share the ImageView type and come from
   * iv_4g_status, iv_cover, iv_light_statu and iv_power_on.
   */
  @NonNull
  public final ImageView status4g;

  /**
   * batteryProgress is found under iv_batter_new and must be a ProgressImageView.
   */
  @NonNull
  public final ProgressImageView batteryProgress;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView lightStatus;

  @NonNull
  public final ImageView powerOn;

  @NonNull
  public final StudyGuideBinding layoutSkip;

  @NonNull
  public final SdTemplateBinding layoutTemplate;

  @NonNull
  public final LandSdTemplateBinding layoutTemplateLand;

  @NonNull
  public final ContentTimeBinding contentTime;

  @NonNull
  public final RechargeBinding recharge;

  @NonNull
  public final VideoTimeBinding3 videoTime;

  /**
   * contentTip, powerContent, rootContainer and videoLayout are all RelativeLayouts, from
   * re_content_tip, re_power_content, root_container and video_layout.
   */
  @NonNull
  public final RelativeLayout contentTip;

  @NonNull
  public final RelativeLayout powerContent;

  /**
   * rootContainer is a child with the id root_container, not the root: getRoot() returns rootView,
   * which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView flow;

  /**
   * content is the binding for the include found under vf_content.
   */
  @NonNull
  public final ContentBinding content;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ScaleBinding cameraScale;

  @NonNull
  public final CameraTitleGunBinding cameraSwitch;

  /**
   * captureTip wraps the view found under view_capture_tip, so captureTip.getRoot() is that
   * RelativeLayout and its two images hang off captureTip.
   */
  @NonNull
  public final CaptureTipBinding captureTip;

  /**
   * tipLand wraps the LinearLayout under view_tip_land, whose close, look and share views are
   * reached through tipLand.
   */
  @NonNull
  public final TipLandBinding tipLand;

  /**
   * viewPager comes from vp_content and is the last view bind looks up.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Only bind calls this constructor, and only after all 27 lookups succeed, which keeps every
   * final field non-null.
   */
  private ZasdPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cursorLayout, @NonNull HorizontalControlsBinding horizontalCtrl,
      @NonNull PtzContentLandBinding horizontalRockerPanel,
      @NonNull SpeakSingleLandBinding horizontalSpeek,
      @NonNull LandscapeControlBinding2 horizontalTitlebar, @NonNull ImageView status4g,
      @NonNull ProgressImageView batteryProgress, @NonNull ImageView coverImage,
      @NonNull ImageView lightStatus, @NonNull ImageView powerOn,
      @NonNull StudyGuideBinding layoutSkip, @NonNull SdTemplateBinding layoutTemplate,
      @NonNull LandSdTemplateBinding layoutTemplateLand, @NonNull ContentTimeBinding contentTime,
      @NonNull RechargeBinding recharge, @NonNull VideoTimeBinding3 videoTime,
      @NonNull RelativeLayout contentTip, @NonNull RelativeLayout powerContent,
      @NonNull RelativeLayout rootContainer, @NonNull TextView flow,
      @NonNull ContentBinding content, @NonNull RelativeLayout videoLayout,
      @NonNull ScaleBinding cameraScale, @NonNull CameraTitleGunBinding cameraSwitch,
      @NonNull CaptureTipBinding captureTip, @NonNull TipLandBinding tipLand,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.cursorLayout = cursorLayout;
    this.horizontalCtrl = horizontalCtrl;
    this.horizontalRockerPanel = horizontalRockerPanel;
    this.horizontalSpeek = horizontalSpeek;
    this.horizontalTitlebar = horizontalTitlebar;
    this.status4g = status4g;
    this.batteryProgress = batteryProgress;
    this.coverImage = coverImage;
    this.lightStatus = lightStatus;
    this.powerOn = powerOn;
    this.layoutSkip = layoutSkip;
    this.layoutTemplate = layoutTemplate;
    this.layoutTemplateLand = layoutTemplateLand;
    this.contentTime = contentTime;
    this.recharge = recharge;
    this.videoTime = videoTime;
    this.contentTip = contentTip;
    this.powerContent = powerContent;
    this.rootContainer = rootContainer;
    this.flow = flow;
    this.content = content;
    this.videoLayout = videoLayout;
    this.cameraScale = cameraScale;
    this.cameraSwitch = cameraSwitch;
    this.captureTip = captureTip;
    this.tipLand = tipLand;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZasdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's RelativeLayout root, which bind
    // casts; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(LayoutRes.zasd_player_v, parent, false);
    // parent must be non-null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZasdPlayerBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // id is updated before each search, so any break leaves it naming the first missing child;
    // nested binds run only for includes reached before that point.
    missingId: {
      id = ViewIds.cusor_layout;
      LinearLayout cursorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cursorLayout == null) {
        break missingId;
      }

      id = ViewIds.horizontal_ctrl;
      // The include is fetched as a plain View and bound separately, so a missing include is
      // reported by its own id before any of its inner views are searched.
      View horizontalCtrl = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCtrl == null) {
        break missingId;
      }
      // This call is not inside a try block, so any exception it throws leaves bind directly and
      // skips the message built at the end.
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
      LandscapeControlBinding2 binding_horizontalTitlebar = LandscapeControlBinding2.bind(horizontalTitlebar);

      id = ViewIds.iv_4g_status;
      ImageView status4g = ViewBindings.findChildViewById(rootView, id);
      if (status4g == null) {
        break missingId;
      }

      id = ViewIds.iv_batter_new;
      ProgressImageView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.iv_light_statu;
      ImageView lightStatus = ViewBindings.findChildViewById(rootView, id);
      if (lightStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_power_on;
      ImageView powerOn = ViewBindings.findChildViewById(rootView, id);
      if (powerOn == null) {
        break missingId;
      }

      id = ViewIds.layout_skip;
      View layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }
      // layoutSkip is the include found under layout_skip, wrapped here by StudyGuideBinding.
      StudyGuideBinding binding_layoutSkip = StudyGuideBinding.bind(layoutSkip);

      id = ViewIds.layout_template;
      View layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }
      SdTemplateBinding binding_layoutTemplate = SdTemplateBinding.bind(layoutTemplate);

      id = ViewIds.layout_template_land;
      View layoutTemplateLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateLand == null) {
        break missingId;
      }
      // layout_template and layout_template_land are separate includes, bound by SdTemplateBinding
      // and LandSdTemplateBinding respectively.
      LandSdTemplateBinding binding_layoutTemplateLand = LandSdTemplateBinding.bind(layoutTemplateLand);

      id = ViewIds.ll_content_time;
      View contentTime = ViewBindings.findChildViewById(rootView, id);
      if (contentTime == null) {
        break missingId;
      }
      // The three ll_ includes, ll_content_time, ll_recharge and ll_video_time, are each wrapped
      // by their own binding in this order.
      ContentTimeBinding binding_contentTime = ContentTimeBinding.bind(contentTime);

      id = ViewIds.ll_recharge;
      View recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }
      RechargeBinding binding_recharge = RechargeBinding.bind(recharge);

      id = ViewIds.ll_video_time;
      View videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }
      VideoTimeBinding3 binding_videoTime = VideoTimeBinding3.bind(videoTime);

      id = ViewIds.re_content_tip;
      RelativeLayout contentTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTip == null) {
        break missingId;
      }

      id = ViewIds.re_power_content;
      RelativeLayout powerContent = ViewBindings.findChildViewById(rootView, id);
      if (powerContent == null) {
        break missingId;
      }

      id = ViewIds.root_container;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_flow;
      TextView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ViewIds.vf_content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentBinding binding_content = ContentBinding.bind(content);

      id = ViewIds.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = ViewIds.view_camera_scale;
      View cameraScale = ViewBindings.findChildViewById(rootView, id);
      if (cameraScale == null) {
        break missingId;
      }
      ScaleBinding binding_cameraScale = ScaleBinding.bind(cameraScale);

      id = ViewIds.view_camera_switch;
      View cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }
      CameraTitleGunBinding binding_cameraSwitch = CameraTitleGunBinding.bind(cameraSwitch);

      id = ViewIds.view_capture_tip;
      View captureTip = ViewBindings.findChildViewById(rootView, id);
      if (captureTip == null) {
        break missingId;
      }
      // CaptureTipBinding.bind casts the view to RelativeLayout and throws with its own message if
      // iv_capture_pic or iv_player_video is missing inside it.
      CaptureTipBinding binding_captureTip = CaptureTipBinding.bind(captureTip);

      id = ViewIds.view_tip_land;
      View tipLand = ViewBindings.findChildViewById(rootView, id);
      if (tipLand == null) {
        break missingId;
      }
      // TipLandBinding.bind expects a LinearLayout holding tv_close_land, tv_look_land and
      // tv_shared_land.
      TipLandBinding binding_tipLand = TipLandBinding.bind(tipLand);

      id = ViewIds.vp_content;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly; several parameters share a type,
      // such as the four ImageViews and the four RelativeLayouts, so swapping two of them still
      // compiles but points a field at the wrong view.
      return new ZasdPlayerBinding((RelativeLayout) rootView, cursorLayout, binding_horizontalCtrl,
          binding_horizontalRockerPanel, binding_horizontalSpeek, binding_horizontalTitlebar,
          status4g, batteryProgress, coverImage, lightStatus, powerOn, binding_layoutSkip,
          binding_layoutTemplate, binding_layoutTemplateLand, binding_contentTime, binding_recharge,
          binding_videoTime, contentTip, powerContent, rootContainer, flow, binding_content,
          videoLayout, binding_cameraScale, binding_cameraSwitch, binding_captureTip,
          binding_tipLand, viewPager);
    }
    // Reached only through a break; for example, if tv_flow is missing the first nineteen lookups
    // and their nested binds succeed, id is left at tv_flow, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
