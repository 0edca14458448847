/*
 * Shows the offline cache as a three-column grid and lets the user play, pause, resume or delete
 * cached items. initData reads the third-login flag from the arguments, asks the view model to
 * load cache data, and observes its list so each update is pushed into the adapter. A tap is
 * routed by the item's cache status. A long press, or the app bar's delete button, opens a
 * confirmation dialog before the view model is called. The third-login flag hides the back button
 * and blocks pausing and resuming downloads.
 */
package com.cv.mobile.m.profile.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.c.profile.bean.CacheItemInfo;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.mvx.mvvm.HolderRecyclerAdapter;
import com.cv.media.lib.mvx.mvvm.MVVMBaseFragment;
import com.cv.media.lib.ui.recyclerview.SpaceItemDecoration;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.mobile.c.ui.appbar.AppBar;
import com.cv.mobile.c.ui.dialog.NoticeDialog;
import com.cv.mobile.c.ui.utils.DensityUtil;
import com.cv.mobile.m.profile.BR;
import com.cv.mobile.m.profile.ProfileConstant;
import com.cv.mobile.m.profile.adapter.ProfileCacheAdapter;
import com.cv.mobile.m.profile.databinding.ProfileFragmentCacheBinding;
import com.cv.mobile.m.profile.viewmodel.CacheViewModel;
import com.vod.android.arouter.facade.annotation.Route;
import com.vod.android.arouter.launcher.ARouter;

@Route(path = "/profile/p_profile_fragment_watch_offline")
public class CacheFragment extends MVVMBaseFragment<CacheViewModel, ProfileFragmentCacheBinding>
        implements HolderRecyclerAdapter.OnItemClickListener<CacheItemInfo> {
    private ProfileCacheAdapter mAlbumAdapter;

    /**
     * False unless the arguments carry the flag; it is read once in initData, before any click
     * handler uses it.
     */
    private boolean isThirdLogin = false;

    @Override
    public int getLayoutID() {
        return R.layout.profile_fragment_cache;
    }

    @Override
    public int getBindingVariable() {
        return BR.viewmodel;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            isThirdLogin = getArguments().getBoolean(ProfileConstant.THIRD_LOGIN, false);
        }

        // The adapter is filled only through the observer below, so the grid stays empty until the
        // view model publishes a list.
        mViewModel.loadCacheData();
        mAlbumAdapter = new ProfileCacheAdapter(getActivity(),
                R.layout.profile_user_cache_item, BR.cacheItem);

        // Three columns, with a 5 dp gap converted to pixels for the current screen density.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mBinding.rvContent.setLayoutManager(mLayoutManager);
        mBinding.rvContent.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dip2px(getActivity(), 5.0F)));
        mBinding.rvContent.setAdapter(mAlbumAdapter);
        mViewModel.getLocalCacheData().observe(this, listBean -> {
            mAlbumAdapter.updateList(listBean);
        });
        mAlbumAdapter.setOnItemClickListener(this);
        mBinding.cacheAppbar.setButtonResource(1,
                R.mipmap.profile_delete);
        // Delete-all uses a dialog that cannot be cancelled; only the positive button calls
        // deleteAllItem, and the negative button just closes it.
        mBinding.cacheAppbar.setRightButtonListener(new AppBar.RightButtonListener() {
            @Override
            public void onClick(AppBar.RightButtonListener.ClickEvent event) {
                NoticeDialog.builder(getActivity())
                        .setMsg(R.string.profile_confirm_delete_all_item)
                        .setPositiveButton(R.string.profile_yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mViewModel.deleteAllItem();
                            }
                        })
                        .setNegativeButton(R.string.c_ui_cancel, null)
                        .setCancelable(false)
                        .show();
            }
        });
        // INVISIBLE rather than GONE keeps the back area's space in the app bar while hiding it.
        mBinding.cacheAppbar.setBackLayoutVisible(isThirdLogin ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onItemClick(CacheItemInfo data, int position) {
        // Finished items play from cache, queued or downloading items pause, and paused or failed
        // items resume; any other status does nothing.
        switch (data.cacheStatus.get()) {
            case FINISHED:
                IPlayService playService =
                        ARouter.getInstance().navigation(IPlayService.class);

                playService.startPlayFromCache(getActivity(),
                        data.downloadId, isThirdLogin);
                break;
            case QUEUE:
            case DOWNLOADING:
                // In third-login mode, queued and downloading items only show a toast, and the
                // toast is skipped when the host activity is gone or finishing.
                if (isThirdLogin) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.showToast(getActivity(), R.string.profile_meta_not_download);
                    }
                    return;
                }
                mViewModel.pauseCacheItem(data);
                break;
            case PAUSE:
            case FAILED:
                if (isThirdLogin) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        ToastUtils.showToast(getActivity(), R.string.profile_meta_not_download);
                    }
                    return;
                }
                resumeDownload(data);
                break;
            default:
                break;
        }
    }

    /**
     * Resumes at once on Wi-Fi, or when the settings service allows caching over mobile data.
     * Otherwise it shows a dialog offering the settings screen, and the item stays paused. If
     * either check throws, the item is resumed anyway and the stack trace is printed.
     */
    private void resumeDownload(CacheItemInfo data) {
        try {
            if (NetworkManager.getInstance().isWifiConnected() ||
                    ARouter.getInstance()
                            .navigation(ISettingsService.class)
                            .cacheMobileTraffic()) {
                mViewModel.resumeCacheItem(data);
            } else {
                NoticeDialog.builder(getActivity())
                        .setMsg(getString(R.string.profile_allow_cache_mobile_network))
                        .setPositiveButton(R.string.profile_go_to_settings, v -> {
                            // Opening settings does not resume the item; the user must tap it
                            // again after allowing mobile caching.
                            ARouter.getInstance().build("/settings/p_setting").navigation();
                        })
                        .setNegativeButton(R.string.c_ui_cancel, v -> {
                        })
                        .show();
            }
        } catch (Exception e) {
            mViewModel.resumeCacheItem(data);
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(CacheItemInfo data, int position) {
        // Deletes the single pressed item after confirmation; cancel closes the dialog and changes
        // nothing.
        NoticeDialog.builder(getContext())
                .setTitle(R.string.c_ui_dialog_notice_title)
                .setMsg(R.string.profile_confirm_delete_item)
                .setPositiveButton(R.string.c_ui_ok, v -> {
                    mViewModel.deleteAlbum(data);
                })
                .setNegativeButton(R.string.c_ui_cancel, null)
                .show();
    }

}
