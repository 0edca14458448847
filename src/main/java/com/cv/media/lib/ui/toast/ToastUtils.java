/*
 * Shows a short toast with the text of a string resource, in one call.
 */
package com.cv.media.lib.ui.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {
    public static void showToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
