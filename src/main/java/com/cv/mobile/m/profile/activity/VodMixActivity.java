/*
 * Hosts one profile list screen, chosen by a list id passed in the launching intent. initData
 * reads the id, falling back to the watchlist id when the extra is absent, then calls initLayout.
 * initLayout maps the id to a router path and a page index, builds the fragment through ARouter
 * and replaces the binding's container with it. The page index is kept in a public field that
 * pageIdentifierIndex returns, and it stays null until initData has run.
 */
package com.cv.mobile.m.profile.activity;

import static com.cv.mobile.m.profile.ProfileConstant.MY_HOME_LIST_ALREADY_WATCHED_ID;
import static com.cv.mobile.m.profile.ProfileConstant.MY_HOME_LIST_CACHE_ID;
import static com.cv.mobile.m.profile.ProfileConstant.MY_HOME_LIST_FAVORITE_ID;
import static com.cv.mobile.m.profile.ProfileConstant.MY_HOME_LIST_HISTORY_ID;
import static com.cv.mobile.m.profile.ProfileConstant.MY_HOME_LIST_WATCHLIST_ID;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.mobile.m.profile.BR;
import com.cv.mobile.m.profile.ProfileConstant;
import com.cv.mobile.m.profile.databinding.ProfileActivityVodMixBinding;
import com.cv.mobile.m.profile.viewmodel.VodMixActivityViewModel;
import com.vod.android.arouter.facade.annotation.Route;
import com.vod.android.arouter.launcher.ARouter;

@Route(path = "/profile/p_vodmix")
public class VodMixActivity extends MVVMBaseActivity<VodMixActivityViewModel, ProfileActivityVodMixBinding> {
    /**
     * The extra is read with getLongExtra, so a caller that stores the id as an int gets the
     * watchlist default instead.
     */
    public static final String PROFILE_TYPE = "playlistId";
    private long listId;

    @Override
    protected int getBindingVariable() {
        return BR.viewmodel;
    }

    @Override
    public int getLayoutID() {
        return R.layout.profile_activity_vod_mix;
    }

    @Override
    protected void initData() {
        // With no extra the watchlist screen opens, with index 51.
        listId = getIntent().getLongExtra(PROFILE_TYPE, MY_HOME_LIST_WATCHLIST_ID);
        initLayout();
    }

    /**
     * Set by initLayout from the router result, which is cast to Fragment, so every route used
     * there must resolve to a Fragment.
     */
    Fragment fragment = null;
    /**
     * Page index for the chosen list; history and the default case share 48.
     */
    public Long IndexId = null;

    private void initLayout() {
        // The long is narrowed to match the int case labels: 9999993 selects the offline cache
        // screen with index 35, while an id with no case, such as 0, falls to history with index
        // 48.
        switch ((int) listId) {
            case MY_HOME_LIST_FAVORITE_ID:
                IndexId = Long.valueOf(50);
                fragment = (Fragment) (ARouter.getInstance().build("/profile/p_profile_fragment_favorites").navigation());
                break;
            case MY_HOME_LIST_WATCHLIST_ID:
                IndexId = Long.valueOf(51);
                fragment = (Fragment) (ARouter.getInstance().build("/profile/p_profile_fragment_watchlist").navigation());
                break;
            case MY_HOME_LIST_HISTORY_ID:
                IndexId = Long.valueOf(48);
                fragment = (Fragment) (ARouter.getInstance().build("/profile/p_profile_fragment_history").navigation());
                break;
            case MY_HOME_LIST_ALREADY_WATCHED_ID:
                IndexId = Long.valueOf(49);
                fragment = (Fragment) (ARouter.getInstance().build("/profile/p_profile_fragment_watched").navigation());
                break;
            case MY_HOME_LIST_CACHE_ID:
                IndexId = Long.valueOf(35);
                // The third-login flag comes from this activity's intent and is handed to the
                // fragment under the same key, which CacheFragment reads from its arguments.
                boolean isThirdLogin = false;
                if (getIntent() != null) {
                    isThirdLogin = getIntent().getBooleanExtra(ProfileConstant.THIRD_LOGIN, false);
                }
                fragment = (Fragment) (ARouter.getInstance()
                        .build("/profile/p_profile_fragment_watch_offline")
                        .withBoolean(ProfileConstant.THIRD_LOGIN, isThirdLogin)
                        .navigation());
                break;
            default:
                IndexId = Long.valueOf(48);
                fragment = (Fragment) (ARouter.getInstance().build("/profile/p_profile_fragment_history").navigation());
                break;
        }
        // 启动页面
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This uses replace, so a fragment restored after recreation gives way to the new one.
        transaction.replace(mBinding.fragmentContainer.getId(), fragment);
        transaction.commit();
    }

    /**
     * Returns the index that initLayout set, or null if called before initData.
     */
    public Long pageIdentifierIndex() {
        return IndexId;
    }
}
