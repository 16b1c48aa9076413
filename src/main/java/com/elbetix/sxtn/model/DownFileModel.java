/*
 * Tracks one course file through the download flow: its size, extension, name, path, state code,
 * progress and a display speed string. It is Serializable so it can pass between the download
 * screen and the download service. Every field except id can be changed through a setter as the
 * state moves on.
 */
package com.elbetix.sxtn.model;

import java.io.Serializable;

/**
 * A course file on the download screen and in the download service. type: 0 waiting,
 * 1 downloading, 2 on disk, 3 failed.
 */
public class DownFileModel implements Serializable {
    private Long id;
    /**
     * A primitive int, so a model built with the no-arg constructor starts at 0 (waiting).
     */
    private int type;
    private long fileSize;
    private String fileType;
    private String fileName;
    private String filePath;
    /**
     * A primitive int that starts at 0; it is updated through setProgress as the download
     * advances.
     */
    private int progress;
    /**
     * Kept as ready-to-show text rather than a number, and it is null until setDownSpeed runs,
     * since neither constructor sets it.
     */
    private String downSpeed;

    /**
     * The no-arg constructor leaves id and every string null and the numbers at 0, so set what the
     * screen needs before showing it.
     */
    public DownFileModel() {
    }

    /**
     * Builds a row with a known state and progress; downSpeed is left null.
     */
    public DownFileModel(Long id, int type, long fileSize, String fileType, String fileName, String filePath, int progress) {
        this.id = id;
        this.type = type;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileName = fileName;
        this.filePath = filePath;
        this.progress = progress;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(String downSpeed) {
        this.downSpeed = downSpeed;
    }
}
