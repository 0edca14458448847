/*
 * A mutable, serializable description of one video: its meta id, an original id, a title, and
 * season and episode numbers, each set through its own setter.
 */
package com.cv.media.c.meta.model;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole object.
 */
public class VideoMeta implements Serializable {
    private long metaId;
    private String originalId;
    private String title;
    private int season;
    private int episode;

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }
}
