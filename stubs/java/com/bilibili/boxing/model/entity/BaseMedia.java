// Stand-in for Boxing's BaseMedia (com.bilibili.boxing.model.entity): one picked image, by its
// file path.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {
    private final String id;
    private final String path;
    private final long size;

    public BaseMedia(String id, String path, long size) {
        this.id = id;
        this.path = path;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
