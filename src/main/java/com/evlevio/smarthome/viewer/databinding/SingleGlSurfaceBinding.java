/*
 * Gives typed access to the twelve views of the single_gl_surface layout under a ConstraintLayout
 * root: a CusGLSurfaceView, a RelativeLayout, an ImageView and nine views typed only as View.
 * inflate creates the view tree and hands it to bind, which finds each child in a fixed order and
 * passes all of them to the private constructor. A caller gets an instance only when every child
 * exists with the expected type; otherwise bind throws, naming the first id it could not find.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.ui.gl.CusGLSurfaceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleGlSurfaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  /**
   * The lookup result is assigned to this type without an explicit check, so if the view with id
   * surfaceView has another class, bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final CusGLSurfaceView surfaceView;

  @NonNull
  public final View threeDBottomLine;

  @NonNull
  public final ImageView threeDCenterIv;

  @NonNull
  public final View threeDLeftLine;

  @NonNull
  public final View threeDRightLine;

  @NonNull
  public final RelativeLayout threeDRoot;

  @NonNull
  public final View threeDTopLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final View trackBlock;

  private SingleGlSurfaceBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull View leftLine, @NonNull View rightLine, @NonNull CusGLSurfaceView surfaceView,
      @NonNull View threeDBottomLine, @NonNull ImageView threeDCenterIv,
      @NonNull View threeDLeftLine, @NonNull View threeDRightLine, @NonNull RelativeLayout threeDRoot,
      @NonNull View threeDTopLine, @NonNull View topLine, @NonNull View trackBlock) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.surfaceView = surfaceView;
    this.threeDBottomLine = threeDBottomLine;
    this.threeDCenterIv = threeDCenterIv;
    this.threeDLeftLine = threeDLeftLine;
    this.threeDRightLine = threeDRightLine;
    this.threeDRoot = threeDRoot;
    this.threeDTopLine = threeDTopLine;
    this.topLine = topLine;
    this.trackBlock = trackBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleGlSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleGlSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because parent is passed with attach set to false, a non-null parent still shapes the root's
    // layout parameters while the view stays detached until addView below; a null parent leaves
    // the root with no parent-derived layout parameters.
    View root = inflater.inflate(R.layout.single_gl_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleGlSurfaceBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the id of the wanted view is stored in id; a null result breaks out of
    // this labeled block with id still set, and the code after the block turns it into the error
    // message. For example, if only topLine is missing, the first ten searches succeed, id is set
    // to R.id.topLine, the exception names topLine, and trackBlock is never searched.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      CusGLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // These five threeD ids are the same ones ThreeDPositionViewBinding looks up;
      // findChildViewById returns the first match it reaches, so if the tree held one of these ids
      // twice this binding would take the first.
      id = R.id.threeDBottomLine;
      View threeDBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDBottomLine == null) {
        break missingId;
      }

      id = R.id.threeDCenterIv;
      ImageView threeDCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (threeDCenterIv == null) {
        break missingId;
      }

      id = R.id.threeDLeftLine;
      View threeDLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDLeftLine == null) {
        break missingId;
      }

      id = R.id.threeDRightLine;
      View threeDRightLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDRightLine == null) {
        break missingId;
      }

      id = R.id.threeDRoot;
      RelativeLayout threeDRoot = ViewBindings.findChildViewById(rootView, id);
      if (threeDRoot == null) {
        break missingId;
      }

      id = R.id.threeDTopLine;
      View threeDTopLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDTopLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.trackBlock;
      View trackBlock = ViewBindings.findChildViewById(rootView, id);
      if (trackBlock == null) {
        break missingId;
      }

      return new SingleGlSurfaceBinding((ConstraintLayout) rootView, bottomLine, leftLine,
          rightLine, surfaceView, threeDBottomLine, threeDCenterIv, threeDLeftLine, threeDRightLine,
          threeDRoot, threeDTopLine, topLine, trackBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
