/*
 * Read-only star rating view. The constructor reads styled attributes and builds one star path
 * inside a starSize square. onMeasure sizes the row from the star count, size and gaps. onDraw
 * draws each star in turn: the empty fill, then a clipped filled part, then an optional border.
 * Setting rating clamps and snaps the value, then redraws.
 */
package com.raltenia.youxian.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.raltenia.youxian.R
import com.raltenia.youxian.util.dp2px
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A row of srb_numberOfStars stars; rating stars are filled (the last one partly), shown only.
 */
class SimpleRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val numberOfStars: Int
    private val starSize: Float
    private val starsSeparation: Float
    private val stepSize: Float
    private val drawBorder: Boolean
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val star = Path()

    /**
     * Clamps to 0..numberOfStars, then rounds to the nearest stepSize, e.g. 3.46 with step 0.1
     * gives 3.5, and 7 with five stars gives 5. A stepSize of 0 or less keeps the clamped value.
     */
    var rating: Float = 0f
        set(value) {
            val clamped = value.coerceIn(0f, numberOfStars.toFloat())
            field = if (stepSize > 0) (clamped / stepSize).roundToInt() * stepSize else clamped
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar, defStyleAttr, 0)
        // At least one star, so the measured width never goes negative.
        numberOfStars = a.getInt(R.styleable.SimpleRatingBar_srb_numberOfStars, 5).coerceAtLeast(1)
        starSize = a.getDimension(R.styleable.SimpleRatingBar_srb_starSize, 16f.dp2px())
        starsSeparation = a.getDimension(R.styleable.SimpleRatingBar_srb_starsSeparation, 4f.dp2px())
        stepSize = a.getFloat(R.styleable.SimpleRatingBar_srb_stepSize, 0.1f)
        drawBorder = a.getBoolean(R.styleable.SimpleRatingBar_srb_drawBorderEnabled, true)
        fillPaint.color = a.getColor(R.styleable.SimpleRatingBar_srb_fillColor, Color.parseColor("#FFB300"))
        emptyPaint.color = a.getColor(R.styleable.SimpleRatingBar_srb_starBackgroundColor, Color.TRANSPARENT)
        borderPaint.color = a.getColor(R.styleable.SimpleRatingBar_srb_borderColor, fillPaint.color)
        borderPaint.strokeWidth = a.getDimension(R.styleable.SimpleRatingBar_srb_starBorderWidth, 1f.dp2px())
        // Set after numberOfStars and stepSize because the setter reads both. Assigning it earlier
        // would clamp against zero stars.
        rating = a.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0f)
        a.recycle()
        // Five-pointed star inside a starSize square, outer and inner points alternating.
        val c = starSize / 2
        // Ten vertices, 36° apart, starting straight up at -90°. Even ones sit on the outer radius
        // and odd ones at 0.4 of it. With starSize 16, c is 8 and the first point is (8, 0).
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) c else c * 0.4f
            val angle = Math.toRadians(-90.0 + i * 36)
            val x = c + r * cos(angle).toFloat()
            val y = c + r * sin(angle).toFloat()
            if (i == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // E.g. five 16px stars with 4px gaps give 5·16 + 4·4 = 96px, plus horizontal padding.
        // resolveSize then fits this to the parent's spec.
        val w = numberOfStars * starSize + (numberOfStars - 1) * starsSeparation + paddingLeft + paddingRight
        val h = starSize + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w.toInt(), widthMeasureSpec), resolveSize(h.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until numberOfStars) {
            canvas.save()
            canvas.translate(paddingLeft + i * (starSize + starsSeparation), paddingTop.toFloat())
            canvas.drawPath(star, emptyPaint)
            // The part of star i that is filled, e.g. rating 3.5 gives star 3 a value of 0.5 and
            // star 4 a value of 0, so star 4 is skipped.
            val filled = (rating - i).coerceIn(0f, 1f)
            if (filled > 0f) {
                canvas.save()
                // Keeps only the left fraction of the star's square, so a partial star fills from
                // the left.
                canvas.clipRect(0f, 0f, starSize * filled, starSize)
                canvas.drawPath(star, fillPaint)
                canvas.restore()
            }
            // The border is drawn last, over both the empty and the filled parts.
            if (drawBorder) canvas.drawPath(star, borderPaint)
            canvas.restore()
        }
    }
}
