/*
 * Turns play requests into launches of VodPlayActivity and builds trailer fragments; the @Route
 * annotation registers it under the given router path. Each launch puts a video id, a from-cache
 * flag, an optional VideoMeta and the elapsed-realtime moment of the request into the Intent
 * extras. The five-argument overload also adds the third-login flag. Playback from cache first
 * rebuilds a VideoMeta from the stored download record on an IO thread, then launches on the main
 * thread.
 */
package com.cv.mobile.m.play.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.cv.media.c.cache.DownloadManager;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.mobile.m.play.trailer.TrailerFragment;
import com.cv.mobile.m.play.ui.VodPlayActivity;
import com.vod.android.arouter.facade.annotation.Route;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/play/s_base")
public class PlayService implements IPlayService {
    private static final String TAG = PlayService.class.getSimpleName();

    public void init(Context context) {

    }

    @Override
    public void startPlayFromCache(Context activity, String id) {
        startPlayFromCache(activity, id, false);
    }

    @Override
    public void startPlayFromCache(Context activity, String id, boolean isThirdLogin) {
        // When no download record exists for id, nothing is emitted and no activity starts. The
        // rebuilt meta carries only album id as meta id, ttid as original id, title, season and
        // episode.
        Observable.create((ObservableOnSubscribe<VideoMeta>)emitter -> {
            DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(id);
            if (downloadInfo == null) return;
            VideoMeta cacheVideoMeta = new VideoMeta();
            cacheVideoMeta.setMetaId(downloadInfo.getAlbumId());
            cacheVideoMeta.setOriginalId(downloadInfo.getTtid());
            cacheVideoMeta.setTitle(downloadInfo.getTitle());
            cacheVideoMeta.setSeason(downloadInfo.getSeason());
            cacheVideoMeta.setEpisode(downloadInfo.getEpisode());
            emitter.onNext(cacheVideoMeta);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(value -> startVodPlayActivity(activity, value.getMetaId(), value, true, isThirdLogin), throwable -> {});
    }

    @Override
    public void startVodPlayActivity(Context activity, long videoId) {
        startVodPlayActivity(activity, videoId, null, false);
    }

    @Override
    public void startVodPlayActivity(Context activity, long videoId, VideoMeta videoMeta, boolean isFromCache) {

        // This overload never sets is_third_login, and external_video_meta_info is added only when
        // a VideoMeta is given.
        Bundle bundle = new Bundle();
        bundle.putLong("video_id", videoId);
        bundle.putBoolean("is_from_cache", isFromCache);
        if (videoMeta != null){
            bundle.putSerializable("external_video_meta_info", videoMeta);
        }
        // elapsedRealtime counts from boot and ignores wall-clock changes, so this value only
        // compares with other elapsedRealtime readings.
        bundle.putLong("FIRST_CLICK_PLAY_TIME", SystemClock.elapsedRealtime());
        Intent intent = new Intent(activity, VodPlayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void startVodPlayActivity(Context activity, long videoId, VideoMeta videoMeta, boolean isFromCache, boolean isThirdLogin) {
        Bundle bundle = new Bundle();
        bundle.putLong("video_id", videoId);
        bundle.putBoolean("is_from_cache", isFromCache);
        bundle.putBoolean("is_third_login", isThirdLogin);
        if (videoMeta != null){
            bundle.putSerializable("external_video_meta_info", videoMeta);
        }
        bundle.putLong("FIRST_CLICK_PLAY_TIME", SystemClock.elapsedRealtime());
        Intent intent = new Intent(activity, VodPlayActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public Fragment startTrailerFragment(Context context, String url, TrailerInfo trailerInfo, IVodPlayCallback callback) {
        TrailerFragment trailerFragment = TrailerFragment.newInstance(url, trailerInfo);
        trailerFragment.setIVodPlayCallback(callback);
        return trailerFragment;
    }
}
