// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), which no registry
// serves: one chosen picture, by the path of its file (the stand-in does no cropping, so the cut
// path is the picture's own file).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
