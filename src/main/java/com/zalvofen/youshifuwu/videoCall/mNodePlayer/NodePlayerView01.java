/*
 * Subclass of NodePlayerView that adds no behaviour; each constructor passes its arguments
 * unchanged to the matching library constructor.
 */
package com.zalvofen.youshifuwu.videoCall.mNodePlayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.nodemedia.NodePlayerView;

public class NodePlayerView01 extends NodePlayerView {
    public NodePlayerView01(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this two-argument form when the view is declared in an XML layout.
     */
    public NodePlayerView01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodePlayerView01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NodePlayerView01(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
