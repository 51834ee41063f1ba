/*
 * Holds typed references into the login screen layout, whose root is a ScrollView. inflate builds
 * the tree from LayoutRes.activity_login, optionally attaches it to a parent, and passes it to
 * bind. bind resolves fifteen children by id, reuses the root view for one more field, and then
 * constructs the instance. If any lookup yields null, bind stops at that point and throws a
 * NullPointerException naming the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomEditView;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class LoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentScroll, so either field reaches it.
   */
  @NonNull 
  private final ScrollView root;

  /**
   * The generic lookup's result is cast to CustomEditView on assignment, so a different view class
   * under cev_pwd would fail with ClassCastException.
   */
  @NonNull
  public final CustomEditView passwordEdit;

  @NonNull
  public final CustomEditView usernameEdit;

  @NonNull
  public final ImageView privacyImage;

  /**
   * Typed as TextView although its id is ViewIds.iv_title, so the layout must declare a TextView
   * or subclass there for the assignment cast to succeed.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final LinearLayout regionLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView qhText;

  private LoginBinding(@NonNull ScrollView root, @NonNull CustomEditView passwordEdit,
      @NonNull CustomEditView usernameEdit, @NonNull ImageView privacyImage,
      @NonNull TextView titleText, @NonNull ImageView wechatImage,
      @NonNull LinearLayout registerLayout, @NonNull LinearLayout regionLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout loginLayout,
      @NonNull LinearLayout rootLayout, @NonNull ScrollView contentScroll,
      @NonNull TextView agreementText, @NonNull TextView areaText, @NonNull TextView forgetPwdText,
      @NonNull TextView loginText, @NonNull TextView qhText) {
    this.root = root;
    this.passwordEdit = passwordEdit;
    this.usernameEdit = usernameEdit;
    this.privacyImage = privacyImage;
    this.titleText = titleText;
    this.wechatImage = wechatImage;
    this.registerLayout = registerLayout;
    this.regionLayout = regionLayout;
    this.contentLayout = contentLayout;
    this.loginLayout = loginLayout;
    this.rootLayout = rootLayout;
    this.contentScroll = contentScroll;
    this.agreementText = agreementText;
    this.areaText = areaText;
    this.forgetPwdText = forgetPwdText;
    this.loginText = loginText;
    this.qhText = qhText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but passing false lets the inflater derive the root's layout
    // params, while attachment happens below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutRes.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups proceed in declaration order and id is updated before each one, so the first null
    // decides which resource the exception names; for instance, if both tv_area and tv_login are
    // absent, only tv_area is reported.
    missingId: {
      id = ViewIds.cev_pwd;
      CustomEditView passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = ViewIds.cev_username;
      CustomEditView usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_privacy;
      ImageView privacyImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyImage == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.iv_wechat;
      ImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
        break missingId;
      }

      id = ViewIds.ll_go_regist;
      LinearLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_region;
      LinearLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.rl_login;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = ViewIds.rootRelativeLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is made, id keeps its previous value, and
      // this step can never trigger the missing-view exception; a root that is not a ScrollView
      // throws ClassCastException here.
      ScrollView contentScroll = (ScrollView) rootView;

      id = ViewIds.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = ViewIds.tv_area;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = ViewIds.tv_forget_pwd;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = ViewIds.tv_qh;
      TextView qhText = ViewBindings.findChildViewById(rootView, id);
      if (qhText == null) {
        break missingId;
      }

      return new LoginBinding((ScrollView) rootView, passwordEdit, usernameEdit, privacyImage,
          titleText, wechatImage, registerLayout, regionLayout, contentLayout, loginLayout,
          rootLayout, contentScroll, agreementText, areaText, forgetPwdText, loginText, qhText);
    }
    // Only reached through a break, where id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
