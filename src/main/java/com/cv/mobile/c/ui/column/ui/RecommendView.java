/*
 * Shows recommended column items as a centered carousel whose neighbouring pages peek out scaled
 * down and faded. generateContentViewIfNeed creates the banner, its page transformer and the
 * selection stream. It must run before setItemsInternal or onVisible, which dereference the
 * banner. Selected positions are debounced before they reach the visible-page callback and
 * currentIndex. Visibility changes bind or unbind every page image and start or stop auto-play.
 */
package com.cv.mobile.c.ui.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.rxjava.StreamController;
import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.mobile.c.ui.Constants;
import com.cv.mobile.c.ui.column.ColumnSpecificImageView;
import com.cv.mobile.c.ui.column.model.ColumnItem;
import com.cv.mobile.c.ui.column.model.ColumnItem_Recommend;
import com.cv.mobile.c.ui.column.ui.ifs.IRecommendView;
import com.cv.mobile.c.ui.youthbanner.Banner;
import com.cv.mobile.c.ui.youthbanner.ImageLoaderInterface;
import com.cv.mobile.c.ui.youthbanner.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

class RecommendView extends ColumnView implements IRecommendView, OnBannerListener,
        ViewPager.OnPageChangeListener {
    Banner banner;
    /**
     * The banner's internal page views, read by reflection. If the lookup fails, this stays null
     * and onVisible skips binding and unbinding.
     */
    List<View> viewsRef;

    StreamController<Integer> scSelect;
    Disposable disposableSelect;
    /**
     * Holds the last debounced position, not the live one; it stays 0 until the first notification
     * arrives.
     */
    int currentIndex;

    /**
     * Also the initial scale in createImageView, so pages look the same before and after the
     * transformer first runs.
     */
    public static final float MIN_SCALE = 0.8f;
    /**
     * The alpha given to pages more than one position away from the centre, and the lowest alpha
     * the clamped transform can reach.
     */
    private static final float MIN_ALPHA = 0.6f;
    ICallBack<Integer> clickCb, cbPageVisible;

    public RecommendView(@NonNull Context context) {
        super(context);
    }

    public RecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setItemsInternal(List<? extends ColumnItem> item) {
        // Each item must be a ColumnItem_Recommend, because the image loader casts every item to
        // that type.
        banner.setImages(item)
                .start();
    }

    @Override
    protected boolean needHeader() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public View generateContentViewIfNeed(int headerHeight) {

        banner = new Banner(getContext());

        // Auto-play stays off while the banner is built; onVisible starts it only when the column
        // becomes visible.
        banner.isAutoPlay(false);

        banner.setImageLoader(new BannerImageLoaderInGlide());

        // Three pages are kept on each side, so the neighbours peeking past the centre page
        // already exist.
        banner.setOffscreenPageLimit(3);
        banner.setOnPageChangeListener(this);

        // position is a page's offset from the centre. Inside ±1 it is clamped to ±0.2, giving
        // alpha 1−2|p| and scale 1−|p|. For example, 0.1 gives alpha 0.8 and scale 0.9, while 0.5
        // clamps to 0.2 and gives 0.6 and 0.8. Those are the same values used beyond ±1.
        banner.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position < -1) {
                    page.setAlpha(MIN_ALPHA);
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else if (position <= 1) {
                    if (position < 0) {
                        if (position < -0.2f) {
                            position = -0.2f;
                        }
                        page.setAlpha(1 + 2 * position);
                        page.setScaleY(1 + position);
                        page.setScaleX(1 + position);
                    } else {
                        if (position > 0.2) {
                            position = 0.2f;
                        }
                        page.setAlpha(1 - 2 * position);
                        page.setScaleY(1 - position);
                        page.setScaleX(1 - position);
                    }
                } else {
                    page.setAlpha(MIN_ALPHA);
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                }
            }
        });

        banner.setOnBannerListener(this);

        scSelect = new StreamController<>();

        // 页面切换稳定后才通知当前可见页
        disposableSelect = scSelect.stream()
                .throttleWithTimeout(1000,
                        TimeUnit.MILLISECONDS, Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // throttleWithTimeout emits a position only after 1000 ms pass with no newer
                    // one. Selecting 1 and then 2 within half a second delivers only 2. Delivery
                    // is moved to the main thread, so the callback and the currentIndex write
                    // happen there.
                    if (cbPageVisible != null) {
                        cbPageVisible.call(integer);
                    }
                    currentIndex = integer;
                });

        try {
            // Reads the banner's private "imageViews" field. Any failure is swallowed and leaves
            // viewsRef null.
            viewsRef = (List<View>) ReflectionUtils.getFieldValue(banner, "imageViews");
        } catch (Throwable e) {
        }

        // The banner gets a fixed size of 284 by 160, converted by UiUtils.getPixelF, and is
        // centred horizontally in this view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                UiUtils.getPixelF(getContext(), 284),
                UiUtils.getPixelF(getContext(), 160)
        );
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Clipping is disabled on both the banner and this view, so scaled neighbour pages outside
        // the banner's bounds are still drawn.
        banner.setClipChildren(false);
        setClipChildren(false);
        addView(banner, lp);
        return banner;
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);

        if (viewsRef != null) {

            // Each page is a FrameLayout whose first child is a ColumnSpecificImageView, as built
            // by createImageView; otherwise these casts fail.
            for (View v : viewsRef) {
                FrameLayout fl = (FrameLayout) v;
                ColumnSpecificImageView iv = (ColumnSpecificImageView) fl.getChildAt(0);
                if (visible) {
                    iv.bindResource();
                } else {
                    iv.unBindResource();
                }
            }
        }

        if (visible) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void reset() {
        // Only the two callbacks are cleared here; the banner and the selection subscription stay
        // in place.
        super.reset();
        clickCb = null;
        cbPageVisible = null;
    }

    @Override
    public void setOnClickCallback(ICallBack<Integer> onClickCb) {
        clickCb = onClickCb;
    }

    @Override
    public void setVisibleCallBack(ICallBack<Integer> cb) {
        cbPageVisible = cb;
    }

    /**
     * Returns the last position that survived the one-second debounce, which can lag behind the
     * page on screen.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void OnBannerClick(int position) {
        if (clickCb != null) {
            clickCb.call(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every selection enters the debounced stream; nothing is reported directly from here.
        scSelect.push(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * createImageView builds the rounded container with its image child, and displayImage gives
     * that child a Glide request for the item's backDrop with a vertical placeholder.
     */
    private static class BannerImageLoaderInGlide implements ImageLoaderInterface<View> {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            FrameLayout fl = (FrameLayout) imageView;
            ColumnItem_Recommend item = (ColumnItem_Recommend) path;
            ColumnSpecificImageView ci = (ColumnSpecificImageView) fl.getChildAt(0);
            // The request is handed to the image view instead of being loaded into it here.
            ci.setGlideRequest(Glide.with(context)
                    .load(item.backDrop)
                    .placeholder(Constants.PLACEHOLDER_VERTICAL.get()));
        }

        @Override
        public View createImageView(Context context) {

            // The container's corner radius is 10, converted through UiUtils.getPixelF.
            RoundRectangleContainer fl = new RoundRectangleContainer(context, UiUtils.getPixelF(context, 10));

            fl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ColumnSpecificImageView ci = new ColumnSpecificImageView(context);
            fl.addView(ci, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // New pages start at MIN_SCALE, matching what the transformer gives to off-centre
            // pages.
            fl.setScaleX(MIN_SCALE);
            fl.setScaleY(MIN_SCALE);
            return fl;
        }
    }
}
