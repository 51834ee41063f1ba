/*
 * Draws a pointer shape that fills its bounds: a shaft running from the top edge down to a tip at
 * the bottom centre, with two wings reaching the side edges at half height. The path is rebuilt
 * only when the bounds size changes.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import graphics.BaseDrawable;

public class PointerDrawable extends BaseDrawable {

    private final Path path = new Path();

    /**
     * Size the path was last built for. Bounds of 0 by 0 match the starting values, so the path
     * stays empty.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // R uses integer division before becoming a float. Width 225 gives R = 30, A ≈ 21.2 and B
        // ≈ 42.4, while width 100 gives R = 13 rather than 13.33.
        if (cachedWidth != width || cachedHeight != height) {
            //小三角形和中间矩形边的长度
            final float R = width * 30 / 225;
            //重置路径
            path.reset();
            //小三角形的一条直角边
            float A = R * 0.70710677F;
            //小三角形的斜边
            float B = R / 0.70710677F;
            //底部
            path.moveTo(width / 2.0f, height);
            //小三角
            path.lineTo(0, height / 2.0f);
            path.lineTo(A, height / 2.0f - A);
            //矩形
            path.lineTo(width / 2f - R / 2, height - B - R/2);
            // The shaft's left edge runs straight up to the top of the bounds; the next line
            // crosses the top edge to its right side, R wide.
            path.lineTo(width / 2f - R / 2, 0);
            path.lineTo(width / 2f + R / 2, 0);
            path.lineTo(width / 2f + R / 2, height - B-R/2);
            //小三角形
            path.lineTo(width - A, height / 2.0f - A);
            path.lineTo(width, height / 2.0f);
            // Closing the path joins the right wing back to the bottom tip.
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        // Draws with the inherited paint; the cached path is reused while the size stays the same.
        canvas.drawPath(path, paint);
    }
}
