/*
 * Binds AlbumActivity's four album rows so that a tap on any of them reaches the same handler,
 * showLocalVideo. All lookups happen in the constructor after the base binding, and any missing
 * row id makes construction fail.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AlbumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumActivity target;

  private View viewLocalVideo;

  private View viewLocalCapture;

  private View viewCloudVideo;

  private View viewSdcardVideo;

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each row passes the clicked view itself, so showLocalVideo must tell the rows apart by that
    // view, for example by its id. Tapping ncil_cloud_video calls showLocalVideo with the cloud
    // row, not a local one.
    view = Utils.findRequiredView(source, R.id.ncil_local_video, "method 'showLocalVideo'");
    viewLocalVideo = view;
    // The debouncing listener drops a second click that lands before its posted re-enable runs, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocalVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_local_capture, "method 'showLocalVideo'");
    viewLocalCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocalVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_cloud_video, "method 'showLocalVideo'");
    viewCloudVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocalVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_sdcard_video, "method 'showLocalVideo'");
    viewSdcardVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocalVideo(v);
      }
    });
  }
}
