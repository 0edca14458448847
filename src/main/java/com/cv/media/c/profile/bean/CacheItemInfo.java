/*
 * One cache list row; only its status is observable, so bound views redraw when it changes.
 */
package com.cv.media.c.profile.bean;

import androidx.databinding.ObservableField;

import com.cv.media.c.dao.enums.EnumDownloadStatus;

public class CacheItemInfo {
    public String downloadId;
    public String title;
    public final ObservableField<EnumDownloadStatus> cacheStatus = new ObservableField<>();
}
