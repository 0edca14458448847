/*
 * Shows a grid of trailers on a detail page and passes a tapped trailer to a listener. newInstance
 * stores the listener. When the view exists, onViewCreated finds the grid and its placeholder
 * text, attaches a DetailTrailerAdapter and wires item clicks. The caller later pushes trailers
 * through updateData, and clicks read them back from that same adapter.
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
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.mobile.m.play.adapter.DetailTrailerAdapter;
import com.cv.mobile.m.play.view.ExpandableGridView;

import java.util.List;

public class DetailTrailerFragment extends Fragment {
    private static final String TAG = DetailTrailerFragment.class.getSimpleName();

    private ExpandableGridView trailerView;
    private TextView trailerDefaultView;
    private OnDetailTrailerListener onDetailTrailerListener;
    private DetailTrailerAdapter detailTrailerAdapter;

    /**
     * The listener lives only in an instance field and the arguments Bundle stays empty. A copy
     * that Android recreates from saved state therefore has no listener until
     * setDetailTrailerListener is called again.
     */
    public static DetailTrailerFragment newInstance(OnDetailTrailerListener onDetailTrailerListener) {
        DetailTrailerFragment fragment = new DetailTrailerFragment();
        fragment.setDetailTrailerListener(onDetailTrailerListener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m_play_layout_fragment_detail_trailer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initData and initListener both call methods on the grid
        // it assigns.
        initView(view);
        initData();
        initListener();

    }

    private void initView(View view) {
        trailerView = view.findViewById(R.id.trailer_view);
        trailerDefaultView = view.findViewById(R.id.trailer_default_view);
    }

    @SuppressLint("RestrictedApi")
    private void initData() {

        detailTrailerAdapter = new DetailTrailerAdapter(getActivity());
        trailerView.setAdapter(detailTrailerAdapter);

    }

    private void initListener() {

        trailerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (detailTrailerAdapter != null){
                    // The tapped trailer is looked up by its grid position in the adapter. When no
                    // listener is set, the tap has no effect.
                    Trailer selectTrailer = detailTrailerAdapter.getItem(position);
                    if (onDetailTrailerListener != null){
                        onDetailTrailerListener.onTrailer(selectTrailer);
                    }
                }
            }
        });

    }

    /**
     * Before onViewCreated has found the views this does nothing and keeps nothing, so data sent
     * that early is not held for later. A null or empty list hides the grid and shows the
     * placeholder. With three trailers, for example, the grid is shown and the placeholder hidden.
     * The adapter gets the list in both cases, null included.
     */
    public void updateData(List<Trailer> trailerList){
        if (trailerView != null && trailerDefaultView != null){
            if (trailerList != null && trailerList.size() > 0){
                trailerView.setVisibility(View.VISIBLE);
                trailerDefaultView.setVisibility(View.GONE);
            } else {
                trailerView.setVisibility(View.GONE);
                trailerDefaultView.setVisibility(View.VISIBLE);
            }
            if (detailTrailerAdapter != null){
                detailTrailerAdapter.updateData(trailerList);
            }
        }
    }


    private int getDimensionPixelSize(@DimenRes int id) {
        return UiUtils.getDimensionPixelSize(ContextProvider.getContext(), id);
    }


    public void setDetailTrailerListener(OnDetailTrailerListener onDetailTrailerListener) {
        this.onDetailTrailerListener = onDetailTrailerListener;
    }

    public interface OnDetailTrailerListener {
        void onTrailer(Trailer trailer);
    }
}
