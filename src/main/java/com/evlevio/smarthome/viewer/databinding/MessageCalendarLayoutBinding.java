/*
 * Binds message_calendar_layout, a LinearLayout holding two arrow ImageButtons, a close image,
 * month and year labels, a separator label and a com.haibin.calendarview CalendarView. Callers
 * inflate a new view or bind an existing one, and bind fetches the seven children in order. It
 * builds the holder only when all exist. The first absent child stops binding with a
 * NullPointerException naming its resource, and later children are not looked up. Listeners and
 * calendar setup are left to the caller.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.R;
import com.haibin.calendarview.CalendarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton arrowLeftBtn;

  @NonNull
  public final ImageButton arrowRightBtn;

  /**
   * This field is typed as ImageView, not ImageButton, so bind looks it up and casts it as a plain
   * ImageView.
   */
  @NonNull
  public final ImageView calendarCloseBtn;

  @NonNull
  public final TextView calendarMonthText;

  /**
   * This is com.haibin.calendarview.CalendarView, not android.widget.CalendarView, and the cast in
   * bind depends on the layout using the same class.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView calendarYearText;

  @NonNull
  public final TextView separatorTv;

  @NonNull
  public static MessageCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. addView below attaches the root when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.message_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the order left arrow, right arrow, close button, month, calendar, year,
    // separator. For example, if both calendar_view and separator_tv are missing, the message
    // names calendar_view.
    missingId: {
      id = R.id.arrow_left_btn;
      ImageButton arrowLeftBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftBtn == null) {
        break missingId;
      }

      id = R.id.arrow_right_btn;
      ImageButton arrowRightBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (arrowRightBtn == null) {
        break missingId;
      }

      id = R.id.calendar_close_btn;
      ImageView calendarCloseBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarCloseBtn == null) {
        break missingId;
      }

      id = R.id.calendar_month_text;
      TextView calendarMonthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthText == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendar_year_text;
      TextView calendarYearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarYearText == null) {
        break missingId;
      }

      id = R.id.separator_tv;
      TextView separatorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (separatorTv == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type throws ClassCastException.
      return new MessageCalendarLayoutBinding((LinearLayout) rootView, arrowLeftBtn, arrowRightBtn,
          calendarCloseBtn, calendarMonthText, calendarView, calendarYearText, separatorTv);
    }
    // id still holds the identifier of the failed lookup, so getResourceName reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MessageCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton arrowLeftBtn, @NonNull ImageButton arrowRightBtn,
      @NonNull ImageView calendarCloseBtn, @NonNull TextView calendarMonthText,
      @NonNull CalendarView calendarView, @NonNull TextView calendarYearText,
      @NonNull TextView separatorTv) {
    this.rootView = rootView;
    this.arrowLeftBtn = arrowLeftBtn;
    this.arrowRightBtn = arrowRightBtn;
    this.calendarCloseBtn = calendarCloseBtn;
    this.calendarMonthText = calendarMonthText;
    this.calendarView = calendarView;
    this.calendarYearText = calendarYearText;
    this.separatorTv = separatorTv;
  }
}
