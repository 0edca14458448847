package com.cv.mobile.c.ui.column;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Holds its Glide request until bound, so an image loads only while its column is visible.
 */
public class ColumnSpecificImageView extends ImageView {
    private RequestBuilder<Drawable> request;

    public ColumnSpecificImageView(Context context) {
        super(context);
    }

    public void setGlideRequest(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public void bindResource() {
        if (request != null) {
            request.into(this);
        }
    }

    public void unBindResource() {
        Glide.with(getContext()).clear(this);
    }
}
