/*
 * Wraps the inflated phone-binding screen and holds typed references to its root and nine required
 * child views. inflate builds the view tree from LayoutRes.activity_bind_phone and hands it to
 * bind. bind looks up each child by id and creates the instance only when every one is found. If a
 * lookup returns null, binding stops and a NullPointerException names the missing resource. The
 * instance keeps no other state, and each field is fixed at construction.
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

import app.res.LayoutRes;
import app.res.ViewIds;

public final class BindPhoneBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the supplied view to LinearLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull 
  private final LinearLayout root;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView areaNameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView sureText;

  private BindPhoneBinding(@NonNull LinearLayout root, @NonNull EditText codeEdit,
      @NonNull EditText contentEdit, @NonNull ImageView codeImage, @NonNull ImageView emailImage,
      @NonNull LinearLayout areaLayout, @NonNull TextView areaText, @NonNull TextView areaNameText,
      @NonNull TextView codeText, @NonNull TextView sureText) {
    this.root = root;
    this.codeEdit = codeEdit;
    this.contentEdit = contentEdit;
    this.codeImage = codeImage;
    this.emailImage = emailImage;
    this.areaLayout = areaLayout;
    this.areaText = areaText;
    this.areaNameText = areaNameText;
    this.codeText = codeText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false
    // leaves attaching to the explicit addView below; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutRes.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still set
    // to that view's id; for example, if et_code resolves but et_content does not, the exception
    // names et_content and no later view is checked.
    missingId: {
      id = ViewIds.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = ViewIds.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = ViewIds.iv_code;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = ViewIds.iv_email;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = ViewIds.ll_area;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_area;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = ViewIds.tv_area_name;
      TextView areaNameText = ViewBindings.findChildViewById(rootView, id);
      if (areaNameText == null) {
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

      return new BindPhoneBinding((LinearLayout) rootView, codeEdit, contentEdit, codeImage,
          emailImage, areaLayout, areaText, areaNameText, codeText, sureText);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
