/*
 * Holds typed references to the views of the activity_add_device_type layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up each required child by id in a fixed order and stops at the first one that is absent. Callers
 * that already have the tree can call bind directly. The references are set once in the private
 * constructor and never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * 设备添加界面
 */
public final class AddDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView bluedeviceList;

  @NonNull
  public final RecyclerView fourGList;

  @NonNull
  public final RecyclerView indoorList;

  @NonNull
  public final RecyclerView outdoorList;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView topSubtitle;

  @NonNull
  public final TextView topTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private AddDeviceTypeBinding(@NonNull ScrollView rootView, @NonNull ImageView searchIcon,
      @NonNull RecyclerView bluedeviceList, @NonNull RecyclerView fourGList,
      @NonNull RecyclerView indoorList, @NonNull RecyclerView outdoorList,
      @NonNull TextView openText, @NonNull TextView topSubtitle, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.bluedeviceList = bluedeviceList;
    this.fourGList = fourGList;
    this.indoorList = indoorList;
    this.outdoorList = outdoorList;
    this.openText = openText;
    this.topSubtitle = topSubtitle;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the addView branch of the three-argument overload
    // is never reached. Because the inflater gets no root, the root view receives no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to build the root's layout
    // params. Attaching is done explicitly below, and bind then runs on a root that may already
    // sit inside parent.
    View root = inflater.inflate(R.layout.activity_add_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if rv_four_g is absent, id equals R.id.rv_four_g when
    // the block exits, and the message names that entry.
    missingId: {
      id = R.id.iv_search;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null when rootView is not a ViewGroup. A view found under the id but of another class
      // fails this assignment with ClassCastException.
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.rv_bluedevice;
      RecyclerView bluedeviceList = ViewBindings.findChildViewById(rootView, id);
      if (bluedeviceList == null) {
        break missingId;
      }

      id = R.id.rv_four_g;
      RecyclerView fourGList = ViewBindings.findChildViewById(rootView, id);
      if (fourGList == null) {
        break missingId;
      }

      id = R.id.rv_indoor;
      RecyclerView indoorList = ViewBindings.findChildViewById(rootView, id);
      if (indoorList == null) {
        break missingId;
      }

      id = R.id.rv_outdoor;
      RecyclerView outdoorList = ViewBindings.findChildViewById(rootView, id);
      if (outdoorList == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_top_subtitle;
      TextView topSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (topSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, and it throws ClassCastException if
      // the root is not a ScrollView.
      return new AddDeviceTypeBinding((ScrollView) rootView, searchIcon, bluedeviceList, fourGList,
          indoorList, outdoorList, openText, topSubtitle, topTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message shows which layout
    // id was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
