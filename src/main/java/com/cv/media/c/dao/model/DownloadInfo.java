/*
 * An immutable snapshot of one download row, built by DownloadManager.query from the columns in
 * table order; a later status change yields a new instance rather than altering this one.
 */
package com.cv.media.c.dao.model;

import com.cv.media.c.dao.enums.EnumDownloadStatus;

/** One row of the download table; id is the cache hash. */
public class DownloadInfo {
    private final String id;
    private final long albumId;
    private final String ttid;
    private final String title;
    private final int season;
    private final int episode;
    /**
     * Fetched with an HTTP Range header that starts at the local file's current length.
     */
    private final String url;
    /**
     * The file a transfer writes into; deleting the download deletes this file too.
     */
    private final String localPath;
    /**
     * The status at the moment the row was read.
     */
    private final EnumDownloadStatus status;

    public DownloadInfo(String id, long albumId, String ttid, String title, int season, int episode,
                        String url, String localPath, EnumDownloadStatus status) {
        this.id = id;
        this.albumId = albumId;
        this.ttid = ttid;
        this.title = title;
        this.season = season;
        this.episode = episode;
        this.url = url;
        this.localPath = localPath;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getTtid() {
        return ttid;
    }

    public String getTitle() {
        return title;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public EnumDownloadStatus getStatus() {
        return status;
    }
}
