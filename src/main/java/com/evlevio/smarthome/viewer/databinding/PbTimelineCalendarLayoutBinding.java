/*
 * Wraps the pb_timeline_calendar_layout layout, a ConstraintLayout with a calendar header bar,
 * close button, month label, a CalendarView and left and right arrow buttons. All six children are
 * exposed as final fields. inflate inflates the layout and passes the root to bind, which fetches
 * the children in a fixed order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;
import com.haibin.calendarview.CalendarView;

public final class PbTimelineCalendarLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View calendarBar;

    public final ImageView calendarCloseBtn;

    public final TextView calendarMonthTv;

    /**
     * CalendarView here is the class from the com.haibin.calendarview library, so the layout must
     * declare that exact view type under this id.
     */
    public final CalendarView calendarView;

    public final ImageView leftArrowBtn;

    public final ImageView rightArrowBtn;

    public static PbTimelineCalendarLayoutBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's own layout_ attributes are not turned into
        // layout parameters until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PbTimelineCalendarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; the check on the next line does it, and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pb_timeline_calendar_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private PbTimelineCalendarLayoutBinding(ConstraintLayout rootView, View calendarBar, ImageView calendarCloseBtn, TextView calendarMonthTv, CalendarView calendarView, ImageView leftArrowBtn, ImageView rightArrowBtn) {
        this.rootView = rootView;
        this.calendarBar = calendarBar;
        this.calendarCloseBtn = calendarCloseBtn;
        this.calendarMonthTv = calendarMonthTv;
        this.calendarView = calendarView;
        this.leftArrowBtn = leftArrowBtn;
        this.rightArrowBtn = rightArrowBtn;
    }

    public static PbTimelineCalendarLayoutBinding bind(View rootView) {
        // i starts at the first id and is reassigned before each lookup so it always names the
        // view whose lookup is in progress.
        int i = R.id.calendarBar;
        View calendarBar = ViewBindings.findChildViewById(rootView, i);
        if (calendarBar != null) {
            i = R.id.calendarCloseBtn;
            ImageView calendarCloseBtn = ViewBindings.findChildViewById(rootView, i);
            if (calendarCloseBtn != null) {
                i = R.id.calendarMonthTv;
                TextView calendarMonthTv = ViewBindings.findChildViewById(rootView, i);
                if (calendarMonthTv != null) {
                    i = R.id.calendarView;
                    // A view found under this id that is not a CalendarView causes a
                    // ClassCastException on assignment, not the missing-view error.
                    CalendarView calendarView = ViewBindings.findChildViewById(rootView, i);
                    if (calendarView != null) {
                        i = R.id.leftArrowBtn;
                        ImageView leftArrowBtn = ViewBindings.findChildViewById(rootView, i);
                        if (leftArrowBtn != null) {
                            i = R.id.rightArrowBtn;
                            ImageView rightArrowBtn = ViewBindings.findChildViewById(rootView, i);
                            if (rightArrowBtn != null)
                                return new PbTimelineCalendarLayoutBinding((ConstraintLayout)rootView, calendarBar, calendarCloseBtn, calendarMonthTv, calendarView, leftArrowBtn, rightArrowBtn);
                        }
                    }
                }
            }
        }
        // For example, if calendarView is missing, calendarBar, calendarCloseBtn and
        // calendarMonthTv are found, i holds R.id.calendarView and the exception message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
