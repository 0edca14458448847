/*
 * A serializable holder of one trailer's title, fixed when the object is made.
 */
package com.cv.media.c.server.model;

import java.io.Serializable;

public class TrailerInfo implements Serializable {
    private final String title;

    public TrailerInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
