/*
 * Holds typed references to the LinearLayout root of the activity_modify_email layout and its six
 * required children: two EditTexts, two ImageViews and two TextViews. The inflate overloads
 * inflate that layout and hand its root to bind, while bind alone works on a tree inflated
 * elsewhere. bind searches the ids in a fixed order and constructs the holder only when every one
 * is found; otherwise it throws, naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class ActivityModifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * codeInput is found under et_code and contentInput under et_content; the icons and texts follow
   * the same pattern with the iv_ and tv_ ids.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView codeIcon;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView sureText;

  private ActivityModifyEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput,
      @NonNull EditText contentInput, @NonNull ImageView codeIcon, @NonNull ImageView emailIcon,
      @NonNull TextView codeText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.contentInput = contentInput;
    this.codeIcon = codeIcon;
    this.emailIcon = emailIcon;
    this.codeText = codeText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root itself, which
    // bind casts to LinearLayout.
    View root = inflater.inflate(LayoutRes.activity_modify_email, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // id is reassigned before every lookup, so it always names the view whose search failed when a
    // break leaves this block.
    missingId: {
      id = ViewIds.et_code;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.et_content;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = ViewIds.iv_code;
      ImageView codeIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_email;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // All six views were found; the cast throws ClassCastException if the bound view is not a
      // LinearLayout.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, codeInput, contentInput,
          codeIcon, emailIcon, codeText, sureText);
    }
    // Only a break reaches this point; for example, a missing iv_email stops the search at the
    // fourth lookup, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
