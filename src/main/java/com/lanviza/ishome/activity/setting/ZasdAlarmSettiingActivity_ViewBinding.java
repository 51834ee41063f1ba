/*
 * Binds the alarm settings screen: several display-only config rows, three clickable rows that
 * call gotoSensitivity, gotoAlarmTime and dececatioAear, and an optional voice container. Required
 * lookups run first in order. The only lookup allowed to fail is ll_voice, which comes last and
 * leaves its field null instead of throwing.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZasdAlarmSettiingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZasdAlarmSettiingActivity target;

  /**
   * Each of the three View fields keeps one row that this binding gave a click listener.
   */
  private View viewGotoSensitivity;

  private View viewGotoAlarmTime;

  private View viewDececatioAear;

  public ZasdAlarmSettiingActivity_ViewBinding(final ZasdAlarmSettiingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The next four rows (move, human detection, follow, area) are required, but they get no click
    // listener from this binding.
    target.nilMoveDetection = Utils.findRequiredViewAsType(source, R.id.nil_move_detection, "field 'nilMoveDetection'", NewConfigItemLayout.class);
    target.nilHumanDecetion = Utils.findRequiredViewAsType(source, R.id.nil_humen_detection, "field 'nilHumanDecetion'", NewConfigItemLayout.class);
    target.nilHumanFollow = Utils.findRequiredViewAsType(source, R.id.nil_humen_follow, "field 'nilHumanFollow'", NewConfigItemLayout.class);
    target.nilArea = Utils.findRequiredViewAsType(source, R.id.nil_area, "field 'nilArea'", NewConfigItemLayout.class);
    // nil_lmd is the gotoSensitivity click target and is stored as nilLmd.
    view = Utils.findRequiredView(source, R.id.nil_lmd, "method 'gotoSensitivity'");
    target.nilLmd = Utils.castView(view, R.id.nil_lmd, "field 'nilLmd'", NewConfigItemLayout.class);
    viewGotoSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSensitivity();
      }
    });
    // nil_bjsd is the gotoAlarmTime click target and is stored as niBjsjd.
    view = Utils.findRequiredView(source, R.id.nil_bjsd, "method 'gotoAlarmTime'");
    target.niBjsjd = Utils.castView(view, R.id.nil_bjsd, "field 'niBjsjd'", NewConfigItemLayout.class);
    viewGotoAlarmTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAlarmTime();
      }
    });
    // The light and beer rows are display-only here, like the rows above.
    target.niLight = Utils.findRequiredViewAsType(source, R.id.nil_light, "field 'niLight'", NewConfigItemLayout.class);
    target.niBeer = Utils.findRequiredViewAsType(source, R.id.nil_humen_beer, "field 'niBeer'", NewConfigItemLayout.class);
    // The detection area has two separate rows: nil_detecationn_area is stored without a listener,
    // and nil_detecationn_area_set below carries the dececatioAear click.
    target.cilDetectionArea = Utils.findRequiredViewAsType(source, R.id.nil_detecationn_area, "field 'cilDetectionArea'", NewConfigItemLayout.class);
    view = Utils.findRequiredView(source, R.id.nil_detecationn_area_set, "method 'dececatioAear'");
    target.cilDetectionSet = Utils.castView(view, R.id.nil_detecationn_area_set, "field 'cilDetectionSet'", NewConfigItemLayout.class);
    viewDececatioAear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dececatioAear();
      }
    });
    // findViewById returns null when ll_voice is absent, so layouts without a voice section still
    // bind, and viewVoice must be null-checked before use.
    target.viewVoice = source.findViewById(R.id.ll_voice);
  }
}
