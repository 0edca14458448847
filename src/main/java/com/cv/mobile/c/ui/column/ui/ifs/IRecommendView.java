package com.cv.mobile.c.ui.column.ui.ifs;

import com.cv.media.lib.common_utils.callback.ICallBack;

public interface IRecommendView {
    /** Gets the position of each clicked item. */
    void setOnClickCallback(ICallBack<Integer> onClickCb);

    /** Gets the position of the page that stays selected. */
    void setVisibleCallBack(ICallBack<Integer> cb);
}
