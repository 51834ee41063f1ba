/*
 * Draws a circular progress ring whose colours, stroke width, text size and radius are read from
 * styled attributes once, at construction, and baked into paints. The view sizes itself to twice
 * the radius unless given an exact size. Each draw paints a full track ring, then a progress arc
 * starting at the top, then the percentage text in the centre. animateProgress moves the progress
 * with a ValueAnimator, and every frame rounds the value and invalidates the view, so the ring
 * redraws with each update.
 */
package com.lanviza.ishome.view

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat

import com.lanviza.ishome.R

import kotlin.math.abs

import app.res.StyleableRes as Styleable
import com.lanviza.ishome.util.DensityUtil as DisplayUtils

class CirclePercentBar @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressColor: Int
    private val strokeWidth: Int
    private val textColor: Int
    private val textSize: Int
    private val radius: Int
    private val centerColor: Int
    private val trackColor: Int

    /**
     * Percent value, where 100 fills the ring. It is not clamped, and it changes only through
     * animateProgress.
     */
    private var progress = 0f

    /**
     * Kept so that a new animateProgress call cancels the animation still running.
     */
    private var progressAnimator: ValueAnimator? = null

    private lateinit var centerPaint: Paint

    private lateinit var trackPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var arcRect: RectF
    private lateinit var textBounds: Rect

    val viewCache = mutableMapOf<Int, View>()

    init {
        // Attributes are read by index into the CirclePercentBar styleable, and each falls back to
        // a dp-converted size or a colour default.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.CirclePercentBar, defStyleAttr, 0
        )

        progressColor = typedArray.getColor(
            0,
            0xFFFF0000.toInt()
        )
        strokeWidth = typedArray.getDimensionPixelSize(
            3,
            DisplayUtils.dpToPx(20.0F)
        )
        textColor = typedArray.getColor(
            4,
            0xFF0000FF.toInt()
        )
        textSize = typedArray.getDimensionPixelSize(
            5,
            DisplayUtils.dpToPx(20.0F)
        )
        radius = typedArray.getDimensionPixelSize(
            6,
            DisplayUtils.dpToPx(100.0F)
        )
        centerColor = typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.color_15)
        )
        trackColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.color_ff28)
        )
        // Recycled only after every read, since a recycled TypedArray must not be read.
        typedArray.recycle()

        initPaints()
    }

    /**
     * Runs from init after the attribute fields are set, because the paints copy those values.
     */
    private fun initPaints() {
        centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = centerColor
        }

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The qualifier is needed because inside apply a bare strokeWidth would refer to the
            // Paint's own property.
            strokeWidth = this@CirclePercentBar.strokeWidth.toFloat()
            color = trackColor
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CirclePercentBar.strokeWidth.toFloat()
            color = progressColor
            strokeCap = Paint.Cap.ROUND
        }

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = textColor
            textSize = this@CirclePercentBar.textSize.toFloat()
        }

        arcRect = RectF()
        textBounds = Rect()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * With radius 100, AT_MOST 150 gives min(200, 150) = 150, UNSPECIFIED gives 200, and EXACTLY
     * keeps the spec size.
     */
    private fun measureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        if (mode != MeasureSpec.EXACTLY) {
            val defSize = radius * 2
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(defSize, size)
            } else {
                size = defSize
            }
        }
        return size
    }

    override fun onDraw(canvas: Canvas) {
        Log.e("info", "=====" + width / 2 + " " + radius + " " + strokeWidth / 2)
        // Inset by half the stroke because a stroke is centred on its path, which keeps the ring
        // inside the radius. For width 200, radius 100 and stroke 20, left = 100 - 100 + 10 = 10
        // and right = 190, using integer division.
        val left = width / 2 - radius + strokeWidth / 2
        val top = height / 2 - radius + strokeWidth / 2
        val right = width / 2 + radius - strokeWidth / 2
        val bottom = height / 2 + radius - strokeWidth / 2

        // 设置矩形区域
        arcRect.set(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        Log.e("info", "=====$arcRect")

        // 绘制圆环
        canvas.drawArc(arcRect, -90f, 360f, false, trackPaint)
        // Progress 25 gives a 90 degree sweep, drawn clockwise from -90, the top.
        val sweepAngle = (360f * progress / 100)
        // 绘制圆环进度
        canvas.drawArc(arcRect, -90f, sweepAngle, false, progressPaint)

        // 绘制文字
        val text = "$progress%"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textX = (width / 2 - textBounds.width() / 2).toFloat()
        // The baseline sits half the text bounds' height below the centre, so the text is roughly
        // centred vertically.
        val textY = (height / 2 + textBounds.height() / 2).toFloat()
        canvas.drawText(text, textX, textY, textPaint)

    }

    private fun onAnimationUpdate(target: CirclePercentBar, animator: ValueAnimator) {
        val curValue = animator.animatedValue as Float
        // keep one decimal place
        target.progress = Math.round(curValue * 10) / 10f
        target.invalidate()
    }

    fun animateProgress(progress: Float, timeInterpolator: TimeInterpolator) {
        progressAnimator?.cancel()
        val range = abs(this.progress - progress)
        // Starts from the current progress, so an interrupted animation carries on from the value
        // shown.
        val animator = ValueAnimator.ofFloat(this.progress, progress)
        // 30 ms per percentage point: going from 0 to 100 takes 3000 ms, and an unchanged value
        // gives a zero duration.
        animator.duration = (range * 30).toLong()
        animator.addUpdateListener { animator -> onAnimationUpdate(target = this, animator) }
        animator.interpolator = timeInterpolator
        progressAnimator = animator
        animator.start()
    }

}
