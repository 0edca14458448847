// Written by hand in place of the binding compiler's output for profile_user_cache_item: shows the
// item's title and status, and binds again when the status changes.
package com.cv.mobile.m.profile.databinding;

import android.view.View;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.profile.bean.CacheItemInfo;
import com.cv.mobile.m.profile.BR;

public class ProfileUserCacheItemBinding extends ProfileBinding {
    public final TextView title;
    public final TextView status;

    public ProfileUserCacheItemBinding(View root) {
        super(root, BR.cacheItem, 1);
        title = root.findViewById(R.id.cache_item_title);
        status = root.findViewById(R.id.cache_item_status);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        CacheItemInfo item = (CacheItemInfo) variable;
        updateRegistration(0, item == null ? null : item.cacheStatus);
        title.setText(item == null ? null : item.title);
        status.setText(item == null ? null : String.valueOf(item.cacheStatus.get()));
    }
}
