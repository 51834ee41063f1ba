/*
 * Paints soft shadows with gradients that fade a base color to full transparency. drawCorner
 * paints a radial wedge for a rounded corner, and drawEdge paints a linear band for a straight
 * side. Each method applies the caller's Matrix between save and restore, so the caller places
 * pieces by transform. Both methods modify the RectF passed in. The gradient color and stop arrays
 * are static, shared by all instances, and overwritten on each draw.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    /**
     * Index 0 is always color 0, fully transparent; indices 1 to 3 are filled per call in an order
     * that depends on inner versus outer.
     */
    private static final int[] radialColors = new int[4];
    /**
     * Stops 1 and 2 are overwritten per call from the corner radius; only the 0 and 1 ends stay
     * fixed.
     */
    private static final float[] radialStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = new float[]{0.0F, 0.5F, 1.0F};
    private int darkColor;
    private int midColor;
    private int lightColor;
    private final Path path = new Path();
    private Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int color) {
        setBaseColor(color);
        borderPaint.setColor(Color.TRANSPARENT);
        // Dithering reduces banding in the soft gradient.
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies the flags and fill style of cornerPaint; each paint later gets its own shader.
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius, float startAngle, float endAngle) {
        // A negative sweep selects the inner variant, whose bounds are used as given and whose
        // colors run light to dark outward, with no clip.
        boolean inner = endAngle < 0.0F;
        Path edgePath = this.path;
        float cornerDiameter;
        float edgeRatio;
        float startRatio;
        if (inner) {
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = this.lightColor;
            colors[2] = this.midColor;
            colors[3] = this.darkColor;
        } else {
            // The wedge of the original bounds, drawn from the centre, is clipped out later so the
            // shadow does not cover the shape.
            edgePath.rewind();
            edgePath.moveTo(bounds.centerX(), bounds.centerY());
            edgePath.arcTo(bounds, startAngle, endAngle);
            edgePath.close();
            cornerDiameter = -cornerRadius;
            // A negative inset grows the bounds by cornerRadius on every side; e.g. 20x20 becomes
            // 40x40.
            bounds.inset(cornerDiameter, cornerDiameter);
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = this.darkColor;
            colors[2] = this.midColor;
            colors[3] = this.lightColor;
        }

        float radius = bounds.width() / 2.0F;
        // Zero or negative width would make cornerRadius / radius below meaningless, so nothing is
        // drawn.
        if (radius <= 0.0F) {
            return;
        }

        // Example: radius 20 and cornerRadius 10 give edgeRatio 0.5 and startRatio 0.75, so the
        // stops are {0, 0.5, 0.75, 1}.
        edgeRatio = 1.0F - cornerRadius / radius;
        startRatio = (1.0F - edgeRatio) / 2.0F + edgeRatio;

        float[] stops = radialStops;
        stops[1] = edgeRatio;
        stops[2] = startRatio;
        RadialGradient gradient = new RadialGradient((float) bounds.centerX(), (float) bounds.centerY(), radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        this.cornerPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height / width after the caller's matrix, stretching the circular gradient
        // into an ellipse.
        canvas.scale(1.0F, (float) bounds.height() / (float) bounds.width());
        if (!inner) {
            // The DIFFERENCE clip leaves only the ring outside the original wedge paintable.
            canvas.clipPath(edgePath, Region.Op.DIFFERENCE);
            canvas.drawPath(edgePath, this.borderPaint);
        }

        // useCenter true draws a pie slice, so the gradient fills from the centre out to the rim.
        canvas.drawArc(bounds, startAngle, endAngle, true, this.cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius) {
        // Extends the rect upward by cornerRadius; e.g. top 10, bottom 20 and radius 5 give bottom
        // 25, then shifting gives top 5 and bottom 20.
        bounds.bottom += (float) cornerRadius;
        bounds.offset(0.0F, (float) (-cornerRadius));
        int[] colors = linearColors;
        colors[0] = this.lightColor;
        colors[1] = this.midColor;
        colors[2] = this.darkColor;
        // A vertical gradient from light (alpha 0) at the top to dark at the bottom.
        Shader gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colors, linearStops, Shader.TileMode.CLAMP);
        this.edgePaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, this.edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Dark, mid and light are the base color passed to setAlphaComponent with 68, 20 and 0. The
     * fill uses dark.
     */
    public void setBaseColor(int color) {
        // setAlphaComponent replaces the alpha of the color, so any alpha in the input is ignored.
        this.darkColor = ColorUtils.setAlphaComponent(color, 68);
        this.midColor = ColorUtils.setAlphaComponent(color, 20);
        this.lightColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(this.darkColor);
    }
}
