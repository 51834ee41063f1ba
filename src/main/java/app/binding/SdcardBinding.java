/*
 * Binds the activity_sdcard layout. Its LinearLayout root holds a seek bar, a content
 * ConstraintLayout, an included empty-state section, an image, three NewConfigItemLayout rows,
 * three RelativeLayout containers, three TextViews and a plain View. inflate creates the root and
 * bind resolves all fourteen children in a fixed order. The empty_layout include is then bound
 * through EmptyStateBinding, so that binding's lookups and casts apply to its subtree. The first
 * child that cannot be found, here or in the nested bind, ends binding with a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomAppCompateSeekBar;
import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class SdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppCompateSeekBar seekBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the nested binding for the empty_layout include. That binding's root is the included
   * view.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final NewConfigItemLayout qxdItem;

  @NonNull
  public final NewConfigItemLayout sdcardModelItem;

  @NonNull
  public final NewConfigItemLayout sdcardRecordItem;

  @NonNull
  public final RelativeLayout contentRelative;

  @NonNull
  public final RelativeLayout contentTopRelative;

  @NonNull
  public final RelativeLayout userRelative;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView hasUseText;

  @NonNull
  public final TextView leftUseText;

  /**
   * Typed as plain View, so any view type under view_content satisfies this lookup.
   */
  @NonNull
  public final View contentView;

  /**
   * Three NewConfigItemLayouts, three RelativeLayouts and three TextViews share types. A swapped
   * argument in the call from bind would still compile, so that call must follow this order.
   */
  private SdcardBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAppCompateSeekBar seekBar, @NonNull ConstraintLayout contentLayout,
      @NonNull EmptyStateBinding emptyLayout, @NonNull ImageView contentIcon,
      @NonNull NewConfigItemLayout qxdItem, @NonNull NewConfigItemLayout sdcardModelItem,
      @NonNull NewConfigItemLayout sdcardRecordItem, @NonNull RelativeLayout contentRelative,
      @NonNull RelativeLayout contentTopRelative, @NonNull RelativeLayout userRelative,
      @NonNull TextView formatText, @NonNull TextView hasUseText, @NonNull TextView leftUseText,
      @NonNull View contentView) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.contentIcon = contentIcon;
    this.qxdItem = qxdItem;
    this.sdcardModelItem = sdcardModelItem;
    this.sdcardRecordItem = sdcardRecordItem;
    this.contentRelative = contentRelative;
    this.contentTopRelative = contentTopRelative;
    this.userRelative = userRelative;
    this.formatText = formatText;
    this.hasUseText = hasUseText;
    this.leftUseText = leftUseText;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is forced off so the inflater returns the layout root. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_sdcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcardBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    // Lookups follow this order, and id always holds the one just tried. For example, if
    // acsb_content and cl_content are present but empty_layout is absent, nothing after it is
    // searched and the message names empty_layout.
    missingId: {
      id = ViewIds.acsb_content;
      CustomAppCompateSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ViewIds.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // EmptyStateBinding.bind looks up empty_icon and emtpy_tv below this view and casts it to
      // RelativeLayout. A missing child makes it throw its own NullPointerException naming that
      // id, and none of the later children here is searched.
      EmptyStateBinding binding_emptyLayout = EmptyStateBinding.bind(emptyLayout);

      id = ViewIds.iv_content;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = ViewIds.nil_qxd;
      NewConfigItemLayout qxdItem = ViewBindings.findChildViewById(rootView, id);
      if (qxdItem == null) {
        break missingId;
      }

      id = ViewIds.nil_sdcard_model;
      NewConfigItemLayout sdcardModelItem = ViewBindings.findChildViewById(rootView, id);
      if (sdcardModelItem == null) {
        break missingId;
      }

      id = ViewIds.nil_sdcard_record;
      NewConfigItemLayout sdcardRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (sdcardRecordItem == null) {
        break missingId;
      }

      // rl_content is typed RelativeLayout here, while IotManagerBinding reads the same id as a
      // RecyclerView. Each lookup stays within its own root, so only this layout's view type
      // matters.
      id = ViewIds.rl_content;
      RelativeLayout contentRelative = ViewBindings.findChildViewById(rootView, id);
      if (contentRelative == null) {
        break missingId;
      }

      id = ViewIds.rl_content_top;
      RelativeLayout contentTopRelative = ViewBindings.findChildViewById(rootView, id);
      if (contentTopRelative == null) {
        break missingId;
      }

      id = ViewIds.rl_user;
      RelativeLayout userRelative = ViewBindings.findChildViewById(rootView, id);
      if (userRelative == null) {
        break missingId;
      }

      id = ViewIds.tv_format;
      TextView formatText = ViewBindings.findChildViewById(rootView, id);
      if (formatText == null) {
        break missingId;
      }

      id = ViewIds.tv_has_use;
      TextView hasUseText = ViewBindings.findChildViewById(rootView, id);
      if (hasUseText == null) {
        break missingId;
      }

      id = ViewIds.tv_left_use;
      TextView leftUseText = ViewBindings.findChildViewById(rootView, id);
      if (leftUseText == null) {
        break missingId;
      }

      id = ViewIds.view_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root cast runs after all fourteen children were found. A non-LinearLayout root fails
      // here with ClassCastException.
      return new SdcardBinding((LinearLayout) rootView, seekBar, contentLayout,
          binding_emptyLayout, contentIcon, qxdItem, sdcardModelItem, sdcardRecordItem,
          contentRelative, contentTopRelative, userRelative, formatText, hasUseText, leftUseText,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
