/*
 * Binds a LinearLayout root with four NewConfigItemLayout children: ncil_cloud_video,
 * ncil_local_capture, ncil_local_video and ncil_sdcard_video. The layout it inflates is
 * activity_album; inflate creates that tree and passes the root to bind, which resolves the four
 * ids in that order. A missing one stops the search and bind throws a NullPointerException naming
 * it, so a returned holder has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.R;

public final class StorageConfigBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NewConfigItemLayout ncilCloudVideo;

  public final NewConfigItemLayout ncilLocalCapture;

  public final NewConfigItemLayout ncilLocalVideo;

  public final NewConfigItemLayout ncilSdcardVideo;

  private StorageConfigBinding(LinearLayout rootView, NewConfigItemLayout ncilCloudVideo,
      NewConfigItemLayout ncilLocalCapture, NewConfigItemLayout ncilLocalVideo,
      NewConfigItemLayout ncilSdcardVideo) {
    this.rootView = rootView;
    this.ncilCloudVideo = ncilCloudVideo;
    this.ncilLocalCapture = ncilLocalCapture;
    this.ncilLocalVideo = ncilLocalVideo;
    this.ncilSdcardVideo = ncilSdcardVideo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless shortcut: the root is neither attached nor given parent layout params.
   */
  public static StorageConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StorageConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout resource here is activity_album; bind succeeds only if that tree has a
    // LinearLayout root and carries the four ncil ids.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorageConfigBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress; e.g. if ncil_cloud_video and ncil_local_capture are found
    // but ncil_local_video is not, the block breaks with id set to ncil_local_video and the
    // message names it.
    missingId: {
      id = R.id.ncil_cloud_video;
      NewConfigItemLayout ncilCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (ncilCloudVideo == null) {
        break missingId;
      }

      id = R.id.ncil_local_capture;
      NewConfigItemLayout ncilLocalCapture = ViewBindings.findChildViewById(rootView, id);
      if (ncilLocalCapture == null) {
        break missingId;
      }

      id = R.id.ncil_local_video;
      NewConfigItemLayout ncilLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (ncilLocalVideo == null) {
        break missingId;
      }

      id = R.id.ncil_sdcard_video;
      NewConfigItemLayout ncilSdcardVideo = ViewBindings.findChildViewById(rootView, id);
      if (ncilSdcardVideo == null) {
        break missingId;
      }

      return new StorageConfigBinding((LinearLayout) rootView, ncilCloudVideo, ncilLocalCapture,
          ncilLocalVideo, ncilSdcardVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
