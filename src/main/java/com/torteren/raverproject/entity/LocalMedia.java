package com.torteren.raverproject.entity;

/** A picked local image, by its path. */
public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
