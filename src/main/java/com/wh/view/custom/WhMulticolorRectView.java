/*
 * Draws one chart column: a full-height rounded background in a fixed color, then two colored bars
 * rising from the bottom edge, all sharing one horizontal span. The ten-argument constructor
 * converts fractions of the given width and height into rectangle edges stored in fields. onDraw
 * paints the three shapes in a fixed order, so each later shape covers the earlier ones where they
 * overlap. The shorter constructors leave all geometry at zero.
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

/**
 * 绘制矩形(多功能)
 * 
 */
public class WhMulticolorRectView extends View {

	public static final String TAG = "byWh";
	public static final String TAG2 = "WhMulticolorRectView - ";
	private Paint paint;
	private String mColorBackground = "#F1F4F3";
	// 自定义视图Width
	private int mFatherViewWidth;
	// 自定义视图Height
	private int mFatherViewHeight;
	// 矩形1颜色
	private String mView1color;
	// 矩形2颜色
	private String mView2color;
	// 矩形1相对于父视图的高度占比
	private float mView1TopPercent;
	// 矩形2相对于父视图的高度占比
	private float mView2TopPercent;
	// 矩形视图横向移动距离取占比
	private float mMarginLeftPercent;
	// 矩形1视图相对于父视图左上角的x坐标占多少个24pt
	private float mCenterPercent;
	// 自定义矩阵视图占整个手机屏幕的宽度百分比
	private float mViewWidthPercent;

