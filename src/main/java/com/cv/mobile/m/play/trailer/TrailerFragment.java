/*
 * Lays the trailer title over a VideoView in a FrameLayout and starts playing the url from the
 * fragment arguments as soon as the view is created. The VideoView's completion and error events
 * are forwarded to an IVodPlayCallback. newInstance packs the url and TrailerInfo into the
 * argument Bundle, and setIVodPlayCallback supplies the receiver.
 */
package com.cv.mobile.m.play.trailer;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.server.model.TrailerInfo;

/**
 * Plays a trailer url under its title, and tells the callback when playback completes or fails.
 */
public class TrailerFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_INFO = "trailer_info";

    /**
     * This field is not kept in the arguments, so it is null until setIVodPlayCallback runs,
     * including on a fragment the system recreates; events that arrive while it is null are
     * dropped.
     */
    private IVodPlayCallback callback;

    public static TrailerFragment newInstance(String url, TrailerInfo trailerInfo) {
        TrailerFragment fragment = new TrailerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        // TrailerInfo goes in as a Serializable, and onCreateView reads it back with
        // getSerializable.
        args.putSerializable(ARG_INFO, trailerInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public void setIVodPlayCallback(IVodPlayCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        VideoView videoView = new VideoView(requireContext());
        root.addView(videoView);
        TextView title = new TextView(requireContext());
        TrailerInfo info = (TrailerInfo) requireArguments().getSerializable(ARG_INFO);
        // A null info leaves the title empty.
        title.setText(info == null ? null : info.getTitle());
        // It is added after the VideoView, so the FrameLayout draws the title above the video.
        root.addView(title);

        videoView.setOnCompletionListener(player -> {
            if (callback != null) {
                callback.onPlayCompleted();
            }
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            if (callback != null) {
                callback.onPlayFailed();
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not also fire the completion listener.
            return true;
        });
        videoView.setVideoURI(Uri.parse(requireArguments().getString(ARG_URL)));
        // This runs on every onCreateView, so a recreated view starts the trailer again from the
        // beginning.
        videoView.start();
        return root;
    }
}
