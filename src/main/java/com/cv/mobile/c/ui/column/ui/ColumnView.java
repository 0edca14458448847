/*
 * A base frame for columns and the factory for the recommend view, which it hands back typed as
 * both a ColumnView and an IRecommendView.
 */
package com.cv.mobile.c.ui.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cv.mobile.c.ui.column.model.ColumnItem;
import com.cv.mobile.c.ui.column.ui.ifs.IRecommendView;

import java.util.List;

/** A column of items; the subclass makes its content view on the first setItems. */
public abstract class ColumnView extends FrameLayout {
    private View contentView;

    public ColumnView(Context context) {
        super(context);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The recommend carousel, whose class is not public. */
    @SuppressWarnings("unchecked")
    public static <V extends ColumnView & IRecommendView> V newRecommendView(Context context) {
        // V is whatever the caller's target type infers; the unchecked cast checks nothing at run
        // time.
        return (V) new RecommendView(context);
    }

    public void setItems(List<? extends ColumnItem> items) {
        if (contentView == null) {
            // The header height passed here is 0, and needHeader() is not consulted on this path;
            // a null result makes the next setItems try again.
            contentView = generateContentViewIfNeed(0);
        }
        setItemsInternal(items);
    }

    protected abstract void setItemsInternal(List<? extends ColumnItem> items);

    protected abstract boolean needHeader();

    public abstract View generateContentViewIfNeed(int headerHeight);

    public void onVisible(boolean visible) {
    }

    public void reset() {
    }
}
