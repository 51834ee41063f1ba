/*
 * Gives typed access to the views of the dialog_calendar layout, a ScrollView root holding a
 * ViewPager, text and image views, and two layout groups. inflate builds the tree and hands it to
 * bind. bind looks up each required child in turn and builds the binding only once all are found.
 * The first one not found aborts with an exception naming its resource, so a binding never holds a
 * missing view.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evlevio.smarthome.viewer.R;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Not looked up by id: bind takes it from the root itself.
   */
  @NonNull
  public final ScrollView aboutLayout;

  @NonNull
  public final ViewPager calendarPager;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final RelativeLayout okCancelButtonsLayout;

  @NonNull
  public final AppCompatTextView pcMonthYearTextview;

  @NonNull
  public final AppCompatTextView pcSelectDayMonthTextview;

  @NonNull
  public final LinearLayoutCompat pcSelectRootLl;

  @NonNull
  public final LinearLayoutCompat pcSelectTitleLl;

  @NonNull
  public final AppCompatTextView pcSelectYearTextview;

  @NonNull
  public final RelativeLayout pcTitleView;

  @NonNull
  public final AppCompatImageView prev;

  /**
   * Stores views that are already resolved; it is private, so instances come only from bind, which
   * passes each looked-up view only after a null check.
   */
  private DialogCalendarBinding(@NonNull ScrollView rootView, @NonNull ScrollView aboutLayout,
      @NonNull ViewPager calendarPager, @NonNull TextView cancelButton,
      @NonNull TextView doneButton, @NonNull AppCompatImageView next,
      @NonNull RelativeLayout okCancelButtonsLayout,
      @NonNull AppCompatTextView pcMonthYearTextview,
      @NonNull AppCompatTextView pcSelectDayMonthTextview, @NonNull LinearLayoutCompat pcSelectRootLl,
      @NonNull LinearLayoutCompat pcSelectTitleLl, @NonNull AppCompatTextView pcSelectYearTextview,
      @NonNull RelativeLayout pcTitleView, @NonNull AppCompatImageView prev) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.calendarPager = calendarPager;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.next = next;
    this.okCancelButtonsLayout = okCancelButtonsLayout;
    this.pcMonthYearTextview = pcMonthYearTextview;
    this.pcSelectDayMonthTextview = pcSelectDayMonthTextview;
    this.pcSelectRootLl = pcSelectRootLl;
    this.pcSelectTitleLl = pcSelectTitleLl;
    this.pcSelectYearTextview = pcSelectYearTextview;
    this.pcTitleView = pcTitleView;
    this.prev = prev;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView type directly, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only informs layout params, and the addView below
    // attaches when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it wanted,
    // skipping the constructor and falling through to the throw below.
    missingId: {
      // Casting the root is also where a root other than a ScrollView throws ClassCastException,
      // before any lookup.
      ScrollView aboutLayout = (ScrollView) rootView;

      // Lookups run in field order; for example, if cancel_button is absent, calendar_pager is
      // found first, then id is left at R.id.cancel_button and the break fires.
      id = R.id.calendar_pager;
      ViewPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.ok_cancel_buttons_layout;
      RelativeLayout okCancelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (okCancelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.pc_month_year_textview;
      AppCompatTextView pcMonthYearTextview = ViewBindings.findChildViewById(rootView, id);
      if (pcMonthYearTextview == null) {
        break missingId;
      }

      id = R.id.pc_select_day_month_textview;
      AppCompatTextView pcSelectDayMonthTextview = ViewBindings.findChildViewById(rootView, id);
      if (pcSelectDayMonthTextview == null) {
        break missingId;
      }

      id = R.id.pc_select_root_ll;
      LinearLayoutCompat pcSelectRootLl = ViewBindings.findChildViewById(rootView, id);
      if (pcSelectRootLl == null) {
        break missingId;
      }

      id = R.id.pc_select_title_ll;
      LinearLayoutCompat pcSelectTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (pcSelectTitleLl == null) {
        break missingId;
      }

      id = R.id.pc_select_year_textview;
      AppCompatTextView pcSelectYearTextview = ViewBindings.findChildViewById(rootView, id);
      if (pcSelectYearTextview == null) {
        break missingId;
      }

      id = R.id.pc_title_view;
      RelativeLayout pcTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pcTitleView == null) {
        break missingId;
      }

      // prev is the last of twelve lookups; passing it means every required child exists.
      id = R.id.prev;
      AppCompatImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // The root and aboutLayout are passed as the same ScrollView.
      return new DialogCalendarBinding((ScrollView) rootView, aboutLayout, calendarPager,
          cancelButton, doneButton, next, okCancelButtonsLayout, pcMonthYearTextview,
          pcSelectDayMonthTextview, pcSelectRootLl, pcSelectTitleLl, pcSelectYearTextview,
          pcTitleView, prev);
    }
    // getResourceName yields the full package:type/entry name for the failed id, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
