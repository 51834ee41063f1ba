/*
 * Holds typed references for the activity_orderlist layout: a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind checks
 * the tab layout first and then the pager, and fails on the first one missing. Wiring the tabs to
 * the pager is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.R;

/**
 * 订单列表页面
 */
public final class OrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabIndicator;

  /**
   * The constructor takes the pager before the tab layout, which is the reverse of the lookup
   * order in bind. The two have different types, so a swap would not compile.
   */
  private OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null for parent with attach false, so addView is skipped and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the root's layout params, and addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.activity_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tl_indicator is checked first. If both views are missing, the message names tl_indicator
      // and vp_home_pager is never searched.
      id = R.id.tl_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both lookups have succeeded.
      return new OrderListBinding((ConstraintLayout) rootView, pager, tabIndicator);
    }
    // Only a break reaches here, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
