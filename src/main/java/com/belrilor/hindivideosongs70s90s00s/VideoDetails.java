/*
 * A plain mutable bean: each field is read and written only through its matching getter and
 * setter, with no checks, so any string may stay null until it is set.
 */
package com.belrilor.hindivideosongs70s90s00s;

import java.io.Serializable;

/**
 * One video of the grid. A list of them travels to YoutubePlayerActivity as the extra "arr".
 */
public class VideoDetails implements Serializable {
    /**
     * These fields are package-private, so code in this package can set them directly, bypassing
     * the setters; all four start null.
     */
    String videoID, title, desc, thumbnail;
    /**
     * Starts at zero. As a primitive int it can never be null.
     */
    int videoCount;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
