// Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib.engine), which no registry
// serves: the image loader the app hands to imageEngine(...) (its whUtil.luckSiegePic.GlideEngine).
// The stand-in shows no picture grid, so it only keeps the engine.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
