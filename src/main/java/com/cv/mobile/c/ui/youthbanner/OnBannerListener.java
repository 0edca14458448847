/*
 * Declares one callback that receives the int position of a clicked banner item.
 */
package com.cv.mobile.c.ui.youthbanner;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
