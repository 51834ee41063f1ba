/*
 * An image view with an editable polygon of up to six points drawn over the scaled image. Touches
 * add points inside the displayed image rectangle, drag a single point, or drag the whole polygon.
 * Every point is kept inside that rectangle. After each change setPath rebuilds the shared Path
 * and checks it for crossing edges, which switches the fill and stroke between two colors. draw
 * paints the fill, a two-point segment and the numbered dots, then reports a pending change to the
 * listener. onLayout must run refreshImageMatrix first, because adding and moving points are
 * limited by the rectangle it computes.
 */
package com.hm.view.fence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Xfermode;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch handlers and setData change the point list and the drag state. setPath turns the list into
 * a Path and paint colors, and draw reads both. The dirty flag carries a pending change from the
 * handlers to the listener call in draw.
 */
@SuppressLint("AppCompatCustomView")
public class HmAreaView extends AppCompatImageView {
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);//异或模式
    /**
     * path is drawn and also used for the inside test on touch down; backupPath gets exactly the
     * same segments each time setPath runs.
     */
    private Path path,     // 绘制路径
            backupPath = new Path();//备份路径
    private Paint pointPaint,  // 点画笔
            backgroundPaint,   // 背景画笔
            outlinePaint,// 描边画笔
            areaPaint, // 区域画笔
            labelPaint;
    /**
     * areaColor and strokeColor start as shown but are replaced by setPath with one of the two
     * fixed fill colors, depending on whether the polygon crosses itself.
     */
    private int backgroundColor = Color.WHITE,// 背景颜色
            strokeColor = Color.WHITE,// 边缘颜色
            areaColor = BLUE_FILL_COLOR,// 区域颜色
            textColor = Color.WHITE;// 文本颜色

    /**
     * The listener is only called from draw, and only after a touch-driven change has set dirty.
     */
    public void setOnListener(PathChangeListener listener) {
        this.listener = listener;
    }

    private PathChangeListener listener;
    /**
     * outlinePaint replaces this width with 1 dp in initPaints; only labelPaint keeps it.
     */
    private float strokeWidth = 1;// 线宽
    /**
     * The nine entries of the image matrix; entries 0 and 4 are the x and y scale used by
     * refreshImageMatrix.
     */
    private float[] matrixValues = new float[9];// 矩阵
    private float scaleX;// x轴缩放因子
    private float scaleY;// y轴缩放因子
    /**
     * areaLeft, areaTop, areaWidth and areaHeight give the displayed image rectangle in view
     * pixels. Every point is kept inside it, edges included.
     */
    private int areaLeft;// 数据区域距离左边的像素
    private int areaTop;// 数据区域离开顶部的像素
    private int areaWidth;// 数据区域的宽度
    private int areaHeight;// 数据区域的高度
    private Paint.FontMetrics fontMetrics;// 字体度量
    /**
     * When true, draw skips the fill and segment for one frame; draw always clears it afterwards.
     */
    private boolean skipDraw = false;// 跳过绘制
    /**
     * Set by touch changes and consumed by draw, which notifies the listener and resets it.
     * setData does not set it.
     */
    private boolean dirty = false;// 路径是否改变
    private boolean dragging = false;// 是否进入拖动模式
    private static final int RED_FILL_COLOR = Color.parseColor("#22F93434");
    private static final int BLUE_FILL_COLOR = Color.parseColor("#2230A4FF");

    private List<PathPoint> points = new ArrayList<PathPoint>();// 多段线的点列表
    /**
     * Scratch list for translatePoints; it is emptied at the end of every call, whether or not the
     * move succeeded.
     */
    List<PathPoint> tempPoints = new ArrayList<PathPoint>();// 用于控制区域拖动时候点不移动
    private boolean canMove = true;
    private boolean crossArea = false;// 是否有交叉线
    private Context context;
    /**
     * Holds the same PathPoint object that is in points, so moving it changes the list entry in
     * place.
     */
    private PathPoint selectedPoint = null;// 触摸在点上的点
    boolean touchInside = false;// 位置在区域内
    float dragStartX = -1;
    float dragStartY = -1;// 拖动开始的坐标
    /**
     * The allowed translation range that keeps every point inside the area. For example, with
     * areaLeft 100, areaWidth 500 and a single point at x 150, minDx is -50 and maxDx is 450.
     */
    float minDx = 0, maxDx = 0, minDy = 0, maxDy = 0;// 拖动的最大和最小x、y位移
    private int imageWidth;
    private int imageHeight;

    /**
     * Reflects the last setPath call, not the current list if it was edited since.
     */
    public boolean getIsCrossArea() {
        return crossArea;
    }

    /**
     * Returns the internal list itself, so a caller that edits it changes what is drawn at the
     * next rebuild.
     */
    public List<PathPoint> getmPoints() {
        return points;
    }

    public interface PathChangeListener {
        /**
         * Called from draw with the live point list; the flag passed is always true when this is
         * called.
         */
        void onPathChanged(List<PathPoint> points, Boolean dirty);
    }

    /**
     * 创建视图并初始化画笔
     */
    public HmAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Paints must exist before any setPath call, because setPath recolors areaPaint and
        // outlinePaint.
        initPaints();
    }

    /**
     * density is set in initPaints, so this conversion is only meaningful after construction; at
     * density 3, 15 dp becomes 45 px.
     */
    private float dpToPx(float dp) {
        return dp * density;
    }

    private float density;

    private void initPaints() {
        density = getResources().getDisplayMetrics().density;// 获取屏幕像素密度
        path = new Path();
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 设置抗锯齿
        outlinePaint.setColor(strokeColor);// 画笔颜色
        outlinePaint.setStrokeWidth(strokeWidth);// 画笔的宽度,对描边有效
        outlinePaint.setStyle(Paint.Style.STROKE);// 画笔样式设置：描边类型，此时填充为描边，有描边的宽度
        // Overrides the width set above so the outline is 1 dp on every screen.
        outlinePaint.setStrokeWidth(dpToPx(1));

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 设置抗锯齿
        pointPaint.setColor(areaColor);// 画笔颜色
        pointPaint.setStyle(Paint.Style.FILL);// 画笔样式设置：填充类型，此时填充为填充物的内容，无描边宽度
        pointPaint.setAlpha(102);

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 设置抗锯齿
        areaPaint.setColor(areaColor);// 画笔颜色
        areaPaint.setStyle(Paint.Style.FILL);// 画笔样式设置：填充类型，此时填充为填充物的内容，无描边宽度
        areaPaint.setAlpha(103);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAlpha(255);

        labelPaint = new TextPaint();
        labelPaint.setColor(textColor);
        labelPaint.setStrokeWidth(strokeWidth);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is in raw pixels, not scaled by density.
        labelPaint.setTextSize(50);// 文本大小
    }

    /**
     * Null or empty input is ignored and the current points stay. Otherwise the list is copied,
     * the path is rebuilt and a redraw is posted, without notifying the listener.
     */
    public void setData(List<PathPoint> points) {
        if (points == null || points.size() <= 0) {
            return;
        }
        // Passing the view's own list (for example from getmPoints) skips the copy; clearing first
        // would otherwise empty both sides before addAll.
        if (points != this.points) {
            this.points.clear();
            this.points.addAll(points);
        }
        setPath(this.points);
        postInvalidate();
    }

    /**
     * 获取触摸位置附近的点
     */
    private PathPoint findTouchedPoint(MotionEvent event) {
        // Scans in list order and returns the first point within the hit radius, so with
        // overlapping dots the lower index wins. selectedIndex is only updated on a hit.
        if (hasPoints(points)) {
            for (int i = 0; i < points.size(); i++) {
                PathPoint point = points.get(i);
                if (isNearPoint(point, event)) {
                    selectedIndex = i;// 记录选择point的索引
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * 判断是否触摸到点
     */
    private boolean isNearPoint(PathPoint point, MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float pointX = point.getX();
        float pointY = point.getY();
        // Euclidean distance against a 15 dp radius, wider than the 10 dp dot that drawPoints
        // paints.
        return Math.sqrt(Math.pow(touchX - pointX, 2) + Math.pow(touchY - pointY, 2)) < dpToPx(15);
    }

    public boolean hasPoints(List<PathPoint> points) {
        return points != null && points.size() > 0;
    }

    /**
     * Builds a Region from the filled path, clipped to the path's bounds truncated to ints. A one-
     * or two-point path encloses no area, so any touch then counts as outside.
     */
    private boolean isInsidePath(Path path, int x, int y) {
        //Create bounds with 0 size
        RectF bounds = new RectF();
        Region region = new Region();
        //compute bounds
        path.computeBounds(bounds, true);
        //Set a clip to bounds
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        //Check if points lies inside clip(region) bounds
        return region.contains(x, y);
    }

    /**
     * 刷新图片缩放数据及可绘制区域
     */
    private void refreshImageMatrix(int index) {
        // Displayed image size is the intrinsic size times the matrix scale, centered in the view.
        // For example, a 1000x800 image at scale 1.08 in a 1080x1920 view gives 1080x864 with
        // areaLeft 0 and areaTop 528. Without a drawable the previous size is kept. The drag
        // limits are reset to the full area size and narrowed later by addPoint and
        // translatePoints.
        getImageMatrix().getValues(matrixValues);
        scaleX = matrixValues[0];// 获取缩放因子
        scaleY = matrixValues[4];
        if (getDrawable() != null) {
            imageWidth = (int) (getDrawable().getIntrinsicWidth() * scaleX);
            imageHeight = (int) (getDrawable().getIntrinsicHeight() * scaleY);
        }
        areaWidth = imageWidth;
        areaHeight = imageHeight;
        areaLeft = (getWidth() - areaWidth) / 2;
        areaTop = (getHeight() - areaHeight) / 2;
        minDx = -areaWidth;
        maxDx = areaWidth;
        minDy = -areaHeight;
        maxDy = areaHeight;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout so the area follows view size and image matrix changes.
        refreshImageMatrix(1);
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: the image is drawn first, then the fill, the two-point segment, and the
        // dots with labels on top.
        super.draw(canvas);
        if (path != null && !skipDraw) {
            drawArea(canvas);
            drawSegment(canvas, points);
        }
        drawPoints(canvas);//绘制区域内的点
        skipDraw = false;
        // The listener runs after painting, and dirty is cleared so the same change is reported
        // only once.
        if (listener != null && dirty) {
            listener.onPathChanged(points, dirty);
        }
        dirty = false;
    }

    // 画多边形的点
    protected void drawPoints(Canvas mCanvas) {
        if (!hasPoints(points))
            return;
        for (int i = 0; i < points.size(); i++) {
            PathPoint point = points.get(i);
            if (i == selectedIndex) {// 选中的索引，改变颜色
                if (crossArea) {
                    pointPaint.setColor(-445388);
                } else {
                    pointPaint.setColor(-13589249);
                }
                labelPaint.setColor(textColor);
            } else {
                if (crossArea) {
                    labelPaint.setColor(-445388);
                } else {
                    labelPaint.setColor(-13589249);
                }
                pointPaint.setColor(-1);
            }
            mCanvas.drawCircle(point.getX(), point.getY(), dpToPx(10), pointPaint);
            mCanvas.drawCircle(point.getX(), point.getY(), dpToPx(10), outlinePaint);
            // Labels count from 1, matching the order the points were added.
            indexLabel = String.valueOf(i + 1);// 从1显示
            fontMetrics = pointPaint.getFontMetrics();// 获取文本度量
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
            // Centers the label vertically on the dot by offsetting half of top plus bottom, plus
            // 10 px. For example, top -40 and bottom 10 place the baseline at y + 25.
            int baseLineY = (int) (point.getY() + 10F - top / 2 - bottom / 2);
            mCanvas.drawText(indexLabel, point.getX(), baseLineY, labelPaint);
        }
    }


    /**
     * For fewer than three points the path has no area, so this fill paints nothing.
     */
    protected void drawArea(Canvas canvas) {
        if (path != null) {
            canvas.drawPath(path, areaPaint);// 绘制填充内容
            canvas.drawPath(path, areaPaint);// 绘制填充内容
        }
    }

    // 画线段
    private void drawSegment(Canvas mCanvas, List<PathPoint> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        // Only exactly two points get an outline line, since their path cannot show as a fill; one
        // point shows as a dot only.
        if (points.size() == 2) {
            mCanvas.drawLine(points.get(0).getX(), points.get(0).getY(), points.get(1).getX(), points.get(1).getY(), outlinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        //使用点的移动和添加
        boolean update = false;// 用于判断是否需要更新视图
        boolean handled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 用单指操作，单指按下，改变运动状态
                float x = event.getX();
                float y = event.getY();
                // Point hits take priority: a touch on a dot inside the polygon selects the dot
                // rather than starting a whole-area drag.
                touchInside = isInsidePath(path, (int) x, (int) y);
                selectedPoint = findTouchedPoint(event);
                if (touchInside && selectedPoint == null) {
                    dragging = true;
                    dragStartX = x;
                    dragStartY = y;
                    handled = true;
                } else if (selectedPoint == null) {//不在区域内按下会添加点
                    // handled stays false here, so the superclass result is returned; if that is
                    // false, the view gets no further events from this gesture.
                    addPoint(x, y);
                } else {
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dragging can also be set by addPoint when six points exist. selectedPoint is
                // then null, moveSelectedPoint returns false and nothing moves.
                if (dragging) {//区域拖动
                    //拖动区域处理
                    if (touchInside && selectedPoint == null) {
                        update = translatePoints(dragStartX, dragStartY, event.getX(), event.getY());
                    } else {
                        update = moveSelectedPoint(selectedPoint, event);
                    }
                } else if (selectedPoint != null) {//选中的是点
                    // A single point can only be dragged once the polygon has at least three
                    // points.
                    if (points != null && points.size() >= 3) {
                        update = moveSelectedPoint(selectedPoint, event);
                    }
                }
                if (update) {
                    dirty = true;
                    // The path is rebuilt before the redraw, so draw sees the new shape and color.
                    setPath(points);
                }
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                // selectedIndex is not reset, so the last touched dot stays highlighted after the
                // finger lifts.
                touchInside = false;
                dragging = false;
                selectedPoint = null;
                dragStartX = -1;
                dragStartY = -1;
                handled = true;
                break;
            default:
                handled = true;
                break;
        }
        if (update) {
            dirty = true;
            postInvalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    private int selectedIndex = -1;// 记录触摸的点的索引，初始为没有
    private String indexLabel = "";

    private void addPoint(float x, float y) {
        // At most six points are accepted; a touch down after that adds nothing.
        if (points.size() > 5) {
            dragging = true;
            return;
        }
        // Points outside the image rectangle are dropped silently. Each accepted point narrows the
        // drag limits: with areaTop 200, areaHeight 600 and y 250, minDy becomes at least -50 and
        // maxDy at most 550.
        if (areaLeft <= x && x <= areaLeft + areaWidth && areaTop <= y && y <= areaTop + areaHeight) {//点添加在区域内
            minDx = Math.max(minDx, areaLeft - x);
            maxDx = Math.min(maxDx, areaLeft + areaWidth - x);
            minDy = Math.max(minDy, areaTop - y);
            maxDy = Math.min(maxDy, areaTop + areaHeight - y);
            points.add(new PathPoint(x, y));// 点加入列表
            setPath(points);// 更新路径
            dirty = true;
            postInvalidate();
        }
    }

    //平移所有的点的位置
    private boolean translatePoints(float startX, float startY, float currentX, float currentY) {
        // The offset is measured from the last accepted drag position, so each call applies only
        // the new movement.
        float dx = currentX - startX;
        float dy = currentY - startY;
        // Each axis is clamped to its limit. For example, dx -80 with minDx -50 becomes -50, which
        // puts the nearest point exactly on the edge.
        if (dx < 0) {
            if (Math.abs(dx) > Math.abs(minDx)) {
                dx = minDx;
            }
        } else {
            if (Math.abs(dx) > Math.abs(maxDx)) {
                dx = maxDx;
            }
        }
        if (dy < 0) {
            if (Math.abs(dy) > Math.abs(minDy)) {
                dy = minDy;
            }
        } else {
            if (Math.abs(dy) > Math.abs(maxDy)) {
                dy = maxDy;
            }
        }
        canMove = true;
        for (PathPoint point : points) {
            float xT = point.getX() + dx;// 获取移动后的x轴坐标
            float yT = point.getY() + dy;
            // All points move together or none do: any candidate outside the area cancels the
            // whole move.
            if (isOutside(xT, yT)) {
                canMove = false;
                break;
            } else {
                PathPoint p = new PathPoint(xT, yT);
                tempPoints.add(p);
            }
        }
        if (canMove) {
            //更新所有点的位置
            points.clear();
            points.addAll(tempPoints);
            // The start is advanced only on success. After a rejected move the next event measures
            // from the old start again.
            dragStartX = currentX;
            dragStartY = currentY;
            //更新dxdy的最大最小位移
            minDx = -areaWidth;
            maxDx = areaWidth;
            minDy = -areaHeight;
            maxDy = areaHeight;
            for (PathPoint p : points) {
                minDx = Math.max(minDx, areaLeft - p.getX());
                maxDx = Math.min(maxDx, areaLeft + areaWidth - p.getX());
                minDy = Math.max(minDy, areaTop - p.getY());
                maxDy = Math.min(maxDy, areaHeight + areaTop - p.getY());
            }
        }
        tempPoints.clear();
        return canMove;
    }

    private boolean isOutside(float x, float y) {
        // Edges count as inside, matching the clamping in moveSelectedPoint and addPoint.
        if (areaLeft <= x && x <= areaLeft + areaWidth && areaTop <= y && y <= areaTop + areaHeight) {
            return false;
        }
        return true;
    }

    // 更新某一个点的位置
    private boolean moveSelectedPoint(PathPoint selectedPoint, MotionEvent event) {
        if (selectedPoint == null) {
            return false;
        }
        // Clamps the finger to the area and truncates to whole pixels; it returns true whenever a
        // point is selected, even if the position is unchanged.
        int x = (int) Math.min(Math.max(event.getX(), areaLeft), areaLeft + areaWidth);// 保证点不越界
        int y = (int) Math.min(Math.max(event.getY(), areaTop), areaTop + areaHeight);
        selectedPoint.setX(x);
        selectedPoint.setY(y);
        return true;
    }

    // 是否有交叉线
    private boolean isSelfIntersecting(List<PathPoint> points) {
        if (points == null)
            return false;
        int pointCount = points.size();
        // Three or fewer points cannot form crossing edges.
        if (pointCount <= 3) {
            return false;
        }
        // 判断1到n-2条线段是否相交
        for (int i = 0; i < pointCount - 2; i++) {
            for (int j = i + 2; j < pointCount - 1; j++) {
                if (doesIntersect(points.get(i), points.get(i + 1), points.get(j), points.get(j + 1))) {
                    return true;
                }
            }
        }
        // 判断第n条与2至n-2条线段是否相交
        for (int i = 1; i < pointCount - 2; i++) {
            if (doesIntersect(points.get(pointCount - 1), points.get(0), points.get(i), points.get(i + 1))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据点列表重建路径，并按是否交叉设置颜色
     *
     * @param points 点列表
     */
    private void setPath(List<PathPoint> points) {
        // One point gives a bare moveTo, and two points an open line. Three or more are closed
        // with an explicit lineTo back to the first point.
        if (points == null || points.size() <= 0)
            return;
        // With one or two points the path is rebuilt as an open line from the first point.
        if (points.size() == 1) {
            // 移动轨迹初始点
            path.reset();
            backupPath.reset();
            path.moveTo(points.get(0).getX(), points.get(0).getY());
            backupPath.moveTo(points.get(0).getX(), points.get(0).getY());
        } else if (points.size() == 2) {
            path.reset();
            backupPath.reset();
            path.moveTo(points.get(0).getX(), points.get(0).getY());
            backupPath.moveTo(points.get(0).getX(), points.get(0).getY());
            path.lineTo(points.get(1).getX(), points.get(1).getY());
            backupPath.lineTo(points.get(1).getX(), points.get(1).getY());
        } else {
            path.reset();
            backupPath.reset();
            // The loop runs to size inclusive so its final pass adds the closing edge.
            for (int i = 0; i <= points.size(); i++) {
                if (i == 0) {
                    // 移动轨迹初始点
                    path.moveTo(points.get(i).getX(), points.get(i).getY());
                    backupPath.moveTo(points.get(i).getX(), points.get(i).getY());
                } else if (i == points.size()) {
                    // 闭合到第一个点
                    path.lineTo(points.get(0).getX(), points.get(0).getY());
                    backupPath.lineTo(points.get(0).getX(), points.get(0).getY());
                } else {
                    path.lineTo(points.get(i).getX(), points.get(i).getY());
                    backupPath.lineTo(points.get(i).getX(), points.get(i).getY());
                }
            }
        }
        crossArea = isSelfIntersecting(points);
        if (crossArea) {//十字交叉会改变颜色
            areaColor = RED_FILL_COLOR;
            strokeColor=RED_FILL_COLOR;
        } else {
            areaColor = BLUE_FILL_COLOR;
            strokeColor=BLUE_FILL_COLOR;
        }
        // The paints are updated here, so the next draw shows the color for the current crossing
        // state.
        areaPaint.setColor(areaColor);
        outlinePaint.setColor(strokeColor);
    }

    // 排斥实验
    private boolean boundsOverlap(PathPoint s1, PathPoint s2, PathPoint e1, PathPoint e2) {
        // 以线段为对角线的矩形区域是否相交
        double left1 = s1.getX(), right1 = s1.getX();
        // Builds each segment's bounding box; "bottom" holds the smaller y and "top" the larger.
        // Boxes that only touch count as overlapping.
        double bottom1 = s1.getY(), top1 = s1.getY();
        if (s1.getX() < s2.getX()) {
            right1 = s2.getX();
        } else {
            left1 = s2.getX();
        }
        if (s1.getY() < s2.getY()) {
            top1 = s2.getY();
        } else {
            bottom1 = s2.getY();
        }
        double left2 = e1.getX(), right2 = e1.getX();
        double bottom2 = e1.getY(), top2 = e1.getY();
        if (e1.getX() < e2.getX()) {
            left2 = e1.getX();
            right2 = e2.getX();
        } else {
            left2 = e2.getX();
        }
        if (e1.getY() < e2.getY()) {
            bottom2 = e1.getY();
            top2 = e2.getY();
        } else {
            bottom2 = e2.getY();
        }
        return !(left1 > right2 || right1 < left2 || bottom1 > top2 || top1 < bottom2);
    }

    // 跨立实验
    private boolean doesIntersect(PathPoint s1, PathPoint s2, PathPoint e1, PathPoint e2) {
        // 需要进行快速排斥试验
        boolean overLap = boundsOverlap(s1, s2, e1, e2);
        // Segments whose bounding boxes are apart cannot meet, so the cross products are skipped.
        if (!overLap) {
            return false;
        }
        // 以s2为基点，计算e1相对s2s1的叉积
        double s21X = s1.getX() - s2.getX();
        double s21Y = s1.getY() - s2.getY();
        double e11X = e1.getX() - s2.getX();
        double e11Y = e1.getY() - s2.getY();
        double valueS21e11 = s21X * e11Y - s21Y * e11X;
        // 以s2为基点，计算e2相对s2s1的叉积
        double e21X = e2.getX() - s2.getX();
        double e21Y = e2.getY() - s2.getY();
        double valueS21e21 = s21X * e21Y - s21Y * e21X;
        // e1、e2在s1s2的同侧时不相交
        if (valueS21e11 > 0 && valueS21e21 > 0 || valueS21e11 < 0 && valueS21e21 < 0) {
            return false;
        }
        // e1 and e2 lie on opposite sides; the same test is then done for s1 and s2 against line
        // e1e2. With s1(0,0), s2(2,2), e1(0,2), e2(2,0) the values are -4 and 4, then 4 and -4, so
        // this returns true. A zero here, meaning an endpoint touches, returns false.
        if (valueS21e11 > 0 && valueS21e21 < 0 || valueS21e11 < 0 && valueS21e21 > 0) {
            double valueE11e21 = e11X * e21Y - e11Y * e21X;
            double valueE1s1e2s1 = (e1.getX() - s1.getX()) * (e2.getY() - s1.getY()) - (e1.getY() - s1.getY()) * (e2.getX() - s1.getX());
            return valueE11e21 > 0 && valueE1s1e2s1 < 0 || valueE11e21 < 0 && valueE1s1e2s1 > 0;
        }
        // 线段共线的状态
        if (valueS21e11 != 0 && valueS21e21 != 0) {
            return overLap;
        }
        // 判断是同一条直线还是平行线
        double[] a1 = new double[3];
        if (valueS21e11 == 0) {
            a1[0] = e1.getX();
            a1[1] = e1.getY();
        } else {
            a1[0] = e2.getX();
            a1[1] = e2.getY();
        }
        // For a vertical s1s2 the check uses the y range, otherwise the x range; an end exactly on
        // either end of the range counts as a hit.
        if (s1.getX() == s2.getX()) {
            double t = s1.getY();
            double b;
            if (s1.getY() < s2.getY()) {
                b = s2.getY();
            } else {
                b = t;
                t = s2.getY();
            }
            if (a1[1] >= t && a1[1] <= b) {
                return true;
            }
        } else {
            double t = s1.getX();
            double b;
            if (s1.getX() < s2.getX()) {
                b = s2.getX();
            } else {
                b = t;
                t = s2.getX();
            }
            if (a1[0] >= t && a1[0] <= b) {
                return true;
            }
        }
        return false;
    }
}
