// Written by hand in place of the binding compiler's output for profile_activity_vod_mix.
package com.cv.mobile.m.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.cv.media.aar.R;
import com.cv.mobile.m.profile.BR;

public class ProfileActivityVodMixBinding extends ProfileBinding {
    public final FrameLayout fragmentContainer;

    public ProfileActivityVodMixBinding(View root) {
        super(root, BR.viewmodel, 0);
        fragmentContainer = root.findViewById(R.id.fragment_container);
    }
}
