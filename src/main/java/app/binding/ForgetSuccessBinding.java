/*
 * Binds the LinearLayout-rooted layout LayoutRes.activity_forget_suc to its two TextViews. inflate
 * loads the layout detached, optionally adds it to parent and calls bind, which returns a binding
 * only when both views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class ForgetSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLoginSuc;

  public final TextView tvTip;

  private ForgetSuccessBinding(LinearLayout rootView, TextView tvLoginSuc, TextView tvTip) {
    this.rootView = rootView;
    this.tvLoginSuc = tvLoginSuc;
    this.tvTip = tvTip;
  }

  /**
   * Searches for tv_login_suc first and for tv_tip only after it is found. id keeps the last
   * attempted constant, so the exception names tv_tip when only that view is missing, and names
   * tv_login_suc when tv_login_suc is absent.
   */
  public static ForgetSuccessBinding bind(View view) {
    int id = ViewIds.tv_login_suc;
    TextView tvLoginSuc = (TextView)ViewBindings.findChildViewById(view, id);
    if (tvLoginSuc != null) {
      id = ViewIds.tv_tip;
      TextView tvTip = (TextView)ViewBindings.findChildViewById(view, id);
      if (tvTip != null)
        return new ForgetSuccessBinding((LinearLayout)view, tvLoginSuc, tvTip); 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ForgetSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static ForgetSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.activity_forget_suc, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
