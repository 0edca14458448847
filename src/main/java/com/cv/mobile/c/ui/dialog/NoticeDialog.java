/*
 * Wraps AlertDialog.Builder: each setter forwards its value and returns this for chaining, and
 * show() builds the dialog and shows it in one call.
 */
package com.cv.mobile.c.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A notice with up to two buttons. A button click closes the dialog, then calls its listener, if
 * any, with the button.
 */
public class NoticeDialog {
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        /**
         * Package-private, so callers outside the package start from NoticeDialog.builder.
         */
        Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int resId) {
            builder.setTitle(resId);
            return this;
        }

        public Builder setMsg(int resId) {
            builder.setMessage(resId);
            return this;
        }

        public Builder setMsg(String msg) {
            builder.setMessage(msg);
            return this;
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            // A second call replaces the earlier positive button and its listener.
            builder.setPositiveButton(resId, click(listener));
            return this;
        }

        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            builder.setNegativeButton(resId, click(listener));
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog show() {
            // Returns the shown dialog, so the caller can dismiss it later.
            return builder.show();
        }

        private static DialogInterface.OnClickListener click(View.OnClickListener listener) {
            return (dialog, which) -> {
                if (listener != null) {
                    // which is the dialog's button constant, such as
                    // DialogInterface.BUTTON_POSITIVE, so getButton hands the listener the clicked
                    // Button view; with a null listener the click only closes the dialog.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            };
        }
    }
}
