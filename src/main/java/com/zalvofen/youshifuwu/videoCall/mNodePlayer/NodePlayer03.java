/*
 * Subclass of NodePlayer that only passes the context to the library constructor.
 */
package com.zalvofen.youshifuwu.videoCall.mNodePlayer;

import android.content.Context;

import cn.nodemedia.NodePlayer;

public class NodePlayer03 extends NodePlayer {
    public NodePlayer03(Context context) {
        super(context);
    }

}
