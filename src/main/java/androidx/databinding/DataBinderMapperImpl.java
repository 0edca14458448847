// Written by hand in place of the binding compiler's output (no Gradle plug-in runs here): maps
// each bound layout of this module to its binding class.
package androidx.databinding;

import android.view.View;

import com.cv.media.aar.R;
import com.cv.mobile.m.profile.databinding.ProfileActivityVodMixBinding;
import com.cv.mobile.m.profile.databinding.ProfileFragmentCacheBinding;
import com.cv.mobile.m.profile.databinding.ProfileUserCacheItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.profile_activity_vod_mix) {
            return new ProfileActivityVodMixBinding(view);
        }
        if (layoutId == R.layout.profile_fragment_cache) {
            return new ProfileFragmentCacheBinding(view);
        }
        if (layoutId == R.layout.profile_user_cache_item) {
            return new ProfileUserCacheItemBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // no layout of this module has a <merge> root
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
