/*
 * Binds the fragment_calendar view tree. The tree has a LinearLayout root, a ViewPager, previous
 * and next image views, a month-year text and a title RelativeLayout. inflate creates the tree and
 * calls bind. bind takes aboutLayout directly from the root and resolves the other five by ID,
 * throwing on the first one missing. aboutLayout and getRoot therefore return the same
 * LinearLayout.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evlevio.smarthome.viewer.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, not a child: bind assigns it from the root cast, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout aboutLayout;

  /**
   * Only the ViewPager widget is bound; its adapter and page handling are set elsewhere.
   */
  @NonNull
  public final ViewPager calendarPager;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatTextView pcMonthYearTextview;

  @NonNull
  public final RelativeLayout pcTitleView;

  @NonNull
  public final AppCompatImageView prev;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull ViewPager calendarPager,
      @NonNull AppCompatImageView next, @NonNull AppCompatTextView pcMonthYearTextview,
      @NonNull RelativeLayout pcTitleView, @NonNull AppCompatImageView prev) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.calendarPager = calendarPager;
    this.next = next;
    this.pcMonthYearTextview = pcMonthYearTextview;
    this.pcTitleView = pcTitleView;
    this.prev = prev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with default layout parameters, since no parent is given and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView that follows is the only attaching step, and
    // it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for aboutLayout, so this step can never break to the error path. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout aboutLayout = (LinearLayout) rootView;

      // From here, id is set before each lookup, in the order calendar_pager, next,
      // pc_month_year_textview, pc_title_view, prev. A break leaves id on the first view not
      // found.
      id = R.id.calendar_pager;
      ViewPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pc_month_year_textview;
      AppCompatTextView pcMonthYearTextview = ViewBindings.findChildViewById(rootView, id);
      if (pcMonthYearTextview == null) {
        break missingId;
      }

      id = R.id.pc_title_view;
      RelativeLayout pcTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pcTitleView == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as aboutLayout.
      return new FragmentCalendarBinding((LinearLayout) rootView, aboutLayout, calendarPager, next,
          pcMonthYearTextview, pcTitleView, prev);
    }
    // The message ends with the full resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
