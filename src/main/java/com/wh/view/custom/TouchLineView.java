/*
 * Draws a single vertical 3-pixel stroke inside a fixed-size box. The eight-argument constructor
 * uses the start X argument directly as a pixel position for both ends. The two Y arguments are
 * fractions of the box height, flipped so that 0 is the bottom. onMeasure reports the box size
 * given to that constructor, and onDraw strokes the segment in the parsed color.
 */
package com.wh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class TouchLineView extends View {
    private Context mContext;
    private Paint paint;
    private String mLineColor;
    private int mFatherViewWidth;
    private int mFatherViewHeight;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float eventX1;
    private float eventY1;
    private float eventX2;
    private float eventY2;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored, so the size is exactly the constructor's box, or 0 by
        // 0 with the shorter constructors.
        setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
    }

    public TouchLineView(Context context, int fatherViewWidth, int fatherViewHeight, float startYIndex, float endYIndex, float startXIndex, float endXIndex, String lineColor) {
        super(context);
        this.mFatherViewWidth = fatherViewWidth;
        this.mFatherViewHeight = fatherViewHeight;
        this.mLineColor = lineColor;
        Log.d("byWh", "setParams mFatherViewWidth = " + mFatherViewWidth);
        Log.d("byWh", "setParams mFatherViewHeight = " + mFatherViewHeight);

        // Both ends take startXIndex unscaled, so endXIndex only enters the offset values computed
        // below. With a box height of 200, an X of 50 and Y fractions of 0 and 1, the line runs
        // from (50, 200) to (50, 0).
        this.startX = startXIndex;
        this.startY = mFatherViewHeight * (1 - startYIndex);
        this.endX = startXIndex;
        this.endY = mFatherViewHeight * (1 - endYIndex);

        // 默认起始点的X轴作偏移
        this.eventX1 = (int) (this.startX + 1.4 * (endXIndex - startXIndex) * mFatherViewWidth * (endXIndex - startXIndex) * mFatherViewWidth);
        this.eventY1 = this.startY;

        // 默认终点的X轴作偏移
        this.eventX2 = (int) (this.startX - 1.4 * (endXIndex - startXIndex) * mFatherViewWidth * (endXIndex - startXIndex) * mFatherViewWidth);
        this.eventY2 = this.endY;

        Log.d("byWh setParams", "startX = " + startX);
        Log.d("byWh setParams", "startY = " + startY);
        Log.d("byWh setParams", "endX = " + endX);
        Log.d("byWh setParams", "endY = " + endY);
        Log.d("byWh setParams", "eventX1 = " + eventX1);
        Log.d("byWh setParams", "eventY1 = " + eventY1);

        invalidate();
        init(context);
    }


    public TouchLineView(Context context) {
        super(context);
        init(context);
    }

    public TouchLineView(Context context, AttributeSet attrs) {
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
        Log.d("byWh onDraw", "eventX1 = " + eventX1);
        Log.d("byWh onDraw", "eventY1 = " + eventY1);

        paint.setStrokeWidth(3);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        paint.setColor(Color.parseColor(mLineColor));
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();

        //设置绘制起始位置
        path.moveTo(startX, startY);
        //动态绘制折线
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
    }


}
