/*
 * Turns Android touch streams into at most one active gesture per touch session, plus pinch zoom,
 * and reports each result through the callback. On first finger down, onTouchEvent clears the
 * previous session and picks a gesture by priority from a snapshot of config flags and overlay,
 * tracking and zoom state. Later move, up and cancel events are routed by that gesture. A second
 * finger switches the session to pinch zoom unless a PiP, 3D or track-block drag holds it. The
 * scale methods keep currentZoom, which in turn decides on the next down whether one finger pans
 * the zoomed image or steers PTZ.
 */
package com.hm.video.playerv2;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.ranges.RangesKt;

public final class GestureHandler {

   private static final class Companion {

      private Companion() {
      }

   }

   private static final Companion Companion = new Companion();

   @Deprecated
   public static final float MOVE_SLOP = 5.0F;

   @Deprecated
   public static final float PTZ_SLOP = 10.0F;

   @Deprecated
   public static final float SCALE_SENSITIVITY = 1.5F;

   private final GestureCallback callback;

   private final GestureConfig config = new GestureConfig();

   /**
    * -1 means no session; activePoint then falls back to pointer index 0.
    */
   private int activePointerId = -1;

   /**
    * Origin for the move slop and the PTZ direction, rebased onto the remaining finger when a
    * pinch drops to one finger.
    */
   private float downX;

   private float downY;

   private boolean supportPtz;

   /**
    * Last direction sent, so a drag that keeps its direction sends onPtzDirection once.
    */
   private PTZCtrlTypeEnum lastPtzDirection;

   private GestureType activeGesture;

   private GestureConditionSnapshot snapshot = new GestureConditionSnapshot(false, false, false, false, false);

   /**
    * Sticky within a session once either axis moves 5 px from the down point; on up it decides
    * drag end versus click.
    */
   private boolean moved;

   /**
    * Any second finger sets this, and the up then ends the session with no click or drag-end
    * callback.
    */
   private boolean hadMultiTouch;

   private boolean scalingInProgress;

   private boolean ptzStarted;

   private boolean ptzBlockedByMultiTouch;

   private boolean is3DPositionVisible;

   private boolean canMove3DPosition;

   private boolean isTrackBlockVisible;

   private boolean canMoveTrackBlock;

   /**
    * Previous pan point; pan reports deltas since the last move, not since down.
    */
   private float tranLastX;

   private float tranLastY;

   /**
    * 1.0 means not zoomed: pan needs more than 1, gesture PTZ needs exactly 1.
    */
   private float currentZoom = 1.0F;

   private float minZoom = 1.0F;

   private float maxZoom = 10.0F;

   private int viewWidth;

   private int viewHeight;

   /**
    * Unrounded accumulated scale; downDecimal holds the last rounded zoom reported, so only
    * changes of a 0.1 step are sent.
    */
   private float mScaleFactor = 1.0F;

   private float downDecimal = 1.0F;

   private boolean humanTrackEnabled;

   private ScaleGestureDetector scaleDetector;

   public GestureHandler(GestureCallback callback) {
      super();
      this.callback = callback;
   }

   public final boolean getCanMove3DPosition() {
      return this.canMove3DPosition;
   }

   public final boolean getCanMoveTrackBlock() {
      return this.canMoveTrackBlock;
   }

   public final GestureConfig getConfig() {
      return this.config;
   }

   public final float getCurrentZoom() {
      return this.currentZoom;
   }

   public final boolean getHumanTrackEnabled() {
      return this.humanTrackEnabled;
   }

   public final float getMaxZoom() {
      return this.maxZoom;
   }

   public final float getMinZoom() {
      return this.minZoom;
   }

   public final ScaleGestureDetector getScaleDetector() {
      return this.scaleDetector;
   }

   public final boolean getSupportPtz() {
      return this.supportPtz;
   }

   public final int getViewHeight() {
      return this.viewHeight;
   }

   public final int getViewWidth() {
      return this.viewWidth;
   }

