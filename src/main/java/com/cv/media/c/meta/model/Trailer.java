/*
 * An immutable pair of a trailer's title and its url, both fixed at construction.
 */
package com.cv.media.c.meta.model;

public class Trailer {
    private final String title;
    private final String url;

    public Trailer(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
