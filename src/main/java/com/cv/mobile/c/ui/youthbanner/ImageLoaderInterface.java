package com.cv.mobile.c.ui.youthbanner;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    /** Shows the item given to Banner.setImages in the view. */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
