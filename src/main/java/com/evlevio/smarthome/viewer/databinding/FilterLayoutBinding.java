/*
 * Binds the filter_layout view tree. It holds three checkboxes, two constraint Groups, an image,
 * five texts and several plain views, plus a background ConstraintLayout. inflate builds the tree
 * and hands the root to bind. bind resolves twenty children by ID, one at a time, and returns a
 * holder only if every lookup succeeds. The first absent ID stops the process with a
 * NullPointerException naming it. Callers reach the widgets through the public final fields and
 * the root through getRoot.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID under the root, so it is a nested ConstraintLayout distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final CheckBox faceCheckbox;

  /**
   * A ConstraintLayout Group found by ID like any other child. It is stored alongside the
   * individual views it may reference, and both are reachable here.
   */
  @NonNull
  public final Group faceGroup;

  @NonNull
  public final View faceView;

  @NonNull
  public final View filterConfirmBtn;

  @NonNull
  public final CheckBox humanCheckbox;

  /**
   * Bound the same way as faceGroup. This class binds no Group for the motion entries.
   */
  @NonNull
  public final Group humanGroup;

  @NonNull
  public final View humanView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final CheckBox motionCheckbox;

  @NonNull
  public final View motionView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View titleView;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores all twenty-one references unchanged. The parameter order must match the argument order
   * in bind exactly, since many parameters share the View and TextView types and a swap would
   * still compile.
   */
  private FilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull CheckBox faceCheckbox,
      @NonNull Group faceGroup, @NonNull View faceView, @NonNull View filterConfirmBtn,
      @NonNull CheckBox humanCheckbox, @NonNull Group humanGroup, @NonNull View humanView,
      @NonNull ImageView imageView5, @NonNull CheckBox motionCheckbox, @NonNull View motionView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull View titleView,
      @NonNull View view, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.faceCheckbox = faceCheckbox;
    this.faceGroup = faceGroup;
    this.faceView = faceView;
    this.filterConfirmBtn = filterConfirmBtn;
    this.humanCheckbox = humanCheckbox;
    this.humanGroup = humanGroup;
    this.humanView = humanView;
    this.imageView5 = imageView5;
    this.motionCheckbox = motionCheckbox;
    this.motionView = motionView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.titleView = titleView;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToRoot as false unconditionally. parent only influences layout
    // parameters, and the explicit addView below is the only way the view gets attached.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups run in the fixed order of the assignments below, each setting id first. A
    // null from any of them breaks out with id naming that view, and every later lookup is
    // skipped. For example, if face_checkbox and face_group are present but face_view is absent,
    // the error names face_view and filter_confirm_btn is never searched.
    missingId: {
      id = R.id.background_view;
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.face_checkbox;
      CheckBox faceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (faceCheckbox == null) {
        break missingId;
      }

      id = R.id.face_group;
      // A Group has to be found under the root like any other child; a missing face_group fails
      // bind just as a missing widget would.
      Group faceGroup = ViewBindings.findChildViewById(rootView, id);
      if (faceGroup == null) {
        break missingId;
      }

      id = R.id.face_view;
      View faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = R.id.filter_confirm_btn;
      View filterConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterConfirmBtn == null) {
        break missingId;
      }

      id = R.id.human_checkbox;
      CheckBox humanCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (humanCheckbox == null) {
        break missingId;
      }

      id = R.id.human_group;
      Group humanGroup = ViewBindings.findChildViewById(rootView, id);
      if (humanGroup == null) {
        break missingId;
      }

      id = R.id.human_view;
      View humanView = ViewBindings.findChildViewById(rootView, id);
      if (humanView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.motion_checkbox;
      CheckBox motionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (motionCheckbox == null) {
        break missingId;
      }

      id = R.id.motion_view;
      View motionView = ViewBindings.findChildViewById(rootView, id);
      if (motionView == null) {
        break missingId;
      }

      // The four TextView lookups, textView to textView4, are separate required IDs. Each must
      // exist in the layout for bind to succeed.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The plain views view, view1 and view2 are the last checks, so they are reported only after
      // all earlier IDs have been found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type raises ClassCastException
      // here, after all twenty lookups have succeeded.
      return new FilterLayoutBinding((ConstraintLayout) rootView, backgroundView, faceCheckbox,
          faceGroup, faceView, filterConfirmBtn, humanCheckbox, humanGroup, humanView, imageView5,
          motionCheckbox, motionView, textView, textView2, textView3, textView4, textView6,
          titleView, view, view1, view2);
    }
    // getResourceName converts the failing int ID to its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
