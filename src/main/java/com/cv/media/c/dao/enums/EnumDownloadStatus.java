/*
 * The states a download can hold, stored by name in its status column.
 */
package com.cv.media.c.dao.enums;

public enum EnumDownloadStatus {
    QUEUE,
    DOWNLOADING,
    PAUSE,
    FINISHED,
    FAILED
}
