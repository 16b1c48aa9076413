/*
 * Holds one downloadable course file, Serializable so it can go into an Intent. fileName is the
 * only value that can be changed after parsing.
 */
package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * A downloadable file of a course.
 */
public class CourseFileBean implements Serializable {
    private Long id;
    private String fileName;
    //扩展名
    private String fileType;
    /**
     * Boxed Long, so a missing size is null; unboxing it for arithmetic throws.
     */
    private Long fileSize;
    //OSS key
    private String filePath;

    public Long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