   /**
    * Amplifies the detector's per-event step by 1.5 around 1, multiplies it into the accumulator,
    * clamps to [minZoom, maxZoom] and rounds. Example: accumulator 2.0, detector factor 1.02 gives
    * 1.03, then 2.06, rounded 2.1; that differs from 2.0, so onZoomChanged fires. Returns true in
    * every case.
    */
   public final boolean handleScale(ScaleGestureDetector detector) {
      float one = 1;
      float adjustedFactor = 1.5F * (detector.getScaleFactor() - one) + one;
      this.mScaleFactor *= adjustedFactor;
      this.mScaleFactor = RangesKt.coerceIn(this.mScaleFactor, this.minZoom, this.maxZoom);
      // zoom is reported in steps of 0.1
      float roundedZoom = (float)Math.round(this.mScaleFactor * 10.0F) / 10.0F;
      if (this.downDecimal != roundedZoom) {
         this.downDecimal = roundedZoom;
         this.currentZoom = roundedZoom;
         // focus point normalized to [-1, 1], y pointing up
         float focusX = 0.0F;
         // Example: focus x 300 in a 600 px view gives 0, x 0 gives -1; focus y 0 gives 1. A zero
         // size leaves the center, 0.
         if (this.viewWidth > 0) {
            focusX = detector.getFocusX() / (float)this.viewWidth * 2 - one;
         }

         float focusY = 0.0F;
         if (this.viewHeight > 0) {
            focusY = one - detector.getFocusY() / (float)this.viewHeight * 2;
         }

         this.callback.onZoomChanged(roundedZoom, focusX, focusY);
      }

      return true;
   }

   public final boolean is3DPositionVisible() {
      return this.is3DPositionVisible;
   }

   public final boolean isTrackBlockVisible() {
      return this.isTrackBlockVisible;
   }

   /**
    * Refused while soft zoom is off or an overlay drag holds the session. Otherwise it claims the
    * session for pinch and seeds the accumulator from currentZoom, so a new pinch continues from
    * the shown zoom instead of 1.
    */
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      if (this.config.getEnableSoftZoom() && !this.isHighPriorityOverlay(this.activeGesture)) {
         this.hadMultiTouch = true;
         this.ptzBlockedByMultiTouch = true;
         this.scalingInProgress = true;
         this.activeGesture = GestureType.PINCH_ZOOM;
         this.resetScaleFactor();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Only clears the flag; activeGesture stays PINCH_ZOOM until a pointer up or session reset.
    */
   public final void onScaleEnd() {
      this.scalingInProgress = false;
   }

   public final boolean onTouchEvent(MotionEvent event) {
      int actionMasked = event.getActionMasked();
      if (actionMasked == MotionEvent.ACTION_DOWN) {
         // Resets before selecting, so flags from the previous session cannot affect the new
         // snapshot.
         this.resetSession();
         this.handleActionDown(event);
         // Fed after the down so the detector sees the stream from its start.
         this.feedScaleDetector(event);
         return true;
      }

      if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
         this.tryStartPinchZoom();
      }

      // Repeating the call on a pointer-down event only re-sets the same flags; PTZ has already
      // been stopped by then.
      if (event.getPointerCount() > 1) {
         this.tryStartPinchZoom();
      }

      // Fed before pointer-up and single-pointer routing, so the detector sees every later event
      // of the session.
      this.feedScaleDetector(event);
      if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
         this.handleActionPointerUp(event);
         return true;
      }

      // Single-pointer routing runs only while no pinch is active; the default branch reports
      // whether a gesture holds the session.
      if (this.activeGesture != GestureType.PINCH_ZOOM && !this.scalingInProgress) {
         switch (actionMasked) {
            case MotionEvent.ACTION_UP:
               return this.handleActionUp(event);
            case MotionEvent.ACTION_MOVE:
               return this.handleActionMove(event);
            case MotionEvent.ACTION_CANCEL:
               return this.handleActionCancel();
            default:
               return this.activeGesture != null;
         }
      }

