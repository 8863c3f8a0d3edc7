/*
 * Draws one ring: a white filled disc with a colored ring stroked over it, both centered on the
 * same point. The eight-argument constructor turns fractions of the given width and height into
 * pixel geometry once and stores it in fields, and onDraw only reads those fields. The shorter
 * constructors set up the paints alone, so every size and position stays zero.
 */
package com.wh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class WhHollowCircleView extends View {

	public static final String TAG = "byWh";
	public static final String TAG2 = "WhHollowCircleView - ";
	private Paint paintFill;
	private Paint paintStroke;
	// 自定义视图Width
	private int mFatherViewWidth;
	// 自定义视图Height
	private int mFatherViewHeight;
    // 自定义视图
	private float mViewTop;
	private float mViewBottom;
	private float mViewLeft;
	private float mViewRight;
	private float mViewWidth;
	private float mMarginLeft;
	// 自定义视图颜色
	private String mViewColor;

	// 自定义视图Center的X坐标
	private float mViewCenterX;
	// 自定义视图Center的Y坐标
	private float mViewCenterY;
	// 自定义视图Radius半径
	private float mViewRadius;
	// 自定义视图HollowCircle空心圆的环的宽度
	private float mHollowCircleStrokeWidth;
	// 相对于父父视图的高度占比
	private float mTopPercent;
	// 占父视图的宽度百分比
	private float mWidthPercent;
	// 视图相对于父视图左上角的x坐标占多少个24pt
	private float mCenterPercent;
	// 视图横向移动距离取占比
	private float mMarginLeftPercent;
	private float mColor2Percent;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored and the size is exactly what the full constructor
		// received, or zero by zero for the other constructors.
		setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
	}

	/**
	 * @param fatherViewWidth
	 *            自定义视图的宽度
	 * @param fatherViewHeight
	 *            自定义视图的高度
	 * @param viewColor
	 *            圆环颜色
	 * @param topPercent
	 *            相对于父视图的高度占比
	 * @param centerPercent
	 *            视图相对于父视图左上角的x坐标占多少个24pt
	 * @param widthPercent
	 *            占父视图的宽度百分比
	 * @param marginLeftPercent
	 *            水平偏移(不建议写大于1)
	 */
	public WhHollowCircleView(Context context, int fatherViewWidth,
			int fatherViewHeight, String viewColor, float topPercent,
			float centerPercent, float widthPercent, float marginLeftPercent) {
		super(context);
		mFatherViewWidth = fatherViewWidth;
		mFatherViewHeight = fatherViewHeight;
		mViewColor = viewColor;
		mTopPercent = topPercent;
		mCenterPercent = centerPercent;
		mWidthPercent = widthPercent;
		mMarginLeftPercent = marginLeftPercent;
		Log.d(TAG, TAG2 + "setParams \n" + "mFatherViewWidth = "
				+ mFatherViewWidth + "\n" + "mFatherViewHeight = "
				+ mFatherViewHeight + "\n" + "mViewColor = " + mViewColor
				+ "\n" + "mTopPercent = " + mTopPercent + "\n"
				+ "centerPercent = " + mCenterPercent + "\n"
				+ "widthPercent = " + mWidthPercent);

		// The circle's center sits on this line, topPercent of the height above the bottom: height
		// 400 and topPercent 0.5 give 200.
		mViewTop = (1 - mTopPercent) * mFatherViewHeight;
		mViewBottom = mFatherViewHeight;
		mViewLeft = mCenterPercent * mFatherViewWidth;
		mViewRight = (mCenterPercent + mWidthPercent) * mFatherViewWidth;
		mMarginLeft = mMarginLeftPercent * mFatherViewWidth;
		mViewWidth = mWidthPercent * mFatherViewWidth;
		mViewRadius = 0.5f * mViewWidth;
		mHollowCircleStrokeWidth = 0.4f * mViewRadius;
		// The left edge plus the margin becomes the center, not the circle's left edge. Example:
		// width 1000, centerPercent 0.1, widthPercent 0.2 and marginLeftPercent 0.05 give diameter
		// 200, radius 100, ring width 40 and center x 100 + 50 = 150.
		mViewCenterX = mViewLeft + mMarginLeft;
		mViewCenterY = mViewTop;
		Log.d(TAG, TAG2 + "setParams \n" + "mViewCenterX = " + mViewCenterX
				+ "\n" + "mViewCenterY = " + mViewCenterY + "\n"
				+ "mViewRadius = " + mViewRadius + "\n"
				+ "mHollowCircleStrokeWidth = " + mHollowCircleStrokeWidth);
		// invalidate only schedules a redraw, so the paints that init creates next exist before
		// any onDraw runs.
		invalidate();
		init();
	}

	public WhHollowCircleView(Context context) {
		super(context);
		init();
	}

	public WhHollowCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paintFill = new Paint();
		paintFill.setAntiAlias(true);

		paintStroke = new Paint();
		paintStroke.setAntiAlias(true);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.d(TAG, TAG2 + "onDraw - mViewCenterX = " + mViewCenterX);
		Log.d(TAG, TAG2 + "onDraw - mViewCenterY = " + mViewCenterY);
		// 填充
		paintFill.setStrokeWidth(0);
		paintFill.setColor(Color.parseColor("#FFFFFF"));
		paintFill.setStyle(Paint.Style.FILL);
		// 描边
		paintStroke.setStrokeWidth(mHollowCircleStrokeWidth);
		// Color.parseColor throws IllegalArgumentException when mViewColor is not a color string
		// it accepts, such as "#RRGGBB".
		paintStroke.setColor(Color.parseColor(mViewColor));
		paintStroke.setStyle(Paint.Style.STROKE);

		// 先绘制白色实心圆，再在其上绘制圆环
		canvas.drawCircle(mViewCenterX, mViewCenterY, mViewRadius, paintFill);
		// A stroke is centered on its path, so pulling the radius in by half the stroke keeps the
		// ring's outer edge on the disc's edge: radius 100 and width 40 give a path at 80 and a
		// ring from 60 to 100.
		canvas.drawCircle(mViewCenterX, mViewCenterY, mViewRadius
				- mHollowCircleStrokeWidth / 2, paintStroke);
	}

}
