package com.cv.media.c.interfaces.service.play;

/**
 * What a playing trailer reports.
 */
public interface IVodPlayCallback {
    void onPlayCompleted();

    void onPlayFailed();
}