      // During pinch, up or cancel ends the session with no click; PTZ was already stopped when
      // the pinch began.
      if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
         this.resetSession();
      }

      return true;
   }

   /**
    * Seeds both values with currentZoom, so the first handleScale compares against the zoom
    * actually shown.
    */
   public final void resetScaleFactor() {
      float zoom = this.currentZoom;
      this.mScaleFactor = zoom;
      this.downDecimal = zoom;
   }

   /**
    * The first true flag wins: PiP, 3D, track block, pan, then PTZ; null means no gesture. The PiP
    * flag is the plain config switch, so with PiP drag enabled every session becomes PIP_DRAG.
    */
   public final GestureType selectSinglePointerGesture(GestureConditionSnapshot snapshot) {
      if (snapshot.getPipDragActive()) {
         return GestureType.PIP_DRAG;
      } else if (snapshot.getPosition3DActive()) {
         return GestureType.POSITION_3D;
      } else if (snapshot.getTrackBlockActive()) {
         return GestureType.TRACK_BLOCK;
      } else if (snapshot.getElectronicPanActive()) {
         return GestureType.ELECTRONIC_PAN;
      } else {
         return snapshot.getPtzControlActive() ? GestureType.PTZ_CONTROL : null;
      }
   }

   public final void set3DPositionVisible(boolean is3DPositionVisible) {
      this.is3DPositionVisible = is3DPositionVisible;
   }

   public final void setCanMove3DPosition(boolean canMove3DPosition) {
      this.canMove3DPosition = canMove3DPosition;
   }

   public final void setCanMoveTrackBlock(boolean canMoveTrackBlock) {
      this.canMoveTrackBlock = canMoveTrackBlock;
   }

   public final void setCurrentZoom(float currentZoom) {
      this.currentZoom = currentZoom;
   }

   public final void setHumanTrackEnabled(boolean humanTrackEnabled) {
      this.humanTrackEnabled = humanTrackEnabled;
   }

   public final void setMaxZoom(float maxZoom) {
      this.maxZoom = maxZoom;
   }

   public final void setMinZoom(float minZoom) {
      this.minZoom = minZoom;
   }

   public final void setScaleDetector(ScaleGestureDetector scaleDetector) {
      this.scaleDetector = scaleDetector;
   }

   public final void setScaleGestureDetector(ScaleGestureDetector detector) {
      this.scaleDetector = detector;
   }

   public final void setSupportPtz(boolean supportPtz) {
      this.supportPtz = supportPtz;
   }

   public final void setTrackBlockVisible(boolean isTrackBlockVisible) {
      this.isTrackBlockVisible = isTrackBlockVisible;
   }

   public final void setViewHeight(int viewHeight) {
      this.viewHeight = viewHeight;
   }

   public final void setViewWidth(int viewWidth) {
      this.viewWidth = viewWidth;
   }

   private final GestureConditionSnapshot buildConditionSnapshot() {
      // True when the 3D overlay is hidden or movable; visible but fixed disables the 3D drag.
      boolean position3DAllowed = !this.is3DPositionVisible || this.canMove3DPosition;
      boolean position3DActive = this.config.getEnableDrag3DPosLine() && position3DAllowed;
      boolean trackBlockActive = this.config.getEnableDragTrackBlock() && this.isTrackBlockVisible && this.canMoveTrackBlock;
      // Pan needs zoom above 1 and PTZ needs exactly 1, so a single snapshot never enables both.
      boolean electronicPanActive = this.config.getEnableElectronicPan() && !this.humanTrackEnabled && this.currentZoom > 1.0F;
      // gesture PTZ only while not zoomed in and no second finger has touched
      boolean ptzControlActive = this.supportPtz && this.config.getEnableGesturePtz() && this.currentZoom == 1.0F && !this.ptzBlockedByMultiTouch;
      return new GestureConditionSnapshot(this.config.getEnablePipDrag(), position3DActive, trackBlockActive, electronicPanActive, ptzControlActive);
   }

   /**
    * Same test as the pan flag in the snapshot, rechecked when a pinch drops to one finger,
    * because the zoom may have changed.
    */
   private final boolean canContinueElectronicPan() {
      boolean canPan;
      if (this.config.getEnableElectronicPan() && !this.humanTrackEnabled && this.currentZoom > 1.0F) {
         canPan = true;
      } else {
         canPan = false;
      }

      return canPan;
   }

   private final Pair<Float, Float> activePoint(MotionEvent event) {
      Integer pointerIndex = event.findPointerIndex(this.activePointerId);
      if (pointerIndex.intValue() < 0) {
         pointerIndex = null;
      }

      // fall back to the first pointer when the active one is gone
      int index = pointerIndex != null ? pointerIndex : 0;
      return TuplesKt.to(event.getX(index), event.getY(index));
   }

   /**
    * Skipped while an overlay drag holds the session, so a pinch cannot interrupt it; a null
    * detector is ignored.
    */
   private final void feedScaleDetector(MotionEvent event) {
      if (this.config.getEnableSoftZoom() && !this.isHighPriorityOverlay(this.activeGesture)) {
         ScaleGestureDetector detector = this.scaleDetector;
         if (detector != null) {
            detector.onTouchEvent(event);
         }
      }

   }

   /**
    * Stops PTZ before the reset, which clears ptzStarted and would otherwise lose the stop.
    */
   private final boolean handleActionCancel() {
      this.stopPtzIfNeeded();
      this.resetSession();
      return true;
   }

   /**
    * Pointer index 0 becomes the active pointer, and the pan baseline starts at the down point.
    * Pan and PTZ get no down callback.
    */
   private final void handleActionDown(MotionEvent event) {
      this.activePointerId = event.getPointerId(0);
      this.downX = event.getX();
      this.downY = event.getY();
      this.tranLastX = this.downX;
      this.tranLastY = this.downY;
      this.moved = false;
      GestureConditionSnapshot conditionSnapshot = this.buildConditionSnapshot();
      this.snapshot = conditionSnapshot;
      this.activeGesture = this.selectSinglePointerGesture(conditionSnapshot);
      GestureType type = this.activeGesture;
      if (type != null) {
         switch (type) {
            case PIP_DRAG:
               this.callback.onPipDragDown(event);
               break;
            case POSITION_3D:
               this.callback.onPosition3DDown(event);
               break;
            case TRACK_BLOCK:
               this.callback.onTrackBlockDown(event);
            default:
               break;
         }
      }

   }

   /**
    * Pan is incremental and PTZ is measured from the down point; moves inside the slop are still
    * forwarded.
    */
   private final boolean handleActionMove(MotionEvent event) {
      Pair<Float, Float> point = this.activePoint(event);
      float x = point.component1();
      float y = point.component2();
      float deltaX = Math.abs(x - this.downX);
      float deltaY = Math.abs(y - this.downY);
      if (deltaX >= 5.0F || deltaY >= 5.0F) {
         this.moved = true;
      }

      GestureType gesture = this.activeGesture;
      if (gesture != null) {
         switch (gesture) {
            case PIP_DRAG:
               this.callback.onPipDragMove(event);
               break;
            case POSITION_3D:
               // Checked on each move, so the 3D or track-block overlay can become fixed during a
               // drag; track block forwards x only.
               if (this.canMove3DPosition) {
                  this.callback.onPosition3DMove(x, y);
               }
               break;
            case TRACK_BLOCK:
               if (this.canMoveTrackBlock) {
                  this.callback.onTrackBlockMove(x);
               }
            default:
               break;
            case ELECTRONIC_PAN:
               this.handleElectronicPan(x, y);
               break;
            case PTZ_CONTROL:
               this.handlePtzMove(x, y);
               break;
         }
      }

      return true;
   }

   /**
    * Handles only the drop from two fingers to one during pinch. Example: if index 0 lifts,
    * pointer 1 continues. The down point and pan baseline move to that finger so the next pan
    * delta does not jump. If zoom is above 1 the session becomes pan; otherwise it stays pinch and
    * later single-finger moves are ignored.
    */
   private final void handleActionPointerUp(MotionEvent event) {
      if (this.activeGesture == GestureType.PINCH_ZOOM && event.getPointerCount() == 2) {
         // continue with the pointer that stays down
         int remainingIndex;
         if (event.getActionIndex() == 0) {
            remainingIndex = 1;
         } else {
            remainingIndex = 0;
         }

         this.activePointerId = event.getPointerId(remainingIndex);
         this.tranLastX = event.getX(remainingIndex);
         this.tranLastY = event.getY(remainingIndex);
         this.downX = this.tranLastX;
         this.downY = this.tranLastY;
         this.activeGesture = this.canContinueElectronicPan() ? GestureType.ELECTRONIC_PAN : GestureType.PINCH_ZOOM;
      }

   }

   /**
    * A session that saw multi-touch ends silently. Otherwise a moved session sends its drag end
    * and stops PTZ. An unmoved one is a click: PiP click for PiP, nothing for 3D or track block,
    * and a normal click for every other case, including null, pan and PTZ.
    */
   private final boolean handleActionUp(MotionEvent event) {
      if (this.hadMultiTouch) {
         this.resetSession();
         return true;
      } else {
         if (this.moved) {
            GestureType gesture = this.activeGesture;
            if (gesture != null) {
               switch (gesture) {
                  case POSITION_3D:
                     if (this.canMove3DPosition) {
                        this.callback.onPosition3DUp(event);
                     }
                     break;
                  case TRACK_BLOCK:
                     if (this.canMoveTrackBlock) {
                        this.callback.onTrackBlockUp();
                     }
                  default:
                     break;
                  case PTZ_CONTROL:
                     this.stopPtzIfNeeded();
               }
            }
         } else {
            GestureType gesture = this.activeGesture;
            if (gesture == GestureType.PIP_DRAG) {
               this.callback.onPipClick();
            } else if (gesture != GestureType.POSITION_3D && gesture != GestureType.TRACK_BLOCK) {
               this.callback.onNormalClick();
            }
         }

         this.resetSession();
         return true;
      }
   }

   /**
    * Deltas are divided by half the view size: 30 px in a 600 px width gives 0.1, and a full-width
    * drag gives 2, the span of the [-1, 1] focus range. With an unknown size nothing is sent and
    * the baseline stays put.
    */
   private final void handleElectronicPan(float x, float y) {
      if (this.viewWidth > 0 && this.viewHeight > 0) {
         float dx = x - this.tranLastX;
         float dy = y - this.tranLastY;
         this.tranLastX = x;
         this.tranLastY = y;
         this.callback.onPanOffset(dx * 2 / this.viewWidth, dy * 2 / (float)this.viewHeight);
      }

   }

   private final void handlePtzMove(float x, float y) {
      // Dead zone of 10 px on both axes from the down point.
      if (!(Math.abs(x - this.downX) < 10.0F) || !(Math.abs(y - this.downY) < 10.0F)) {
         float dx = x - this.downX;
         float dy = y - this.downY;
         PTZCtrlTypeEnum direction;
         // The larger axis decides; a tie goes vertical. Example: dx 15, dy -4 gives RIGHT; dx 12,
         // dy -12 gives UP.
         if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0.0F) {
               direction = PTZCtrlTypeEnum.RIGHT;
            } else {
               direction = PTZCtrlTypeEnum.LEFT;
            }
         } else if (dy > 0.0F) {
            direction = PTZCtrlTypeEnum.DOWN;
         } else {
            direction = PTZCtrlTypeEnum.UP;
         }

         if (direction == this.lastPtzDirection) {
            return;
         }

         this.lastPtzDirection = direction;
         this.ptzStarted = true;
         this.callback.onPtzDirection(direction);
      }

   }

   private final boolean isHighPriorityOverlay(GestureType type) {
      boolean result;
      if (type != GestureType.PIP_DRAG && type != GestureType.POSITION_3D && type != GestureType.TRACK_BLOCK) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Clears only session flags; zoom, view size, the down point and the pan baseline keep their
    * values.
    */
   private final void resetSession() {
      this.activePointerId = -1;
      this.activeGesture = null;
      this.snapshot = new GestureConditionSnapshot(false, false, false, false, false);
      this.moved = false;
      this.hadMultiTouch = false;
      this.scalingInProgress = false;
      this.ptzStarted = false;
      this.ptzBlockedByMultiTouch = false;
      this.lastPtzDirection = null;
   }

   /**
    * onPtzStop is sent only if a direction was sent since the last stop.
    */
   private final void stopPtzIfNeeded() {
      if (this.ptzStarted) {
         this.callback.onPtzStop();
         this.ptzStarted = false;
         this.lastPtzDirection = null;
      }

   }

   /**
    * Unlike onScaleBegin, this neither sets scalingInProgress nor reseeds the accumulator. If PTZ
    * held the session it is stopped first, so the camera does not keep moving under the pinch.
    */
   private final void tryStartPinchZoom() {
      if (this.config.getEnableSoftZoom() && !this.isHighPriorityOverlay(this.activeGesture)) {
         this.hadMultiTouch = true;
         this.ptzBlockedByMultiTouch = true;
         if (this.activeGesture == GestureType.PTZ_CONTROL) {
            this.stopPtzIfNeeded();
         }

         this.activeGesture = GestureType.PINCH_ZOOM;
      }

   }
}
