/*
 * Clips an image view to a rounded rectangle with 30-pixel corners. onLayout stores the view size
 * in fields; onDraw builds a path from them with a quadratic curve at each corner, clips the
 * canvas to it, and then lets AppCompatImageView draw inside the clip.
 */
package com.wh.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/*
圆角imageview
*/
public class WhRoundImageViewY extends AppCompatImageView {
    public WhRoundImageViewY(@NonNull Context context) {
        this(context, null);
        init(context, null);
    }

    public WhRoundImageViewY(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public WhRoundImageViewY(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Below API 18 the view renders in software, since hardware-accelerated canvases there do not
     * support clipPath.
     */
    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    // 布局时记录视图大小，初始化视图大小后，才能在draw中使用Width和Height
    float width, height;

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    protected void onDraw(Canvas canvas) {
        // Clipping needs a width of at least 30 and a height above 30; before the first layout
        // both fields are 0, so that draw is unclipped.
        if (!(width < 30 || height <= 30)) {
            Path path = new Path();
            path.moveTo(30, 0);
            path.lineTo(width - 30, 0);
            path.quadTo(width, 0, width, 30);
            path.lineTo(width, height - 30);
            path.quadTo(width, height, width - 30, height);
            path.lineTo(30, height);
            path.quadTo(0, height, 0, height-30);
            path.lineTo(0, 30);
            path.quadTo(0, 0, 30, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
