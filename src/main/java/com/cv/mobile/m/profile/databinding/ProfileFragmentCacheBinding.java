// Written by hand in place of the binding compiler's output for profile_fragment_cache.
package com.cv.mobile.m.profile.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.mobile.c.ui.appbar.AppBar;
import com.cv.mobile.m.profile.BR;

public class ProfileFragmentCacheBinding extends ProfileBinding {
    public final AppBar cacheAppbar;
    public final RecyclerView rvContent;

    public ProfileFragmentCacheBinding(View root) {
        // Takes only BR.viewmodel and registers no observables, so binding just clears the dirty
        // flag; the two views are only looked up, for callers to use.
        super(root, BR.viewmodel, 0);
        cacheAppbar = root.findViewById(R.id.cache_appbar);
        rvContent = root.findViewById(R.id.rv_content);
    }
}