	private float mViewWidth;
	private float mMarginLeft;
	// 矩形1Top
	private float mView1colorTop;
	// 矩形1Bottom
	private float mView1colorBottom;
	// 矩形1Left
	private float mView1colorLeft;
	// 矩形1Right
	private float mView1colorRight;
	// 矩形2Top
	private float mView2colorTop;
	// 矩形2Bottom
	private float mView2colorBottom;
	// 矩形2Left
	private float mView2colorLeft;
	// 矩形2Right
	private float mView2colorRight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are ignored and the size is exactly the constructor's width and
		// height.
		setMeasuredDimension(mFatherViewWidth, mFatherViewHeight);
	}

	public WhMulticolorRectView(Context context) {
		super(context);
		init();
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param fatherViewWidth
	 *            自定义视图的宽度
	 * @param fatherViewHeight
	 *            自定义视图的高度
	 * @param view1color
	 *            矩形1颜色
	 * @param view2color
	 *            矩形2颜色
	 * @param viewWidthPercent
	 *            自定义矩阵视图占整个手机屏幕的宽度百分比
	 * @param view1TopPercent
	 *            相对于父视图的高度占比
	 * @param view2TopPercent
	 *            相对于父视图的高度占比
	 * @param centerPercent
	 *            视图相对于父视图左上角的x坐标占多少个24pt
	 * @param marginLeftPercent
	 *            水平移动距离取占比
	 */
	public WhMulticolorRectView(Context context, int fatherViewWidth,
			int fatherViewHeight, String view1color, String view2color,
			float view1TopPercent, float view2TopPercent,
			float marginLeftPercent, float centerPercent,
			float viewWidthPercent) {
		super(context);
		mFatherViewWidth = fatherViewWidth;
		mFatherViewHeight = fatherViewHeight;
		mView1color = view1color;
		mView2color = view2color;
		mView1TopPercent = view1TopPercent;
		mView2TopPercent = view2TopPercent;
		mMarginLeftPercent = marginLeftPercent;
		mCenterPercent = centerPercent;
		mViewWidthPercent = viewWidthPercent;
		Log.d("WhRectangleToView2", "setParams \n" + "mFatherViewWidth = "
				+ mFatherViewWidth + "\n" + "mFatherViewHeight = "
				+ mFatherViewHeight + "\n" + "view1TopPercent = "
				+ view1TopPercent + "\n" + "view2TopPercent = "
				+ view2TopPercent + "\n" + "centerPercent = " + centerPercent
				+ "\n" + "viewWidthPercent = " + viewWidthPercent);

		mViewWidth = mViewWidthPercent * mFatherViewWidth;
		mMarginLeft = mMarginLeftPercent * mFatherViewWidth;
		// Each bar's top is its fraction of the height counted up from the bottom: on height 400,
		// 0.75 gives 100 and 0.25 gives 300. Both bottoms are the full height.
		mView1colorTop = mFatherViewHeight * (1 - mView1TopPercent);
		mView1colorBottom = mFatherViewHeight;
		// Both bars get the same span, centered on centerPercent of the width and shifted right by
		// the margin. Example: width 1000, centerPercent 0.5, viewWidthPercent 0.04 and
		// marginLeftPercent 0.01 give 500 − 20 + 10 = 490 to 530.
		mView1colorLeft = mCenterPercent * mFatherViewWidth - mViewWidth / 2
				+ mMarginLeft;
		mView1colorRight = mCenterPercent * mFatherViewWidth + mViewWidth / 2
				+ mMarginLeft;
		mView2colorTop = mFatherViewHeight * (1 - mView2TopPercent);
		mView2colorBottom = mFatherViewHeight;
		mView2colorLeft = mCenterPercent * mFatherViewWidth - mViewWidth / 2
				+ mMarginLeft;
		mView2colorRight = mCenterPercent * mFatherViewWidth + mViewWidth / 2
				+ mMarginLeft;

		invalidate();
		init();
	}

	public WhMulticolorRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A zero bar width, as from viewWidthPercent 0, is widened by 0.001 pixel so that right
		// exceeds left. The field itself changes, so later draws find the edges unequal and skip
		// this step.
		if (mView1colorRight == mView1colorLeft) {
			mView1colorRight = mView1colorLeft + 0.001f;
		}
		if (mView2colorRight == mView2colorLeft) {
			mView2colorRight = mView2colorLeft + 0.001f;
		}
		Log.d(TAG, TAG2 + "onDraw:" + "\n" + "mView1colorTop = "
				+ mView1colorTop + "\n" + "mView1colorBottom = "
				+ mView1colorBottom + "\n" + "mView1colorLeft = "
				+ mView1colorLeft + "\n" + "mView1colorRight = "
				+ mView1colorRight + "\n" + "mView2colorTop = "
				+ mView2colorTop + "\n" + "mView2colorBottom = "
				+ mView2colorBottom + "\n" + "mView2colorLeft = "
				+ mView2colorLeft + "\n" + "mView2colorRight = "
				+ mView2colorRight);
		
        // 矩形背景颜色
        paint.setColor(Color.parseColor(mColorBackground));
		// The background takes bar 1's span and runs from 0 to the full height, with 20-pixel
		// corner radii. Color.parseColor here and below throws IllegalArgumentException for a
		// string it cannot parse.
		RectF mRectBackground = new RectF(mView1colorLeft, 0, mView1colorRight,
				mFatherViewHeight);
		canvas.drawRoundRect(mRectBackground, 20, 20, paint); // 画圆角矩形，第二个参数是x半径，第三个参数是y半径
		
		// 矩形1颜色
		paint.setColor(Color.parseColor(mView1color));
		RectF mRectA = new RectF(mView1colorLeft, mView1colorTop,
				mView1colorRight, mFatherViewHeight);
		canvas.drawRoundRect(mRectA, 20, 20, paint); // 画圆角矩形，第二个参数是x半径，第三个参数是y半径
		
        // 矩形2颜色
		paint.setColor(Color.parseColor(mView2color));
		// Bar 2 is drawn last with square corners. With the tops 100 and 300 from the example, it
		// covers bar 1 from 300 down, including bar 1's rounded bottom corners. If bar 2's top is
		// higher than bar 1's, it hides bar 1 entirely.
		RectF mRectB = new RectF(mView2colorLeft, mView2colorTop,
				mView2colorRight, mFatherViewHeight);
		canvas.drawRect(mRectB, paint); // 画矩形

	}
}
