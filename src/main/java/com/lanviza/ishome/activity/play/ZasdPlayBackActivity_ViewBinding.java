/*
 * Binds the playback screen's views into the activity and connects its tab and back buttons to
 * activity methods. The cloud and SD card tabs are stored both as TextView fields and as click
 * targets, and the two back buttons call different methods for each orientation. Most other views
 * are looked up optionally or with plain findViewById, so those fields may be null.
 */
package com.lanviza.ishome.activity.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZasdPlayBackActivity_ViewBinding extends BaseActivity_ViewBinding {

  private ZasdPlayBackActivity activity;

    private View cloudView;
    private View sdcardView;
    private View backView;
    private View landBackView;

  public ZasdPlayBackActivity_ViewBinding(ZasdPlayBackActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // The required lookup throws if tv_cloud is missing. The same view is then cast to TextView
    // for tvCloudTitle and also receives the click listener.
    cloudView = Utils.findRequiredView(source,R.id.tv_cloud,"method 'clickCloud'");
    activity.tvCloudTitle = Utils.castView(cloudView,R.id.tv_cloud,"field 'tvCloudTitle'", TextView.class);
    cloudView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickCloud();
      }
    });

    // This title is optional and stays null when the layout has no ico_land_title.
    activity.tvTitleLand = Utils.findOptionalViewAsType(source,R.id.ico_land_title,"field 'tvTitleLand'", TextView.class);

    sdcardView = Utils.findRequiredView(source,R.id.tv_sdcard,"method 'clickSdcard'");
    activity.tvCardTitle = Utils.castView(sdcardView,R.id.tv_sdcard,"field 'tvCardTitle'", TextView.class);
    sdcardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickSdcard();
      }
    });
    // findViewById runs with no class check and no description, and it returns null for ids that
    // are absent, so these fields may be null.
    activity.viewContentTip = source.findViewById(R.id.ll_content_tip);
    activity.viewTitle = source.findViewById(R.id.view_top_title);
    activity.viewTitleLand = source.findViewById(R.id.horizontal_titlebar);
    activity.noOpenCloudLand = source.findViewById(R.id.view_no_open_cloud_land);
    activity.noOpenCloud = source.findViewById(R.id.view_no_open_cloud);
    activity.viewOffline = source.findViewById(R.id.view_offline);
    activity.noSdcardLand = source.findViewById(R.id.view_no_sdcard_land);


    activity.tvFromatSdcard = Utils.findOptionalViewAsType(source,R.id.tv_fromat_sdcard,"field 'tvFromatSdcard'", TextView.class);
    activity.rlContent = Utils.findOptionalViewAsType(source,R.id.rl_content,"field 'rlContent'", RelativeLayout.class);
    activity.tvErrorContent = Utils.findOptionalViewAsType(source,R.id.tv_empty_content,"field 'tvErrorContent'", TextView.class);
    activity.tvErrorMsg = Utils.findOptionalViewAsType(source,R.id.tv_emtpty_msg,"field 'tvErrorMsg'", TextView.class);
    activity.flContent = Utils.findOptionalViewAsType(source,R.id.fl_content,"field 'flContent'", FrameLayout.class);
    // The portrait back button calls back() and the landscape one calls landBack(), so the two
    // orientations have separate exit handlers.
    backView = Utils.findRequiredView(source,R.id.ico_back_playback,"method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.back();
      }
    });

    landBackView = Utils.findRequiredView(source,R.id.ico_land_back,"method 'landBack'");
    landBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.landBack();
      }
    });
  }

}
