/*
 * Shows a grid of similar videos and passes the chosen VideoMeta to a listener. The factory method
 * sets the listener, and onViewCreated looks up the grid and its fallback text, then binds a
 * SimilarAdapter and a click handler. Videos arrive later through updateData, which toggles grid
 * and fallback and refills the adapter that clicks read from.
 */
package com.cv.mobile.m.play.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.mobile.m.play.adapter.SimilarAdapter;
import com.cv.mobile.m.play.view.ExpandableGridView;

import java.util.List;

public class SimilarFragment extends Fragment {
    private static final String TAG = SimilarFragment.class.getSimpleName();

    private ExpandableGridView similarView;
    private TextView similarDefaultView;
    private OnSimilarListener onSimilarListener;
    private SimilarAdapter similarAdapter;

    /**
     * The listener is held in a field rather than in the empty arguments Bundle. If the system
     * rebuilds this fragment, it has no listener until setOnSimilarListener runs again.
     */
    public static SimilarFragment newInstance(OnSimilarListener onSimilarListener) {
        SimilarFragment fragment = new SimilarFragment();
        fragment.setOnSimilarListener(onSimilarListener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m_play_layout_fragment_similar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view lookup has to come before the adapter and listener setup, since both
        // dereference similarView.
        initView(view);
        initData();
        initListener();
    }

    private void initView(View view) {
        similarView = view.findViewById(R.id.similar_view);
        similarDefaultView = view.findViewById(R.id.similar_default_view);
    }

    @SuppressLint("RestrictedApi")
    private void initData() {

        similarAdapter = new SimilarAdapter(getActivity());
        similarView.setAdapter(similarAdapter);

    }

    private void initListener() {
        similarView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (similarAdapter != null){
                    // If the adapter returns null for the tapped position, the tap is ignored.
                    // Otherwise the video goes to the listener, if one is set.
                    VideoMeta selectVideoMeta = similarAdapter.getItem(position);
                    if (selectVideoMeta != null){
                        if (onSimilarListener != null){
                            onSimilarListener.onSimilar(selectVideoMeta);
                        }
                    }
                }
            }
        });
    }


    /**
     * Calls made before the views are found are dropped without storing the list. Null or zero
     * items show the fallback text instead of the grid, while any non-empty list does the reverse.
     * Either way the list, even null, is handed to the adapter.
     */
    public void updateData(List<VideoMeta> similarList){
        if (similarView != null && similarDefaultView != null){
            if (similarList != null && similarList.size() > 0){
                similarView.setVisibility(View.VISIBLE);
                similarDefaultView.setVisibility(View.GONE);
            } else {
                similarView.setVisibility(View.GONE);
                similarDefaultView.setVisibility(View.VISIBLE);
            }
            if (similarAdapter != null){
                similarAdapter.updateData(similarList);
            }
        }
    }

    private int getDimensionPixelSize(@DimenRes int id) {
        return UiUtils.getDimensionPixelSize(ContextProvider.getContext(), id);
    }

    public void setOnSimilarListener(OnSimilarListener onSimilarListener) {
        this.onSimilarListener = onSimilarListener;
    }

    public interface OnSimilarListener {
        void onSimilar(VideoMeta videoMeta);
    }
}
