/*
 * Inflates LayoutRes.activity_main and binds its RelativeLayout root to ten children: two
 * LinearLayouts, a FrameLayout, a RelativeLayout, four RadioButtons, a RadioGroup and a TextView.
 * Both inflate overloads funnel into bind, which looks up each child by id in a fixed order. Only
 * when every lookup succeeds does it call the private constructor. The first missing id ends the
 * search and becomes a NullPointerException that carries that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Set by bind from the view it receives, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout tabMsgLly;

  @NonNull
  public final RadioButton tabRb1;

  @NonNull
  public final RadioButton tabRb2;

  @NonNull
  public final RadioButton tabRb3;

  @NonNull
  public final RadioButton tabRb4;

  @NonNull
  public final RadioGroup tabRgMenu;

  @NonNull
  public final TextView tvMsgCont;

  /**
   * Reached only from bind after all ten lookups returned non-null views.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull FrameLayout mainFrameLayout, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout tabMsgLly, @NonNull RadioButton tabRb1, @NonNull RadioButton tabRb2,
      @NonNull RadioButton tabRb3, @NonNull RadioButton tabRb4, @NonNull RadioGroup tabRgMenu,
      @NonNull TextView tvMsgCont) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.mainFrameLayout = mainFrameLayout;
    this.mainLayout = mainLayout;
    this.tabMsgLly = tabMsgLly;
    this.tabRb1 = tabRb1;
    this.tabRb2 = tabRb2;
    this.tabRb3 = tabRb3;
    this.tabRb4 = tabRb4;
    this.tabRgMenu = tabRgMenu;
    this.tvMsgCont = tvMsgCont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout parameters from a container and stays unattached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result, so bind always
    // receives that root and not the parent.
    View root = inflater.inflate(LayoutRes.activity_main, parent, false);
    // Attaches by hand after inflating; with attachToParent true a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is ll_progress, main_frameLayout, main_layout, tab_msg_lly, tab_rb_1 to tab_rb_4,
   * tab_rg_menu, tv_msg_cont, and the first gap decides the error.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.ll_progress;
      LinearLayout llProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = ViewIds.main_frameLayout;
      FrameLayout mainFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = ViewIds.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.tab_msg_lly;
      RelativeLayout tabMsgLly = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMsgLly == null) {
        break missingId;
      }

      id = ViewIds.tab_rb_1;
      // The cast throws ClassCastException when a view with this id exists but is not a
      // RadioButton.
      RadioButton tabRb1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tabRb1 == null) {
        break missingId;
      }

      id = ViewIds.tab_rb_2;
      RadioButton tabRb2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tabRb2 == null) {
        break missingId;
      }

      id = ViewIds.tab_rb_3;
      RadioButton tabRb3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tabRb3 == null) {
        break missingId;
      }

      id = ViewIds.tab_rb_4;
      RadioButton tabRb4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (tabRb4 == null) {
        break missingId;
      }

      // The RadioGroup is checked after its four buttons, so a layout missing both tab_rb_2 and
      // tab_rg_menu reports tab_rb_2.
      id = ViewIds.tab_rg_menu;
      RadioGroup tabRgMenu = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (tabRgMenu == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_cont;
      TextView tvMsgCont = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCont == null) {
        break missingId;
      }

      // The root is cast only after all the children were found, so a wrong root class fails here
      // with ClassCastException.
      return new MainActivityBinding((RelativeLayout) rootView, llProgress, mainFrameLayout,
          mainLayout, tabMsgLly, tabRb1, tabRb2, tabRb3, tabRb4, tabRgMenu, tvMsgCont);
    }
    // id still holds the lookup that broke out; getResourceName supplies its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
