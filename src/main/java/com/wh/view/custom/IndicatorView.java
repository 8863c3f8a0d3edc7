/*
 * Draws a horizontal row of filled circles with one of them highlighted, sized from XML attributes
 * or from setters. init reads the count, selected index, dot size, spacing and two colors from the
 * styled attributes. onMeasure turns count, size and spacing into a desired width and height.
 * onDraw walks the dots left to right and paints each one in the selected or unselected color.
 * Setters that change geometry request a new layout, while the index and color setters only
 * redraw.
 */
package com.wh.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.wh.view.R;

public class IndicatorView extends View {
    private int mIndicatorCount; // 指示器的数量
    private int mCurrentIndicator; // 当前选中的指示器位置
    private int mIndicatorSize; // 指示器的大小
    private int mIndicatorSpacing; // 指示器之间的间隔
    private int mSelectedColor; // 选中指示器的颜色
    private int mUnselectedColor; // 未选中指示器的颜色

    private Paint mPaint;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so every value falls back to its
        // default here: zero dots of zero size, red for selected and gray for unselected.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        mIndicatorCount = typedArray.getInt(R.styleable.IndicatorView_indicatorCount, 0);
        mCurrentIndicator = typedArray.getInt(R.styleable.IndicatorView_currentIndicator, 0);
        mIndicatorSize = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_indicatorSize, 0);
        mIndicatorSpacing = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_indicatorSpacing, 0);
        mSelectedColor = typedArray.getColor(R.styleable.IndicatorView_selectedColor, Color.RED);
        mUnselectedColor = typedArray.getColor(R.styleable.IndicatorView_unselectedColor, Color.GRAY);
        // The TypedArray must be recycled after the last read, and no value may be read from it
        // afterwards.
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width is count dots plus count-1 gaps. For example, size 20, spacing 10, count 3
        // and no padding give 3*20 + 2*10 = 80; no dots take no spacing.
        int width = getPaddingLeft() + getPaddingRight() +
                mIndicatorSize * mIndicatorCount + mIndicatorSpacing * Math.max(0, mIndicatorCount - 1);
        // Height holds only one dot diameter plus vertical padding, because all dots sit on a
        // single row.
        int height = getPaddingTop() + getPaddingBottom() + mIndicatorSize;

        // resolveSize keeps the desired size when unconstrained, caps it at the parent size under
        // AT_MOST, and takes the parent size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int startX = getPaddingLeft();
        // Centres sit at half the view height, so any extra height the parent gives leaves the
        // dots vertically centred.
        int startY = getHeight() / 2;
        for (int i = 0; i < mIndicatorCount; i++) {
            // Integer halving drops the remainder, so a size of 15 gives a radius of 7.
            int radius = mIndicatorSize / 2;
            // An index outside 0..count-1 matches no dot, so every dot is then drawn in the
            // unselected color.
            if (i == mCurrentIndicator) {
                // 绘制选中的指示器
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mSelectedColor);
                canvas.drawCircle(startX + radius, startY, radius, mPaint);
            } else {
                // 绘制未选中的指示器
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mUnselectedColor);
                canvas.drawCircle(startX + radius, startY, radius, mPaint);
            }

            // With padding 0, size 20 and spacing 10, the centres land at 10, 40 and 70.
            startX += mIndicatorSize + mIndicatorSpacing;
        }
    }

    public void setIndicatorCount(int count) {
        mIndicatorCount = count;
        // Count, size and spacing all feed onMeasure, so these setters request a layout pass
        // rather than only a redraw.
        requestLayout();
    }

    public void setCurrentIndicator(int index) {
        mCurrentIndicator = index;
        // The index only decides which dot gets which color, so a redraw is enough.
        invalidate();
    }

    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        requestLayout();
    }

    public void setIndicatorSpacing(int spacing) {
        mIndicatorSpacing = spacing;
        requestLayout();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
        mPaint.setColor(color);
        invalidate();
    }
}
