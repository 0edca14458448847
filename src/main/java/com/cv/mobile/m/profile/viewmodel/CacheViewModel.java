/*
 * Keeps a LiveData list of CacheItemInfo built from DownloadManager records and forwards pause,
 * resume and delete requests by download id. loadCacheData reads the records on an io thread and
 * publishes a new list on the main thread. A status-stream subscription opened at construction and
 * disposed in onCleared writes each change into the matching item's observable cacheStatus.
 * Deletions go to DownloadManager first, and then a list without those items is published.
 */
package com.cv.mobile.m.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cv.media.c.cache.DownloadManager;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.profile.bean.CacheItemInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline-cache list. Each item's cacheStatus follows the download's status changes, and the
 * list drops what is deleted.
 */
public class CacheViewModel extends ViewModel {
    private final DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * It starts as an empty list and this class never sets it to null, so the loops below need no
     * null check, even before the first load.
     */
    private final MutableLiveData<List<CacheItemInfo>> localCacheData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Status changes are delivered on the main thread, the same thread that replaces the list, so
     * onStatusChanged never runs while a list is being swapped.
     */
    private final Disposable statusDisposable = downloadManager.statusStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onStatusChanged);

    /** Reads the downloads off the main thread; the list arrives through getLocalCacheData(). */
    public void loadCacheData() {
        Observable.fromCallable(downloadManager::getAllDownloadInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloads -> {
                    List<CacheItemInfo> items = new ArrayList<>();
                    for (DownloadInfo download : downloads) {
                        CacheItemInfo item = new CacheItemInfo();
                        item.downloadId = download.getId();
                        item.title = download.getTitle();
                        // cacheStatus is observable, so later status changes are made in place
                        // rather than by publishing a new list.
                        item.cacheStatus.set(download.getStatus());
                        items.add(item);
                    }
                    localCacheData.setValue(items);
                });
    }

    public LiveData<List<CacheItemInfo>> getLocalCacheData() {
        return localCacheData;
    }

    public void pauseCacheItem(CacheItemInfo item) {
        downloadManager.pause(item.downloadId);
    }

    public void resumeCacheItem(CacheItemInfo item) {
        downloadManager.resume(item.downloadId);
    }

    public void deleteAlbum(CacheItemInfo item) {
        downloadManager.delete(item.downloadId);
        // Copies the list before removing, so observers get a new list object instead of a changed
        // one.
        List<CacheItemInfo> items = new ArrayList<>(localCacheData.getValue());
        items.remove(item);
        localCacheData.setValue(items);
    }

    public void deleteAllItem() {
        for (CacheItemInfo item : localCacheData.getValue()) {
            downloadManager.delete(item.downloadId);
        }
        // A new empty list is published once, after every delete has been issued.
        localCacheData.setValue(new ArrayList<>());
    }

    private void onStatusChanged(DownloadInfo download) {
        // Records not in the current list are ignored; a change that arrives before loadCacheData
        // delivers finds only the initial empty list.
        for (CacheItemInfo item : localCacheData.getValue()) {
            // Every item with that id is updated, not just the first.
            if (item.downloadId.equals(download.getId())) {
                item.cacheStatus.set(download.getStatus());
            }
        }
    }

    @Override
    protected void onCleared() {
        statusDisposable.dispose();
    }
}
