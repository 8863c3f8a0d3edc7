// Stand-in for NodeMediaClient's NodePlayerView (cn.nodemedia), which no registry serves: an empty
// view that keeps its render type and content mode; it shows no video.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {
    private RenderType mRenderType;
    private UIViewContentMode mUIViewContentMode;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRenderType(RenderType renderType) {
        this.mRenderType = renderType;
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        this.mUIViewContentMode = mode;
    }

    public enum RenderType {
        SURFACEVIEW, TEXTUREVIEW
    }

    public enum UIViewContentMode {
        ScaleToFill, ScaleAspectFit, ScaleAspectFill
    }
}
