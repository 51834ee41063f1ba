/*
 * Inflates LayoutRes.activity_setting_share and binds its LinearLayout root to two LinearLayouts,
 * a SwipeRecyclerView and a TextView. Both inflate overloads pass the layout's root to bind. bind
 * looks up the four children by id in order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.res.LayoutRes;
import app.res.ViewIds;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final SwipeRecyclerView sharedList;

  @NonNull
  public final TextView tvEmtpy;

  /**
   * Only bind calls this, after all four lookups succeeded, so no field is null.
   */
  private ShareSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llScan, @NonNull SwipeRecyclerView sharedList,
      @NonNull TextView tvEmtpy) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llScan = llScan;
    this.sharedList = sharedList;
    this.tvEmtpy = tvEmtpy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and only added to parent afterwards, so bind always gets the
   * layout's own root.
   */
  @NonNull
  public static ShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_setting_share, parent, false);
    // With attachToParent true a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_account, ll_scan, shared_list and tv_emtpy in that order.
   */
  @NonNull
  public static ShareSettingBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.ll_account;
      LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = ViewIds.ll_scan;
      LinearLayout llScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = ViewIds.shared_list;
      // The cast throws ClassCastException if the view with shared_list is not a
      // SwipeRecyclerView.
      SwipeRecyclerView sharedList = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sharedList == null) {
        break missingId;
      }

      id = ViewIds.tv_emtpy;
      TextView tvEmtpy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmtpy == null) {
        break missingId;
      }

      // The root cast runs after the lookups and throws ClassCastException if the root is not a
      // LinearLayout.
      return new ShareSettingBinding((LinearLayout) rootView, llAccount, llScan, sharedList,
          tvEmtpy);
    }
    // id is the lookup that failed, for example shared_list when both LinearLayouts were found and
    // the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
