/*
 * Binds the time-zone layout. inflate builds it from LayoutRes.activity_time_zone, and bind finds
 * an EditText, an ImageView and a RecyclerView under a LinearLayout root. bind throws a
 * NullPointerException naming the first absent ID, so a returned binding always holds all three
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class TimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView timezoneList;

  private TimeZoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClear, @NonNull RecyclerView timezoneList) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.timezoneList = timezoneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is returned detached, and the root gets no
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams, and false keeps the returned view the root.
    // Attaching then depends on the flag, and a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeZoneBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The list's ID is timezone_lsit while the field is timezoneList. A layout whose ID is
      // spelled differently would not be found here and would end in the exception.
      id = ViewIds.timezone_lsit;
      RecyclerView timezoneList = ViewBindings.findChildViewById(rootView, id);
      if (timezoneList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws ClassCastException
      // after all three lookups have succeeded.
      return new TimeZoneBinding((LinearLayout) rootView, etContent, ivClear, timezoneList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
