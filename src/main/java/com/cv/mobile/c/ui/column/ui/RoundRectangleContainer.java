/*
 * Clips its children to a rounded rectangle with the given corner radius in pixels, sized to the
 * view's current width and height each time the outline is asked for.
 */
package com.cv.mobile.c.ui.column.ui;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundRectangleContainer extends FrameLayout {
    public RoundRectangleContainer(Context context, int radius) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would shape only the shadow, not the drawn children.
        setClipToOutline(true);
    }
}
