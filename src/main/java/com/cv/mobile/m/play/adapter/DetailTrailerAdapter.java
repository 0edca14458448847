/*
 * A TitleAdapter for Trailer items: each cell's text is the trailer's getTitle(), and the base
 * class handles storage and views.
 */
package com.cv.mobile.m.play.adapter;

import android.content.Context;

import com.cv.media.c.meta.model.Trailer;

public class DetailTrailerAdapter extends TitleAdapter<Trailer> {
    public DetailTrailerAdapter(Context context) {
        super(context);
    }

    @Override
    String titleOf(Trailer item) {
        return item.getTitle();
    }
}
