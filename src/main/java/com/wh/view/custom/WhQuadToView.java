/*
 * Draws one three-pixel cubic Bézier curve from a start point to an end point placed on a fixed
 * grid of 14 blocks. The eight-argument constructor derives both ends and two control points and
 * stores them, and onDraw only reads them. Each control point keeps the y of its nearby end, so
 * the curve leaves and arrives level. Each control point is also pushed toward the other end in
 * proportion to the index distance.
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
 * 绘制三次贝塞尔曲线(弹跳线)视图
 * 
 */
public class WhQuadToView extends View {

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
	// 中间事件Anchor点坐标X1
	private int eventX1;
	// 中间事件Anchor点坐标Y1
	private int eventY1;
	// 中间事件Anchor点坐标X2
	private int eventX2;
	// 中间事件Anchor点坐标Y2
	private int eventY2;
	// 终点坐标X
	private int endX;
	// 终点坐标Y
	private int endY;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is exactly the constructor's width and height, or zero for the shorter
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
	 *            开始点坐标X(从0开始计数)
	 * @param point_2_x
	 *            结束点坐标X
	 * @param lineColor
	 *            线段颜色
	 */
	public WhQuadToView(Context context, int fatherViewWidth,
			int fatherViewHeight, int point_1_y, int point_2_y, int point_1_x,
			int point_2_x, String lineColor) {
		super(context);
		mFatherViewWidth = fatherViewWidth;
		mFatherViewHeight = fatherViewHeight;
		mLineColor = lineColor;
		Log.d("byWh", "setParams mFatherViewWidth = " + mFatherViewWidth);
		Log.d("byWh", "setParams mFatherViewHeight = " + mFatherViewHeight);

		int divisionWidth = 35; // x坐标每一份答案块待柱子占位
		int point_interval = 5; // x坐标每两份间隔
		int xDivisionnum = 14; // x坐标分多少份
		float xOffset = 2; // 起止点x坐标的固定偏移
		float xBlockWidth = (float) (mFatherViewWidth - divisionWidth)
				/ xDivisionnum;
		// Example: width 735 gives blocks of 700 / 14 = 50. A point_1_x of 0 gives startX 50 + 0 +
		// 2 = 52, and a point_2_x of 1 gives endX 150 + 5 + 5 + 2 = 162. The end gets one extra
		// 5-pixel interval that the start does not.
		startX = (int) (xBlockWidth * (point_1_x * 2 + 1) + point_interval
				* point_1_x + xOffset);
		// Y is a percentage up from the bottom: height 300 and point_1_y 40 give 180.
		startY = (int) (mFatherViewHeight / 100f * (100 - point_1_y));

		endX = (int) (xBlockWidth * (point_2_x * 2 + 1)
				+ point_interval * point_2_x + point_interval + xOffset);
		endY = (int) (mFatherViewHeight / 100f * (100 - point_2_y));

		// With the numbers above, the index distance is 1, so the offset is 50 × 1.4 = 70 and the
		// control x values are 122 and 92, which bends the curve like an S. Equal indices give
		// zero offset, so the controls sit on the ends and the curve is a nearly straight 5-pixel
		// segment. A smaller point_2_x reverses the offsets.
		eventX1 = (int) (startX + xBlockWidth * 1.4 * (point_2_x - point_1_x));
		eventY1 = startY;
		eventX2 = (int) (endX - xBlockWidth * 1.4 * (point_2_x - point_1_x));
		eventY2 = endY;
		
		Log.d("byWh setParams", "startX = " + startX);
		Log.d("byWh setParams", "startY = " + startY);
		Log.d("byWh setParams", "endX = " + endX);
		Log.d("byWh setParams", "endY = " + endY);
		Log.d("byWh setParams", "eventX1 = " + eventX1);
		Log.d("byWh setParams", "eventY1 = " + eventY1);

		invalidate();
		init(context);
	}

	public WhQuadToView(Context context) {
		super(context);
		init(context);
	}

	public WhQuadToView(Context context, AttributeSet attrs) {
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
		Log.d("byWh onDraw", "eventX1 = " + eventX1);
		Log.d("byWh onDraw", "eventY1 = " + eventY1);
		paint.setStrokeWidth(3);
		// Color.parseColor throws IllegalArgumentException when mLineColor is not a color string
		// it accepts.
		paint.setColor(Color.parseColor(mLineColor));
		paint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		path.moveTo(startX, startY);
		path.cubicTo(eventX1, eventY1, eventX2, eventY2, endX, endY);
		canvas.drawPath(path, paint);
	}
}
