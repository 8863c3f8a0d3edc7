/*
 * Draws one straight three-pixel line between two points whose pixel positions the nine-argument
 * constructor computes once and onDraw only reads. Horizontal positions are block indices on a
 * grid of xDivisionnum equal blocks that starts after a 35-pixel left gap. Vertical positions are
 * percentages of the height measured up from the bottom.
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

/**
 * 绘制两点线段视图
 * 
 */
public class WhLineToView extends View {

	private Paint paint;
	// 上下文对象
	private Context mContext;
	// 自定义视图Width
	private int mFatherViewWidth;
	// 自定义视图Height
	private int mFatherViewHeight;
	// 线段颜色
	private String mLineColor;
	// 开始点坐标X
	private int startX;
	// 开始点坐标Y
	private int startY;
	// 终点坐标X
	private int endX;
	// 终点坐标Y
	private int endY;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured size is exactly the width and height given to the full constructor; the
		// shorter constructors leave both at zero.
		setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param fatherViewWidth
	 *            自定义视图的宽度
	 * @param fatherViewHeight
	 *            自定义视图的高度
	 * @param point_1_y
	 *            开始点坐标Y (和高度的百分比)
	 * @param point_2_y
	 *            结束点坐标Y
	 * @param point_1_x
	 *            开始点坐标X
	 * @param point_2_x
	 *            结束点坐标X
	 * @param xDivisionnum
	 *            x坐标分多少份
	 * @param lineColor
	 *            线段颜色
	 */
	public WhLineToView(Context context, int fatherViewWidth,
			int fatherViewHeight, int point_1_y, int point_2_y, int point_1_x,
			int point_2_x, int xDivisionnum, String lineColor) {
		super(context);
		mFatherViewWidth = fatherViewWidth;
		mFatherViewHeight = fatherViewHeight;
		mLineColor = lineColor;
		Log.d("byWh", "setParams mFatherViewWidth = " + mFatherViewWidth);
		Log.d("byWh", "setParams mFatherViewHeight = " + mFatherViewHeight);

		int divisionWidth = 35; // 占位
		// The cast makes this a float division, so an xDivisionnum of zero yields an infinite
		// block width instead of an ArithmeticException.
		float xBlockWidth = (float) (mFatherViewWidth - divisionWidth)
				/ xDivisionnum;
		startX = (int) (divisionWidth + xBlockWidth * point_1_x);
		// Example: width 735, height 300 and xDivisionnum 14 give blocks of 700 / 14 = 50. A
		// point_1_x of 2 gives startX 35 + 100 = 135, and a point_1_y of 40 gives startY 3 × 60 =
		// 180, because screen y grows downward. Both results are truncated to int.
		startY = (int) (mFatherViewHeight / 100f * (100 - point_1_y));

		endX = (int) (divisionWidth + xBlockWidth * point_2_x);
		endY = (int) (mFatherViewHeight / 100f * (100 - point_2_y));
		Log.d("byWh setParams", "startX = " + startX);
		Log.d("byWh setParams", "startY = " + startY);
		Log.d("byWh setParams", "endX = " + endX);
		Log.d("byWh setParams", "endY = " + endY);

		invalidate();
		init(context);
	}

	public WhLineToView(Context context) {
		super(context);
		init(context);
	}

	public WhLineToView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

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
		// Color.parseColor throws IllegalArgumentException if mLineColor is not a color string it
		// accepts.
		paint.setColor(Color.parseColor(mLineColor));
		paint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		canvas.drawPath(path, paint);
	}
}
