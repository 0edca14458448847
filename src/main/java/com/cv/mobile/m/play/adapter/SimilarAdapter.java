/*
 * A TitleAdapter for VideoMeta items: each cell's text is getTitle(), and the base class handles
 * storage and views.
 */
package com.cv.mobile.m.play.adapter;

import android.content.Context;

import com.cv.media.c.meta.model.VideoMeta;

public class SimilarAdapter extends TitleAdapter<VideoMeta> {
    public SimilarAdapter(Context context) {
        super(context);
    }

    @Override
    String titleOf(VideoMeta item) {
        return item.getTitle();
    }
}
