/*
 * Image view that clips its drawing to a rounded rectangle, with each corner rounded or square
 * according to its own XML attribute. init reads the radius and corner flags once, and a radius of
 * 0 switches to circle mode. In that mode onDraw recomputes the radius as half the smaller side
 * measured in onLayout. onDraw sets the clip path before calling the parent's draw, so the image
 * appears only inside the path.
 */
package com.raltenia.youxian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.raltenia.youxian.R;

/**
 * 描述：可自定义圆角弧度的ImageView，圆角为0时绘制为圆形
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; in circle mode it is overwritten on every draw.
     */
    private float radius;
    /**
     * Cached in onLayout and used only to work out the circle radius.
     */
    private float width, height;
    private boolean isRound = false;
    private boolean topLeftCorner;//左上角圆角
    private boolean topRightCorner;//右上角圆角
    private boolean bottomLeftCorner;//左下角圆角
    private boolean bottomRightCorner;//右下角圆角

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        //获取定义圆角大小
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_radius, 0);
        // A corner whose attribute is absent defaults to rounded.
        topLeftCorner = typedArray.getBoolean(R.styleable.RoundImageView_top_left, true);
        topRightCorner = typedArray.getBoolean(R.styleable.RoundImageView_top_right, true);
        bottomLeftCorner = typedArray.getBoolean(R.styleable.RoundImageView_bottom_left, true);
        bottomRightCorner = typedArray.getBoolean(R.styleable.RoundImageView_bottom_right, true);
        //圆角为默认值则圆形绘制
        if (radius == 0) {
            // Set only here, so a later setRadius does not leave circle mode: onDraw replaces the
            // given radius with the circle radius.
            isRound = true;
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Path path = new Path();

        if (isRound) {
            // A 200 by 120 view gives a radius of 60, so the short sides become half circles,
            // while a square view becomes a full circle.
            radius = Math.min(width, height) / 2;
        }

        canvas.drawColor(Color.TRANSPARENT);

        Drawable drawable = getDrawable();
        int w = getWidth();
        int h = getHeight();

        // With no drawable or no size the clip is skipped and the parent draws unclipped.
        if (drawable != null && w > 0 && h > 0) {
            //设置左上角圆角
            float topLeft = topLeftCorner ? radius : 0;
            //设置右上角圆角
            float topRight = topRightCorner ? radius : 0;
            //设置左下角圆角
            float bottomLeft = bottomLeftCorner ? radius : 0;
            //设置右下角圆角
            float bottomRight = bottomRightCorner ? radius : 0;
            // Path takes an x and a y radius for each corner, in the order top-left, top-right,
            // bottom-right, bottom-left, so each value appears twice.
            float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }

    /**
     * 设置圆角大小
     *
     * @param radius 圆角大小
     */
    public void setRadius(int radius) {
        this.radius = radius;
        // invalidate schedules onDraw, which rebuilds the clip path with the new radius.
        invalidate();
    }
}
