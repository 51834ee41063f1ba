/*
 * Binds a layout rooted at a RelativeLayout holding a RecyclerView, a SmartRefreshLayout and a
 * TextView. inflate inflates fragment_pay, attaches it by hand when asked, and delegates to bind.
 * bind stops at the first child not found and throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srfContent;

  @NonNull
  public final TextView tvEmpty;

  private PayFragmentBinding(@NonNull RelativeLayout root, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout srfContent, @NonNull TextView tvEmpty) {
    this.root = root;
    this.rvContent = rvContent;
    this.srfContent = srfContent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while a non-null parent still provides layout
    // params. Attaching with a null parent would fail at addView.
    View root = inflater.inflate(LayoutRes.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFragmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. With both rv_content and tv_emtpty absent, the
      // message names rv_content, since the break happens before tv_emtpty is tried.
      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.srf_content;
      SmartRefreshLayout srfContent = ViewBindings.findChildViewById(rootView, id);
      if (srfContent == null) {
        break missingId;
      }

      id = ViewIds.tv_emtpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView is cast only after all three children are found.
      return new PayFragmentBinding((RelativeLayout) rootView, rvContent, srfContent, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
