/*
 * Binds the message fragment layout, rooted at a LinearLayout, to typed fields, two of which are
 * bindings for included sub-layouts rather than plain views. inflate creates the tree from
 * LayoutRes.fragment_message and passes it to bind. bind resolves each child by id in order and
 * hands the two included layouts to MsgListBinding.bind and SettingMainBinding.bind. It builds the
 * instance once everything is present, and a null lookup throws a NullPointerException naming the
 * missing resource. There is no single-argument inflate, so callers always supply a parent and an
 * attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class MessageBinding implements ViewBinding {
  @NonNull 
  private final LinearLayout root;

  /**
   * Binding for the child view found under layout_popu_msg, created by MsgListBinding.bind from
   * that child rather than stored as a view reference.
   */
  @NonNull
  public final MsgListBinding popuMsg;

  @NonNull
  public final LinearLayout emptyMsgLayout;

  @NonNull
  public final RelativeLayout deviceMsgLayout;

  @NonNull
  public final RelativeLayout messageTypeLayout;

  /**
   * Same object as root, since bind fills it from the root view instead of a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView monthDayList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final SettingMainBinding systemNotice;

  private MessageBinding(@NonNull LinearLayout root, @NonNull MsgListBinding popuMsg,
      @NonNull LinearLayout emptyMsgLayout, @NonNull RelativeLayout deviceMsgLayout,
      @NonNull RelativeLayout messageTypeLayout, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView monthDayList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView deviceText, @NonNull TextView messageText, @NonNull TextView monthText,
      @NonNull TextView titleText, @NonNull RecyclerView videoList,
      @NonNull SettingMainBinding systemNotice) {
    this.root = root;
    this.popuMsg = popuMsg;
    this.emptyMsgLayout = emptyMsgLayout;
    this.deviceMsgLayout = deviceMsgLayout;
    this.messageTypeLayout = messageTypeLayout;
    this.rootLayout = rootLayout;
    this.monthDayList = monthDayList;
    this.refreshLayout = refreshLayout;
    this.deviceText = deviceText;
    this.messageText = messageText;
    this.monthText = monthText;
    this.titleText = titleText;
    this.videoList = videoList;
    this.systemNotice = systemNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is set before its lookup, so a break leaves it naming the first absent view; later
    // lookups, including the second included layout, are then skipped.
    missingId: {
      id = ViewIds.layout_popu_msg;
      View popuMsg = ViewBindings.findChildViewById(rootView, id);
      if (popuMsg == null) {
        break missingId;
      }
      // The included layout is bound right after its own lookup, so anything thrown by
      // MsgListBinding.bind propagates before the remaining views here are checked.
      MsgListBinding binding_popuMsg = MsgListBinding.bind(popuMsg);

      id = ViewIds.ll_emptymsg;
      LinearLayout emptyMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMsgLayout == null) {
        break missingId;
      }

      id = ViewIds.re_deviceMsg;
      RelativeLayout deviceMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceMsgLayout == null) {
        break missingId;
      }

      id = ViewIds.re_message_type;
      RelativeLayout messageTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is not changed and this step cannot
      // report a missing view; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = ViewIds.rv_content_month_day;
      RecyclerView monthDayList = ViewBindings.findChildViewById(rootView, id);
      if (monthDayList == null) {
        break missingId;
      }

      id = ViewIds.srf_content;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_device;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.tv_month;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = ViewIds.tx_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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
      // Wraps the child found under view_system_notice; like popuMsg, the field stores this nested
      // binding, not the raw view.
      SettingMainBinding binding_viewSystemNotice = SettingMainBinding.bind(viewSystemNotice);

      return new MessageBinding((LinearLayout) rootView, binding_popuMsg, emptyMsgLayout,
          deviceMsgLayout, messageTypeLayout, rootLayout, monthDayList, refreshLayout, deviceText,
          messageText, monthText, titleText, videoList, binding_viewSystemNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
