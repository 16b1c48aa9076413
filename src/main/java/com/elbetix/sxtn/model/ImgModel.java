package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * An image (or video) file by its OSS key.
 */
public class ImgModel implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
