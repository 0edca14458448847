package com.cv.mobile.c.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.function.Supplier;

public class Constants {
    /** Shown in a vertical image while it loads: a plain grey fill, a new one each time. */
    public static final Supplier<Drawable> PLACEHOLDER_VERTICAL = () -> new ColorDrawable(Color.DKGRAY);
}
