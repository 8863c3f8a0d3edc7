/*
 * Draws one straight three-pixel line, placing each point's horizontal position by dates rather
 * than by indices. The constructor turns start_time and the two created_at times into distances in
 * the chosen interval unit through DateUtil. It multiplies each distance by a block width and
 * stores the resulting pixel coordinates, which onDraw only reads.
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

/**
 * 
 * 比 WhLineToView 新加了没有数据点的占位
 * 
 */
public class WhLineToView2 extends View {

	private Paint paint;
	// 上下文对象
	@SuppressWarnings("unused")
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
		// The size is fixed to the constructor's width and height, and is zero for the shorter
		// constructors.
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
	public WhLineToView2(Context context, int fatherViewWidth,
			int fatherViewHeight, int point_1_y, int point_2_y, int point_1_x,
			int point_2_x, int xDivisionnum, String lineColor,
			String start_time, String created_at_time_1,
			String created_at_time_2, String interval_unit) {
		super(context);
		mFatherViewWidth = fatherViewWidth;
		mFatherViewHeight = fatherViewHeight;
		mLineColor = lineColor;
		// Both distances default to zero, so an interval_unit other than "hour", "week" or "month"
		// puts both ends at x = 35. A null interval_unit throws NullPointerException at the first
		// equals.
		double diffTwoDate1 = 0;
		double diffTwoDate2 = 0;
		Log.d("WhLineToView2", "setParams \n" + "mFatherViewWidth = "
				+ mFatherViewWidth + "\n" + "mFatherViewHeight = "
				+ mFatherViewHeight + "\n" + "percentStart = " + point_1_y + "\n"
				+ "percentEnd = " + point_2_y + "\n" + "mLineColor = "
				+ mLineColor + "\n" + "start_time = " + start_time + "\n"
				+ "portions = " + xDivisionnum + "\n"
				+ "start_time = " + start_time + "\n"
				+ "created_at_time_1 = " + created_at_time_1 + "\n"
				+ "created_at_time_2 = " + created_at_time_2);

		// 按时间间隔单位计算两个时间点相对开始时间的份数
		if (interval_unit.equals("hour")) {
			// Each result is used as a count of blocks. Because it is a double, a fractional count
			// places the point inside a block.
			diffTwoDate1 = DateUtil.diffTwoDate(start_time,
					created_at_time_1);
			diffTwoDate2 = DateUtil.diffTwoDate(start_time,
					created_at_time_2);
		} else if (interval_unit.equals("week")) {
			diffTwoDate1 = DateUtil.diffTwoDateWeek(start_time, created_at_time_1);
			diffTwoDate2 = DateUtil.diffTwoDateWeek(start_time, created_at_time_2);
		} else if (interval_unit.equals("month")) {
			diffTwoDate1 = DateUtil.diffTwoDateMonth(start_time, created_at_time_1);
			diffTwoDate2 = DateUtil.diffTwoDateMonth(start_time, created_at_time_2);
		}

		Log.d("WhLineToView2", "diffTwoDate1 = " + diffTwoDate1 + "\n"
				+ "diffTwoDate2 = " + diffTwoDate2);

		int divisionWidth = 35; // 占位
		// This is a float division, so an xDivisionnum of zero gives an infinite width rather than
		// an exception.
		float xBlockWidth = (float) (mFatherViewWidth - divisionWidth)
				/ xDivisionnum;
		Log.d("WhLineToView2", "portionWidth = " + xBlockWidth);
		// Example: width 735 and xDivisionnum 14 give blocks of 50 pixels, so a distance of 3.5
		// gives startX 35 + 175 = 210. The int cast truncates toward zero.
		startX = (int) (divisionWidth + xBlockWidth * diffTwoDate1);
		// The y value is a percentage up from the bottom: height 300 and point_1_y 40 give 3 × 60
		// = 180.
		startY = (int) (mFatherViewHeight / 100f * (100 - point_1_y));

		endX = (int) (divisionWidth + xBlockWidth * diffTwoDate2);
		endY = (int) (mFatherViewHeight / 100f * (100 - point_2_y));
		Log.d("WhLineToView2", "startX = " + startX);
		Log.d("WhLineToView2", "startY = " + startY);
		Log.d("WhLineToView2", "endX = " + endX);
		Log.d("WhLineToView2", "endY = " + endY);

		invalidate();
		init(context);
	}

	public WhLineToView2(Context context) {
		super(context);
		init(context);
	}

	public WhLineToView2(Context context, AttributeSet attrs) {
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
		// Color.parseColor throws IllegalArgumentException when mLineColor is not a color string
		// it accepts.
		paint.setColor(Color.parseColor(mLineColor));
		paint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);
		canvas.drawPath(path, paint);
	}
}
