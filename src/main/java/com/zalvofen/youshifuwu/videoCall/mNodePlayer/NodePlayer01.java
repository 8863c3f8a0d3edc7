/*
 * Subclass of NodePlayer that only passes the context to the library constructor.
 */
package com.zalvofen.youshifuwu.videoCall.mNodePlayer;

import android.content.Context;

import cn.nodemedia.NodePlayer;

public class NodePlayer01 extends NodePlayer {
    public NodePlayer01(Context context) {
        super(context);
    }

}
