/*
 * Shows an editable polygon whose corners are kept in `points` on a 0–10000 scale of the view's
 * width and height, and mirrored into `pixelPoints` in pixels. `updatePoints` rebuilds the pixel
 * list from the scaled list whenever the corners or the view size change. `onDraw` fills and
 * outlines the closed polygon and draws a numbered circle at each corner. A touch near a corner
 * selects it, dragging moves both its pixel and scaled positions, and release writes the final
 * position back. Both lists must stay index-aligned, because touch handling looks up the same
 * index in each.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class GeoFenceView extends View {
   /**
    * Scaled corners as Point2, in drawing order; index i here matches index i in pixelPoints.
    */
   private final List points;
   /**
    * Pixel positions derived from points; empty while the view has no size, so nothing is drawn
    * then.
    */
   private final List pixelPoints;
   private final Path path;
   private final Paint fillPaint;
   private final Paint strokePaint;
   private final Paint circlePaint;
   private final Paint labelPaint;
   /**
    * Index of the corner being dragged, or -1 when none is held.
    */
   private int selectedIndex;
   /**
    * Hit radius in pixels around each corner for picking it up.
    */
   private final float touchRadius;
   private final int maxPoints;

   /**
    * Replaces the corners with the given list's contents, then rescales, redraws and notifies. A
    * null list, an empty list or the view's own list leaves the corners unchanged, but the pixel
    * list is still rebuilt.
    */
   public final void setPoints(List newPoints) {
      Collection collection = (Collection)newPoints;
      // The internal list itself is skipped because clearing it first would empty the source
      // before addAll runs.
      if (collection != null && collection != this.points && !collection.isEmpty()) {
         this.points.clear();
         this.points.addAll(collection);
      }

      this.updatePoints();
      this.invalidate();
      this.onPointsChanged();
   }

   // Stored point coordinates range from 0 to 10000 relative to the view size.
   private final void updatePoints() {
      this.pixelPoints.clear();
      // A zero width or height gives no usable positions, so the list stays empty until
      // onSizeChanged supplies a size and calls back here.
      if (this.getWidth() != 0 && this.getHeight() != 0) {
         for (Object item : this.points) {
            GeoFenceView.Point2 point = (GeoFenceView.Point2)item;
            // Example: x = 3500 on a 1080-pixel-wide view gives 3500 / 10000 × 1080 = 378 pixels.
            float realX = point.getX() / 10000.0F * (float)this.getWidth();
            float realY = point.getY() / 10000.0F * (float)this.getHeight();
            this.pixelPoints.add(new PointF(realX, realY));
         }
      }

   }

   private final void onPointsChanged() {
   }

   // The listener is not retained.
   public final void setOnPointsChangeListener(OnPointsChangeListener listener) {
   }

   /**
    * Returns the live internal list, so changes made through it alter the stored corners but are
    * not drawn until setPoints or a resize rebuilds the pixel list.
    */
   public final List<Point2> getAllPoint() {
      return this.points;
   }

   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (!this.pixelPoints.isEmpty()) {
         // The path is reused between frames, so it is reset before the outline is rebuilt from
         // the pixel corners.
         this.path.reset();
         if (!((Collection)this.pixelPoints).isEmpty()) {
            PointF first = (PointF)this.pixelPoints.get(0);
            this.path.moveTo(first.x, first.y);

            for(int i = 1; i < this.pixelPoints.size(); ++i) {
               PointF pointF = (PointF)this.pixelPoints.get(i);
               this.path.lineTo(pointF.x, pointF.y);
            }

            // Closing joins the last corner back to the first, so fill and stroke cover the full
            // polygon.
            this.path.close();
         }

         // Fill is drawn before the stroke so the outline sits on top of the filled area.
         canvas.drawPath(this.path, this.fillPaint);
         canvas.drawPath(this.path, this.strokePaint);

         for (int index = 0; index < this.pixelPoints.size(); ++index) {
            PointF labelPoint = (PointF)this.pixelPoints.get(index);
            // Each corner gets a 30-pixel circle, then its 1-based number centered inside it.
            canvas.drawCircle(labelPoint.x, labelPoint.y, 30.0F, this.circlePaint);
            Paint.FontMetrics fontMetrics = this.labelPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their half-sum from the
            // corner's y moves the baseline down just enough to center the digits vertically on
            // the circle.
            float baseline = labelPoint.y - (fontMetrics.ascent + fontMetrics.descent) / (float)2;
            canvas.drawText(String.valueOf(index + 1), labelPoint.x, baseline, this.labelPaint);
         }

      }
   }

   /**
    * A new size is when pixel positions become valid, so the scaled corners are mapped again here.
    */
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.updatePoints();
   }

   /**
    * Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Down claims the gesture
    * only when it lands on a corner, so touches elsewhere are left to other views.
    */
   public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      switch(event.getAction()) {
      case 0:
         this.selectedIndex = this.findPointIndex(x, y);
         return this.selectedIndex != -1;
      case 1:
         // On release the scaled point is recomputed from the last dragged pixel position,
         // matching what the move step stored.
         if (this.selectedIndex != -1) {
            PointF pointF = (PointF)this.pixelPoints.get(this.selectedIndex);
            ((GeoFenceView.Point2)this.points.get(this.selectedIndex)).setX(pointF.x / (float)this.getWidth() * (float)10000);
            ((GeoFenceView.Point2)this.points.get(this.selectedIndex)).setY(pointF.y / (float)this.getHeight() * (float)10000);
            this.onPointsChanged();
         }

         this.selectedIndex = -1;
         return true;
      case 2:
         if (this.selectedIndex != -1) {
            // The finger is clamped to the view bounds so a dragged corner stays visible; e.g. x =
            // -40 becomes 0, and the stored x becomes 0.
            float newX = RangesKt.coerceIn(x, 0.0F, (float)this.getWidth());
            float newY = RangesKt.coerceIn(y, 0.0F, (float)this.getHeight());
            ((PointF)this.pixelPoints.get(this.selectedIndex)).x = newX;
            ((PointF)this.pixelPoints.get(this.selectedIndex)).y = newY;
            ((GeoFenceView.Point2)this.points.get(this.selectedIndex)).setX(newX / (float)this.getWidth() * (float)10000);
            ((GeoFenceView.Point2)this.points.get(this.selectedIndex)).setY(newY / (float)this.getHeight() * (float)10000);
            this.invalidate();
            this.onPointsChanged();
         }

         return true;
      default:
         return super.onTouchEvent(event);
      }
   }

   /**
    * Returns the first corner, in list order, whose squared distance to the touch is within the
    * squared radius (120² = 14400), which avoids a square root; overlapping corners therefore
    * favor the lower index. -1 means no corner was hit.
    */
   private final int findPointIndex(float x, float y) {
      for (int index = 0; index < this.pixelPoints.size(); ++index) {
         PointF pointF = (PointF)this.pixelPoints.get(index);
         float dx = pointF.x - x;
         float dy = pointF.y - y;
         float distance = dx * dx + dy * dy;
         if (distance <= this.touchRadius * this.touchRadius) {
            return index;
         }
      }

      return -1;
   }

   public GeoFenceView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public GeoFenceView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   /**
    * Starts with six corners forming a hexagon centered on the view, spanning 25%–75% across and
    * 20%–80% down.
    */
   public GeoFenceView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.points = (List)(new ArrayList());
      this.pixelPoints = (List)(new ArrayList());
      this.maxPoints = 6;
      this.touchRadius = 120.0F;
      Paint paint = new Paint();
      paint.setColor(Color.parseColor("#6607C4A8"));
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      this.fillPaint = paint;
      paint = new Paint();
      paint.setColor(Color.parseColor("#07C4A8"));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(6.0F);
      paint.setAntiAlias(true);
      this.strokePaint = paint;
      paint = new Paint();
      paint.setColor(-1);
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      this.circlePaint = paint;
      paint = new Paint();
      paint.setColor(Color.parseColor("#07C4A8"));
      paint.setTextSize(48.0F);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setAntiAlias(true);
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      this.labelPaint = paint;
      this.path = new Path();
      this.points.add(new GeoFenceView.Point2(3500.0F, 2000.0F));
      this.points.add(new GeoFenceView.Point2(6500.0F, 2000.0F));
      this.points.add(new GeoFenceView.Point2(7500.0F, 5000.0F));
      this.points.add(new GeoFenceView.Point2(6500.0F, 8000.0F));
      this.points.add(new GeoFenceView.Point2(3500.0F, 8000.0F));
      this.points.add(new GeoFenceView.Point2(2500.0F, 5000.0F));
      this.selectedIndex = -1;
   }

   /**
    * Mutable corner on the 0–10000 scale; equality and hashing compare both coordinates.
    */
   public static final class Point2 {
      private float x;
      private float y;

      public final float getX() {
         return this.x;
      }

      public final void setX(float x) {
         this.x = x;
      }

      public final float getY() {
         return this.y;
      }

      public final void setY(float y) {
         this.y = y;
      }

      public String toString() {
         return "Point(x=" + this.x + ", y=" + this.y + ")";
      }

      /**
       * Combines the float hashes as 31 × hash(x) + hash(y), consistent with equals.
       */
      public int hashCode() {
         return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof GeoFenceView.Point2) {
               GeoFenceView.Point2 point = (GeoFenceView.Point2)other;
               // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
               // ==.
               if (Float.compare(this.x, point.x) == 0 && Float.compare(this.y, point.y) == 0) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      public Point2(float x, float y) {
         this.x = x;
         this.y = y;
      }
   }

   public interface OnPointsChangeListener {
   }
}
