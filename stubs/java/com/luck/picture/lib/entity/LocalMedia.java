package com.luck.picture.lib.entity;

/**
 * Stand-in for the picture picker's LocalMedia: one chosen file, by path; when compression was
 * asked for, the compressed path is the chosen file itself (nothing is re-encoded here).
 */
public class LocalMedia {
    private String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
