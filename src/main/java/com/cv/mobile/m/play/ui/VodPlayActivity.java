/*
 * Builds a vertical layout with a title TextView above a VideoView from the launching intent's
 * extras. The title is formatted from the VideoMeta's title, season and episode. When
 * is_from_cache is set, the activity looks through DownloadManager's records for a finished
 * download whose album id equals video_id and whose season and episode match, and plays its local
 * path.
 */
package com.cv.mobile.m.play.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cv.media.aar.R;
import com.cv.media.c.cache.DownloadManager;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.meta.model.VideoMeta;

/**
 * Shows the video's title with season and episode; from cache, plays the local file of the
 * finished download of that album, season and episode.
 */
public class VodPlayActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is 0 when the extra is absent; it is used only to match a download's album id.
        long videoId = getIntent().getLongExtra("video_id", 0);
        VideoMeta videoMeta = (VideoMeta) getIntent().getSerializableExtra("external_video_meta_info");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        root.addView(title);
        VideoView videoView = new VideoView(this);
        root.addView(videoView);
        setContentView(root);

        // Without metadata the layout is still shown, but the title stays empty and nothing plays.
        if (videoMeta == null) {
            return;
        }
        // The format resource takes the title, season and episode in that order.
        title.setText(getString(R.string.m_play_title_season_episode,
                videoMeta.getTitle(), videoMeta.getSeason(), videoMeta.getEpisode()));
        if (getIntent().getBooleanExtra("is_from_cache", false)) {
            // Scans every record; the first match plays and ends the scan, and with no match the
            // video stays idle.
            for (DownloadInfo download : DownloadManager.getInstance().getAllDownloadInfo()) {
                if (download.getStatus() == EnumDownloadStatus.FINISHED && download.getAlbumId() == videoId
                        && download.getSeason() == videoMeta.getSeason()
                        && download.getEpisode() == videoMeta.getEpisode()) {
                    videoView.setVideoPath(download.getLocalPath());
                    videoView.start();
                    break;
                }
            }
        }
    }
}
