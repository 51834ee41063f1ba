/*
 * Wires MessageFramgment to its inflated layout: the constructor looks up each required view in
 * source, stores it in the fragment's fields, and attaches debounced click listeners that call
 * setDevice, setDetail, systemNotice and setMssageType. The four clicked views are also kept in
 * this binder's own fields so unbind can detach their listeners after clearing the fragment's
 * fields. Construction must come first, and unbind may run only once.
 */
package com.lanviza.ishome.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanviza.ishome.R;

public class MessageFramgment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MessageFramgment target;

  /**
   * Clickable views are held here as well as in the fragment so their listeners can still be
   * removed after the fragment's references are nulled.
   */
  private View reContentMsgView;

  private View llContentDetailView;

  private View systemNoticeView;

  private View messageTypeView;

  public MessageFramgment_ViewBinding(final MessageFramgment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content_month_day, "field 'rvContent'", RecyclerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException, using this description, if the id is missing
    // from source; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.re_deviceMsg, "field 'reContentMsg' and method 'setDevice'");
    target.reContentMsg = Utils.castView(view, R.id.re_deviceMsg, "field 'reContentMsg'", RelativeLayout.class);
    reContentMsgView = view;
    // Butter Knife debouncing listeners share one enabled flag, so a rapid second tap on this or
    // any other debounced view is dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_type, "field 'llContentDetail' and method 'setDetail'");
    target.llContentDetail = view;
    llContentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDetail();
      }
    });
    target.rvMsgDetail = Utils.findRequiredViewAsType(source, R.id.rv_msg_content, "field 'rvMsgDetail'", RecyclerView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMsg'", TextView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srf_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.rvAlarmContent = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'rvAlarmContent'", RecyclerView.class);
    // emptyView is bound as a plain View, with no type check.
    target.emptyView = Utils.findRequiredView(source, R.id.ll_emptymsg, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.view_system_notice, "field 'systemNotice' and method 'systemNotice'");
    target.systemNotice = view;
    systemNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.systemNotice();
      }
    });
    // This view sets no fragment field, so messageTypeView is the only reference to it and exists
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.re_message_type, "method 'setMssageType'");
    messageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMssageType();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFramgment target = this.target;
    // Because target is nulled before the fields are cleared, a repeat call fails at this check
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvMonth = null;
    target.reContentMsg = null;
    target.llContentDetail = null;
    target.rvMsgDetail = null;
    target.tvDevice = null;
    target.tvMsg = null;
    target.srlContent = null;
    target.rvAlarmContent = null;
    target.emptyView = null;
    target.systemNotice = null;

    // Listeners are removed so taps after unbind no longer call into the fragment.
    reContentMsgView.setOnClickListener(null);
    reContentMsgView = null;
    llContentDetailView.setOnClickListener(null);
    llContentDetailView = null;
    systemNoticeView.setOnClickListener(null);
    systemNoticeView = null;
    messageTypeView.setOnClickListener(null);
    messageTypeView = null;
  }
}
