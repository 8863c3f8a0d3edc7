/*
 * Draws one small ringed dot whose height encodes a percentage and whose horizontal place comes
 * from comparing two time strings. The constructor passes the strings to DateUtil.diffTwoDate and
 * uses the result as a count of column widths. The columns come from splitting the width left
 * after a 35-pixel margin into equal portions. onMeasure reports the given box size, and onDraw
 * paints a white disc under a colored ring at that point.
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

import com.wh.view.custom.util.DateUtil;

public class WhCircleToView2 extends View {
    private Context mContext;
    private Paint paintFill;
    private Paint paintStroke;
    private String mLineColor;
    private int mFatherViewWidth;
    private int mFatherViewHeight;
    private int startX;
    private int startY;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
    }

    public WhCircleToView2(Context context, int fatherViewWidth, int fatherViewHeight, int percent, int position, int portions, String lineColor,String startTime,String endTime) {
        super(context);
        this.mFatherViewWidth = fatherViewWidth;
        this.mFatherViewHeight = fatherViewHeight;
        this.mLineColor = lineColor;
        Log.d("WhCircleToView2", "setParams" +
                " \nmFatherViewWidth = " + mFatherViewWidth +
                "\nmFatherViewHeight = " + mFatherViewHeight +
                "\npercent = " + percent +
                "\nposition = " + position +
                "\nportions = " + portions +
                "\nstart_time = " + startTime +
                "\ncreated_at_time = " + endTime);

        // Whatever DateUtil.diffTwoDate returns for the two strings is used as a fractional count
        // of portions, so a partial value places the dot between column lines.
        double hoursFromStart = DateUtil.diffTwoDate(startTime, endTime);
        Log.d("diffTowDate", "diffTwoDate = " + hoursFromStart);

        float average = (float) (this.mFatherViewWidth - 35) / portions;  // 每格间隔

        // A width of 535 with 24 portions gives a spacing of 500/24 ≈ 20.83; a difference of 6.5
        // gives 135.4 + 35 = 170.4, which is truncated to 170.
        this.startX = (int) (average * hoursFromStart + 35);
        // Percent counts up from the bottom: a height of 200 with percent 75 gives y 50.
        this.startY = (int) ((this.mFatherViewHeight / 100f) * (100 - percent));
        Log.d("WhTextToView setParams", "startX = " + startX);
        Log.d("WhTextToView setParams", "startY = " + startY);

        invalidate();
        init(context);
    }


    public WhCircleToView2(Context context) {
        super(context);
        init(context);
    }

    public WhCircleToView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化
    private void init(Context context) {
        paintFill = new Paint();
        paintFill.setAntiAlias(true);
        paintStroke = new Paint();
        paintStroke.setAntiAlias(true);
        mContext = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("WhTextToView onDraw", "startX = " + startX);
        Log.d("WhTextToView onDraw", "startY = " + startY);

        paintFill.setStrokeWidth(3);
        paintStroke.setStrokeWidth(3);

        paintFill.setColor(Color.parseColor("#FFFFFF"));
        paintFill.setStyle(Paint.Style.FILL);

        paintStroke.setColor(Color.parseColor(mLineColor));
        paintStroke.setStyle(Paint.Style.STROKE);


        Path path = new Path();

        //设置绘制起始位置
        path.moveTo(startX, startY);

        // The white fill goes down first, so the 3-pixel-wide colored ring drawn over it leaves
        // only a white centre visible.
        canvas.drawCircle(startX, startY, 2, paintFill);
        canvas.drawCircle(startX, startY, 3, paintStroke);
    }


}
