/*
 * Runs one Robolectric test from main and exits with 0 on success or 1 otherwise. The test builds
 * a vertical LinearLayout in a plain FragmentActivity and adds an AppBar and a recommend carousel
 * with two empty items. It then adds DetailTrailerFragment and SimilarFragment into the same
 * layout, gives them one trailer and one film, and prints the view tree with Start.print.
 */
package com.cv.media.aar;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.mobile.c.ui.appbar.AppBar;
import com.cv.mobile.c.ui.column.model.ColumnItem_Recommend;
import com.cv.mobile.c.ui.column.ui.ColumnView;
import com.cv.mobile.m.play.fragment.DetailTrailerFragment;
import com.cv.mobile.m.play.fragment.SimilarFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The example: hosts the embeddable parts (AppBar, the recommend carousel, DetailTrailerFragment,
 * SimilarFragment) in a plain FragmentActivity with a few items and prints what they show.
 */
public class Example {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void show() {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            // The fragments below are added into the container with this id.
            root.setId(android.R.id.list);
            activity.setContentView(root);
            AppBar bar = new AppBar(activity);
            // Sets the image of right button 1.
            bar.setButtonResource(1, R.mipmap.profile_delete);
            root.addView(bar);
            ColumnView carousel = ColumnView.newRecommendView(activity);
            root.addView(carousel);
            carousel.setItems(Arrays.asList(new ColumnItem_Recommend(), new ColumnItem_Recommend()));
            carousel.onVisible(true);

            // Passing null means these fragments get no tap listener.
            DetailTrailerFragment trailers = DetailTrailerFragment.newInstance(null);
            SimilarFragment similar = SimilarFragment.newInstance(null);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.list, trailers)
                    .add(android.R.id.list, similar).commitNow();
            trailers.updateData(Arrays.asList(new Trailer("Teaser", "teaser.mp4")));
            VideoMeta meta = new VideoMeta();
            meta.setTitle("Another film");
            similar.updateData(Arrays.asList(meta));
            Start.print(root);
        }
    }
}
