/*
 * The setters only store settings; start() turns the current images into page views through the
 * image loader, installs a fresh adapter over them and, if autoplay is on, posts the nextPage
 * runnable on this view's handler. nextPage reposts itself, so paging repeats until stopAutoPlay.
 * setImages and setImageLoader must come before start(), which reads both.
 */
package com.cv.mobile.c.ui.youthbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images over a ViewPager, one page per item; autoplay moves to the next page on a timer
 * and wraps to the first.
 */
public class Banner extends FrameLayout {
    /**
     * Both the wait before the first move and the gap between later moves.
     */
    private static final long AUTO_PLAY_DELAY_MS = 3000;

    private final ViewPager viewPager;
    /** Made once and only refilled by start(). */
    private final List<View> imageViews = new ArrayList<>();
    /**
     * Kept by reference, not copied; start() reads it as it stands at that moment.
     */
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Guards the modulo below against zero pages.
            if (!imageViews.isEmpty()) {
                // E.g. with 4 pages and page 3 showing, (3 + 1) % 4 moves to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            postDelayed(this, AUTO_PLAY_DELAY_MS);
        }
    };

    public Banner(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Read only by start(), so a change made after start() takes effect at the next start();
     * startAutoPlay and stopAutoPlay act at once.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds rather than replaces, so every call registers one more listener.
        viewPager.addOnPageChangeListener(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** Makes one page per item through the image loader and shows them. */
    @SuppressWarnings("unchecked")
    public void start() {
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), view);
            // A final copy of i for the lambda, so each page reports its own index into images.
            int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            imageViews.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page view is made once per start(), so destroyItem must remove it before
                // the pager adds it again.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing first keeps a single pending nextPage, so repeated calls don't stack runnables
        // that would page faster.
        removeCallbacks(nextPage);
        postDelayed(nextPage, AUTO_PLAY_DELAY_MS);
    }

    public void stopAutoPlay() {
        removeCallbacks(nextPage);
    }
}
