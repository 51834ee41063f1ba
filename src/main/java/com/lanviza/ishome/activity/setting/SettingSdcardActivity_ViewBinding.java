/*
 * Fills the SD card screen's view fields from the given root view and routes two taps to the
 * activity's methods. The base binding runs first; after that, views are looked up in the order
 * written. A missing required id, or a view of the wrong class, stops the constructor with an
 * IllegalStateException whose message carries the quoted field or method description.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CustomAppCompateSeekBar;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingSdcardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding writes; set once in the constructor after the base binding
   * has run.
   */
  private SettingSdcardActivity target;

  private View viewGotoRecordType;

  private View viewGotoFormat;

  public SettingSdcardActivity_ViewBinding(final SettingSdcardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Plain findViewById, so viewEmpty and hasContent are null when the layout lacks these ids;
    // code in the activity that reads them has to allow for null.
    target.viewEmpty = source.findViewById(R.id.empty_layout);
    target.hasContent = source.findViewById(R.id.cl_content);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_has_use, "field 'tvUsed'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_left_use, "field 'tvFree'", TextView.class);
    // One lookup serves both the click handler and the ncilRecord field, so the stored field and
    // the tapped view are always the same object.
    view = Utils.findRequiredView(source, R.id.nil_qxd, "method 'gotoRecordType'");
    target.ncilRecord = Utils.castView(view, R.id.nil_qxd, "field 'ncilRecord'", NewConfigItemLayout.class);
    viewGotoRecordType = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap reaches gotoRecordType only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRecordType();
      }
    });
    // The seek bar is looked up only and gets no listener here; any change handling has to be set
    // up by the activity.
    target.cacsProgressBar = Utils.findRequiredViewAsType(source, R.id.acsb_content, "field 'cacsProgressBar'", CustomAppCompateSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_format, "method 'gotoFormat'");
    target.tvFormat = Utils.castView(view, R.id.tv_format, "field 'tvFormat'", TextView.class);
    viewGotoFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFormat();
      }
    });
  }
}
