package com.evlevio.smarthome.viewer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;

/**
 * Data binding for one tile of the multiplexed live view: the render view with its loading,
 * offline, closed-camera, error and "add" overlays, the record timer, and the control bar with
 * the pause, quality and share controls. The layout declares no variables.
 */
public abstract class MultiplexedLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final LinearLayout cameraClosedLayout;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView lastFrameImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView noRecordText;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final CheckBox pauseCheckBox;

  @NonNull
  public final LinearLayout qualityButtonLayout;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final ZJMediaRenderView renderView;

  @NonNull
  public final Switch shareSwitch;

  protected MultiplexedLiveVideoBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull RelativeLayout addLayout,
      @NonNull LinearLayout cameraClosedLayout, @NonNull RelativeLayout controlBar,
      @NonNull LinearLayout errorLayout, @NonNull ImageView lastFrameImage,
      @NonNull ProgressBar loadingProgress, @NonNull TextView noRecordText,
      @NonNull TextView offlineText, @NonNull CheckBox pauseCheckBox,
      @NonNull LinearLayout qualityButtonLayout, @NonNull TextView qualityText,
      @NonNull LinearLayout recordLayout, @NonNull TextView recordTimeText,
      @NonNull ZJMediaRenderView renderView, @NonNull Switch shareSwitch) {
    super(bindingComponent, root, localFieldCount);
    this.addLayout = addLayout;
    this.cameraClosedLayout = cameraClosedLayout;
    this.controlBar = controlBar;
    this.errorLayout = errorLayout;
    this.lastFrameImage = lastFrameImage;
    this.loadingProgress = loadingProgress;
    this.noRecordText = noRecordText;
    this.offlineText = offlineText;
    this.pauseCheckBox = pauseCheckBox;
    this.qualityButtonLayout = qualityButtonLayout;
    this.qualityText = qualityText;
    this.recordLayout = recordLayout;
    this.recordTimeText = recordTimeText;
    this.renderView = renderView;
    this.shareSwitch = shareSwitch;
  }
}
