package com.cv.media.c.interfaces.service.play;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.TrailerInfo;
import com.vod.android.arouter.facade.template.IProvider;

/**
 * Extends IProvider, so instances come from the router's service lookup rather than direct
 * construction.
 */
public interface IPlayService extends IProvider {
    /**
     * @param metaId Meta的id
     */
    void startVodPlayActivity(Context context, long metaId);

    /**
     * @param metaId 初始化播放的影片的Id
     * @param meta   影片的元信息,可以为空
     * @param isY070 是否使用Y070
     */
    void startVodPlayActivity(Context context, long metaId, VideoMeta meta, boolean isY070);

    /**
     * @param metaId  初始化播放的影片的Id
     * @param meta    影片的元信息,可以为空
     * @param y070    是否使用Y070
     * @param forceId 不使用播放历史记录，强制从某一集开始播放
     */
    void startVodPlayActivity(Context context, long metaId, VideoMeta meta, boolean y070, boolean forceId);

    /**
     * @param magnet 磁力链接的Hash值
     */
    void startPlayFromCache(Context context, String magnet);

    /**
     * @param context 上下文
     * @param magnet  magnet的cacheHash
     */
    void startPlayFromCache(Context context, String magnet, boolean show);

    /**
     * Unlike the start methods, this opens no activity; it returns the trailer Fragment for the
     * caller to attach.
     */
    Fragment startTrailerFragment(Context context, String url, TrailerInfo trailerInfo, IVodPlayCallback callback);
}
