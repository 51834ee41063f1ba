/*
 * Attaches debounced click listeners on tv_cloud and tv_charge that call ServiceFragment's
 * gotoCloud and gotoCharge. No fragment fields are set, so the two views are kept here only so
 * unbind can remove their listeners. unbind may run once, after construction.
 */
package com.lanviza.ishome.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanviza.ishome.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View cloudView;

  private View chargeView;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_cloud is missing from source, so the layout must contain
    // both ids.
    view = Utils.findRequiredView(source, R.id.tv_cloud, "method 'gotoCloud'");
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'gotoCharge'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCharge();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;


    cloudView.setOnClickListener(null);
    cloudView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
