package com.luck.picture.lib.config;

/**
 * Stand-in for the picture picker's PictureMimeType: the kind of media to pick.
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
