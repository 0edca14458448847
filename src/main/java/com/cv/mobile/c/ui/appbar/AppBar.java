/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout, then applies XML
 * attributes that can show a title, a bottom divider and up to three right-side image buttons. A
 * tap on the back area finishes the hosting Activity. Taps on the right buttons are forwarded to
 * one RightButtonListener as C1, C2 or C3. The setters below change the title and buttons after
 * construction.
 */
package com.cv.mobile.c.ui.appbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;

/**
 * 自定义应用内部导航栏
 */
public class AppBar extends FrameLayout {
    /**
     * Callback for the three right-side buttons; C1, C2 and C3 correspond to imageButton1,
     * imageButton2 and imageButton3.
     */
    public interface RightButtonListener {
        enum ClickEvent {
            C1,
            C2,
            C3
        }

        /**
         * @param event 哪一个按钮被触发
         */
        void onClick(ClickEvent event);
    }

    /**
     * Every view field is assigned once in init from the inflated layout, before any setter can
     * run.
     */
    private LinearLayout backLayout;
    private View divider;
    private TextView tvTitle;
    private ImageView imageButton1;
    private ImageView imageButton2;
    private ImageView imageButton3;
    /**
     * Stays null until setRightButtonListener is called; while it is null, button taps do nothing.
     */
    private RightButtonListener listener;

    /**
     * Each shorter constructor passes zero or null for the missing arguments and reaches the
     * four-argument one, so init always runs exactly once.
     */
    public AppBar(Context context) {
        this(context, null);
    }

    public AppBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API level 21 or higher.
     */
    public AppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly, so findViewById on
     * the result finds them. setClickListener must run after the lookups or it would dereference
     * null views.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.c_ui_app_bar, this);
        backLayout = view.findViewById(R.id.c_ui_appbar_layout_back);
        divider = view.findViewById(R.id.c_ui_appbar_divider);
        tvTitle = view.findViewById(R.id.c_ui_appbar_main_title);

        imageButton1 = view.findViewById(R.id.c_ui_appbar_ib_right_btn1);
        imageButton2 = view.findViewById(R.id.c_ui_appbar_ib_right_btn2);
        imageButton3 = view.findViewById(R.id.c_ui_appbar_ib_right_btn3);

        setClickListener();

        // attrs is null when the view is created in code, and then every child keeps the
        // visibility given by the layout.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CUIAppBar);
            //标题设置
            if (typedArray.hasValue(R.styleable.CUIAppBar_myTitle)) {
                String title = typedArray.getString(R.styleable.CUIAppBar_myTitle);
                tvTitle.setText(title);
                // A title is always set as text, but the view is shown only when it is non-empty.
                if (!TextUtils.isEmpty(title))
                    tvTitle.setVisibility(VISIBLE);
            }

            //底部分割线设置
            if (typedArray.hasValue(R.styleable.CUIAppBar_showDivider)) {
                boolean showDivider = typedArray.getBoolean(R.styleable.CUIAppBar_showDivider, false);
                // A false value leaves the divider as the layout left it; it is never hidden here.
                if (showDivider) divider.setVisibility(VISIBLE);
            }

            //右侧按钮的添加
            if (typedArray.hasValue(R.styleable.CUIAppBar_rightImageButton1)) {
                Drawable res = typedArray.getDrawable(R.styleable.CUIAppBar_rightImageButton1);
                // A button becomes visible only when its drawable resolves, so an attribute that
                // yields no drawable leaves it hidden.
                if (null != res) {
                    imageButton1.setVisibility(VISIBLE);
                    imageButton1.setImageDrawable(res);
                }
                if (null != listener) {
                    listener.onClick(RightButtonListener.ClickEvent.C1);
                }
            }
            if (typedArray.hasValue(R.styleable.CUIAppBar_rightImageButton2)) {
                Drawable res = typedArray.getDrawable(R.styleable.CUIAppBar_rightImageButton2);
                if (null != res) {
                    imageButton2.setVisibility(VISIBLE);
                    imageButton2.setImageDrawable(res);
                }
                if (null != listener) {
                    listener.onClick(RightButtonListener.ClickEvent.C2);
                }
            }
            if (typedArray.hasValue(R.styleable.CUIAppBar_rightImageButton3)) {
                Drawable res = typedArray.getDrawable(R.styleable.CUIAppBar_rightImageButton3);
                if (null != res) {
                    imageButton3.setVisibility(VISIBLE);
                    imageButton3.setImageDrawable(res);
                }
                if (null != listener) {
                    listener.onClick(RightButtonListener.ClickEvent.C3);
                }
            }
            // The TypedArray is recycled only after every attribute has been read; reading it
            // afterwards is not allowed.
            typedArray.recycle();
        }
    }

    /**
     * Resolves the string and delegates to setTitle(String), so an empty resource string leaves
     * the current title unchanged.
     */
    public void setTitle(int resId) {
        if (null != tvTitle) {
            String title = this.getContext().getResources().getString(resId);
            if (!TextUtils.isEmpty(title)) {
                this.setTitle(title);
            }
        }
    }

    /**
     * A null or empty title is ignored rather than clearing the text, so this method cannot hide
     * the title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && null != tvTitle) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * btnIndex counts from 1. Any value other than 1, 2 or 3 falls through the switch and changes
     * nothing.
     */
    public void setButtonResource(int btnIndex, int resId) {
        switch (btnIndex) {
            case 1:
                imageButton1.setVisibility(VISIBLE);
                imageButton1.setImageResource(resId);
                break;
            case 2:
                imageButton2.setVisibility(VISIBLE);
                imageButton2.setImageResource(resId);
                break;
            case 3:
                imageButton3.setVisibility(VISIBLE);
                imageButton3.setImageResource(resId);
                break;
        }
    }

    /**
     * visible takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setBackLayoutVisible(int visible) {
        if (null != backLayout) backLayout.setVisibility(visible);
    }

    private void setClickListener() {
        // The finish call runs only when the view's context is itself an Activity; under a
        // wrapping context, the tap has no effect.
        backLayout.setOnClickListener(v -> {
            if (this.getContext() instanceof Activity) {
                ((Activity) this.getContext()).finish();
            }
        });
        // The listener field is read at tap time, so a listener set after construction still
        // receives the clicks.
        imageButton1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(RightButtonListener.ClickEvent.C1);
            }
        });
        imageButton2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(RightButtonListener.ClickEvent.C2);
            }
        });
        imageButton3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(RightButtonListener.ClickEvent.C3);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setRightButtonListener(RightButtonListener listener) {
        this.listener = listener;
    }
}
