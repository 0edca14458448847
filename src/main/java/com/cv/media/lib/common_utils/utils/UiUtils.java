/*
 * Pixel sizes from the resources: getPixelF scales dp by display density and truncates, so 3 dp at
 * density 1.5 gives 4.
 */
package com.cv.media.lib.common_utils.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

public class UiUtils {
    public static int getPixelF(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
