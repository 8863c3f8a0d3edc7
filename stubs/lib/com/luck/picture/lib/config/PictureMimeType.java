// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), which no registry
// serves: the image choose mode.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
