// Stand-in for the picture picker's picked file: path, duration, media kind and MIME type.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private long duration;
    private int mimeType;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }
}
