/*
 * Holds typed references to the activity_add_help layout, whose root is a ConstraintLayout. Three
 * children are plain views. Two are included sub-layouts: their roots are found by id and then
 * wrapped by their own binding classes. The inflate overloads create the tree and delegate to
 * bind. bind builds the nested bindings in order, so any required view missing at either level
 * stops construction with a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * 添加帮助页面
 */
public final class AddHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout qrCodeLayout;

  @NonNull
  public final LinearLayout nameTipsLayout;

  @NonNull
  public final TextView moreOption;

  /**
   * This nested binding covers the sub-tree rooted at view_help_ap. Its own required lookups have
   * already run by the time this object exists.
   */
  @NonNull
  public final SingleRootBinding helpAp;

  @NonNull
  public final HelpCaptureBinding helpCapture;

  private AddHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout qrCodeLayout, @NonNull LinearLayout nameTipsLayout,
      @NonNull TextView moreOption, @NonNull SingleRootBinding helpAp,
      @NonNull HelpCaptureBinding helpCapture) {
    this.rootView = rootView;
    this.qrCodeLayout = qrCodeLayout;
    this.nameTipsLayout = nameTipsLayout;
    this.moreOption = moreOption;
    this.helpAp = helpAp;
    this.helpCapture = helpCapture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is passed with attach false, so parent.addView is never called on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddHelpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent only supplies layout params here, and
    // addView below runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_add_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was absent.
    // The error path after the block relies on this.
    missingId: {
      id = R.id.cil_qr_code;
      ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.device_name_tips1;
      LinearLayout nameTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      TextView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.view_help_ap;
      View viewHelpAp = ViewBindings.findChildViewById(rootView, id);
      if (viewHelpAp == null) {
        break missingId;
      }
      // SingleRootBinding.bind runs before the next lookup. A view missing inside the included
      // layout is therefore reported by that binding's own check, and view_help_caputer is never
      // looked up.
      SingleRootBinding helpAp = SingleRootBinding.bind(viewHelpAp);

      id = R.id.view_help_caputer;
      View viewHelpCaputer = ViewBindings.findChildViewById(rootView, id);
      if (viewHelpCaputer == null) {
        break missingId;
      }
      HelpCaptureBinding helpCapture = HelpCaptureBinding.bind(viewHelpCaputer);

      // The root is cast only after all five lookups succeed; a root of any other class throws
      // ClassCastException here.
      return new AddHelpBinding((ConstraintLayout) rootView, qrCodeLayout, nameTipsLayout,
          moreOption, helpAp, helpCapture);
    }
    // This is reached only through a break, with id holding the failed lookup. It is reported as a
    // NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
