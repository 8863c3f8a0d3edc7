/*
 * Fills one rounded rectangle whose opposite corners are given as fractions of a fixed box size.
 * The eight-argument constructor scales the fractions to pixels, flipping Y so that 0 is the
 * bottom edge. onMeasure reports exactly that box size, 0 by 0 with the shorter constructors.
 * onDraw fills the rectangle in the parsed color.
 */
package com.wh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SleepRoundRectView extends View {
    private Context mContext;
    private Paint paint;
    private String mLineColor;
    private int mFatherViewWidth;
    private int mFatherViewHeight;
    private float startX;
    private float startY;
    private float endX;
    private float endY;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
    }

    public SleepRoundRectView(Context context, int fatherViewWidth, int fatherViewHeight, float startYIndex, float endYIndex, float startXIndex, float endXIndex, String lineColor) {
        super(context);
        this.mFatherViewWidth = fatherViewWidth;
        this.mFatherViewHeight = fatherViewHeight;
        this.mLineColor = lineColor;
        Log.d("byWh", "setParams mFatherViewWidth = " + mFatherViewWidth);
        Log.d("byWh", "setParams mFatherViewHeight = " + mFatherViewHeight);

        // With a 300 by 100 box, X fractions 0.2 and 0.5 and Y fractions 0 and 0.4 give x from 60
        // to 150 and y from 100 to 60, so the bar rises from the bottom edge.
        this.startX = mFatherViewWidth * startXIndex;
        this.startY = mFatherViewHeight * (1 - startYIndex);
        this.endX = mFatherViewWidth * endXIndex;
        this.endY = mFatherViewHeight * (1 - endYIndex);
        Log.d("byWh setParams", "startX = " + startX);
        Log.d("byWh setParams", "startY = " + startY);
        Log.d("byWh setParams", "endX = " + endX);
        Log.d("byWh setParams", "endY = " + endY);

        invalidate();
        init(context);
    }

    public SleepRoundRectView(Context context) {
        super(context);
        init(context);
    }

    public SleepRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化
    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        mContext = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("byWh onDraw", "startX = " + startX);
        Log.d("byWh onDraw", "startY = " + startY);
        Log.d("byWh onDraw", "endX = " + endX);
        Log.d("byWh onDraw", "endY = " + endY);

        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor(mLineColor));
        paint.setStyle(Paint.Style.FILL);

        // The corners are passed as given, with the start point as left/top and the end point as
        // right/bottom.
        RectF rect = new RectF(startX,startY, endX,endY);
        // Both corner radii are 10 pixels, and the fill style paints the shape's interior.
        canvas.drawRoundRect(rect, 10, 10, paint);
    }
}
