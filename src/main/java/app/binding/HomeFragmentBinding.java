/*
 * Binds the fragment_home layout. Its RelativeLayout root holds header icons and texts, a refresh
 * layout, the video RecyclerView, a no-video layout and two included sections. bind makes twelve
 * child lookups in a fixed order and takes container from the root itself. The two included views
 * are each handed to a nested bind (AddScanBinding, SettingMainBinding), and the resulting
 * bindings are stored instead of the raw views. The first lookup that finds nothing ends binding
 * with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Holds the nested binding built from the ll_add_view include, not the view itself.
   */
  @NonNull
  public final AddScanBinding addView;

  /**
   * The same object as rootView, so container and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView contactIcon;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final RelativeLayout noVideoLayout;

  @NonNull
  public final TextView addDeviceText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the nested binding built from the view_system_notice include.
   */
  @NonNull
  public final SettingMainBinding systemNotice;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final RelativeLayout topPicLayout;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final RelativeLayout topTitleLayout;

  /**
   * Parameter order differs from the field order above, and several parameters share a type. A
   * swapped argument in the call from bind would still compile, so that call must follow this
   * order exactly.
   */
  private HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIcon,
      @NonNull ImageView contactIcon, @NonNull ImageView gridIcon, @NonNull TextView iconText,
      @NonNull AddScanBinding addView, @NonNull RelativeLayout noVideoLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout topTitleLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout topPicLayout,
      @NonNull TextView addDeviceText, @NonNull RecyclerView videoList,
      @NonNull SettingMainBinding systemNotice) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.contactIcon = contactIcon;
    this.gridIcon = gridIcon;
    this.iconText = iconText;
    this.addView = addView;
    this.noVideoLayout = noVideoLayout;
    this.container = container;
    this.topTitleLayout = topTitleLayout;
    this.refreshLayout = refreshLayout;
    this.topPicLayout = topPicLayout;
    this.addDeviceText = addDeviceText;
    this.videoList = videoList;
    this.systemNotice = systemNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.fragment_home, parent, false);
    // The root was inflated unattached so it, not parent, is returned. Here it is added by hand,
    // which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = ViewIds.iv_adddevice;
      // Each typed assignment from findChildViewById carries a cast. A view of the wrong type
      // under an id throws ClassCastException instead of breaking out to the missing-view
      // exception.
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_contact;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_grid;
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = ViewIds.ll_add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found. If it throws, no later child here
      // is searched, and that exception reaches the caller instead of the one below.
      AddScanBinding binding_addView = AddScanBinding.bind(addView);

      id = ViewIds.no_video_layout;
      RelativeLayout noVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoLayout == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup, since findChildViewById searches only below
      // rootView. A root of another type fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.rl_top_title;
      RelativeLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = ViewIds.srf_content;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.top_pic_relativelayout;
      RelativeLayout topPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPicLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_add_device;
      TextView addDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceText == null) {
        break missingId;
      }

      id = ViewIds.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = ViewIds.view_system_notice;
      View viewSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewSystemNotice == null) {
        break missingId;
      }
      SettingMainBinding binding_systemNotice = SettingMainBinding.bind(viewSystemNotice);

      // container is passed twice, as the root and as the container field, so both refer to the
      // same view.
      return new HomeFragmentBinding(container, addIcon, contactIcon, gridIcon, iconText,
          binding_addView, noVideoLayout, container, topTitleLayout, refreshLayout, topPicLayout,
          addDeviceText, videoList, binding_systemNotice);
    }
    // Reached only via a break. id names whichever lookup failed first, as the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
