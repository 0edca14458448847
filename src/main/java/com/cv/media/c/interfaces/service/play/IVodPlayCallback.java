/*
 * Two notifications: one for a play that completes, one for a play that fails.
 */
package com.cv.media.c.interfaces.service.play;

public interface IVodPlayCallback {
    void onPlayCompleted();

    void onPlayFailed();
}
