/*
 * Robolectric tests of the play module through IPlayService obtained from the router, plus the
 * trailer and similar grids. The intent tests read started activities back from the shadow
 * application, check their extras, then start VodPlayActivity with the intent and read its title
 * or video view. The cache test seeds the download table through TestSupport. The trailer test
 * calls the VideoView listeners directly, and the grid tests tap cells with performItemClick.
 */
package com.cv.mobile.m.play;

import static com.cv.media.aar.TestSupport.insertDownload;
import static com.cv.media.aar.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.mobile.m.play.fragment.DetailTrailerFragment;
import com.cv.mobile.m.play.fragment.SimilarFragment;
import com.cv.mobile.m.play.ui.VodPlayActivity;
import com.vod.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This activity hosts the fragments and is the context the start methods launch from.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final IPlayService play = ARouter.getInstance().navigation(IPlayService.class);

    private <F extends Fragment> F attach(F fragment) {
        // commitNow makes the fragment's view exist by the time the caller reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The title (0) or the video view (1) of a player started with the intent. */
    private View player(Intent intent, int child) {
        VodPlayActivity activity = Robolectric.buildActivity(VodPlayActivity.class, intent).setup().get();
        // content's first child is the LinearLayout that VodPlayActivity builds: the title is at 0
        // and the video view at 1.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(child);
    }

    @Test
    public void eachOverloadPutsItsExtrasAndThePlayerShowsTheTitle() {
        VideoMeta meta = new VideoMeta();
        meta.setTitle("Film");
        meta.setSeason(1);
        meta.setEpisode(2);
        // The id-only overload sets from-cache to false and sets neither the third-login nor the
        // metadata extra.
        play.startVodPlayActivity(host, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(5, intent.getLongExtra("video_id", 0));
        assertFalse(intent.getBooleanExtra("is_from_cache", true));
        assertFalse(intent.hasExtra("is_third_login") || intent.hasExtra("external_video_meta_info"));
        // Only the sign of the stamped click time is checked, since its exact value depends on the
        // clock.
        assertTrue(intent.getLongExtra("FIRST_CLICK_PLAY_TIME", 0) > 0);

        play.startVodPlayActivity(host, 5, meta, false);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("Film", ((VideoMeta) intent.getSerializableExtra("external_video_meta_info")).getTitle());
        assertFalse(intent.hasExtra("is_third_login"));

        // The overload with a trailing true sets is_third_login.
        play.startVodPlayActivity(host, 5, meta, false, true);
        intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("is_third_login", false));
        // The format resource gives "Film S1 E2" for title Film, season 1 and episode 2.
        assertEquals("Film S1 E2", ((TextView) player(intent, 0)).getText().toString());
    }

    @Test
    public void playFromCachePlaysTheDownloadedFileAndIgnoresUnknownIds() throws Exception {
        // This is a finished row with no url; the returned file's path is what the player should
        // pick.
        File file = insertDownload("a", EnumDownloadStatus.FINISHED, null);
        // An id with no row must start nothing, which the single-activity check below confirms.
        play.startPlayFromCache(host, "unknown");
        play.startPlayFromCache(host, "a");
        // Starting from cache completes asynchronously, so the test waits for the started
        // activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Exactly one activity was started, the one for id a.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(intent.getBooleanExtra("is_from_cache", false));
        // The meta id carries the download row's album id, 7.
        assertEquals(7, ((VideoMeta) intent.getSerializableExtra("external_video_meta_info")).getMetaId());
        // The player matches the row by album 7 together with season 1 and episode 2, so the
        // metadata must carry those too.
        assertEquals(file.getPath(), shadowOf((VideoView) player(intent, 1)).getVideoPath());
    }

    @Test
    public void trailerPlaysItsUrlUnderItsTitleAndReportsTheEnd() {
        List<String> reports = new ArrayList<>();
        // startTrailerFragment returns the fragment with its url, info and callback set, and
        // attach puts it on screen.
        Fragment trailer = attach(play.startTrailerFragment(host, "trailer.mp4", new TrailerInfo("Teaser"),
                new IVodPlayCallback() {
                    @Override
                    public void onPlayCompleted() {
                        reports.add("completed");
                    }

                    @Override
                    public void onPlayFailed() {
                        reports.add("failed");
                    }
                }));
        ViewGroup root = (ViewGroup) trailer.requireView();
        // Child 1 is the title TextView and child 0 is the VideoView.
        assertEquals("Teaser", ((TextView) root.getChildAt(1)).getText().toString());
        VideoView video = (VideoView) root.getChildAt(0);
        assertEquals("trailer.mp4", shadowOf(video).getVideoURIString());
        // Calling the registered listeners directly simulates the player ending and then failing.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        // Each event reaches the callback once, in order.
        assertEquals(Arrays.asList("completed", "failed"), reports);
    }

    @Test
    public void trailerGridShowsTitlesOrTheDefaultTextAndGivesTheTappedOne() {
        List<Trailer> tapped = new ArrayList<>();
        DetailTrailerFragment fragment = attach(DetailTrailerFragment.newInstance(tapped::add));
        fragment.updateData(Arrays.asList(new Trailer("One", "1.mp4"), new Trailer("Two", "2.mp4")));
        GridView grid = fragment.requireView().findViewById(R.id.trailer_view);
        // getView is called directly to read cell 1's text.
        assertEquals("Two", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        // performItemClick at position 1 hands the second trailer to the listener.
        grid.performItemClick(null, 1, 1);
        assertEquals("Two", tapped.get(0).getTitle());
        fragment.updateData(null);
        // A null list hides the grid and shows the default view in its place.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.trailer_default_view).getVisibility());
    }

    @Test
    public void similarGridPassesOnlyRealItems() {
        List<VideoMeta> tapped = new ArrayList<>();
        SimilarFragment fragment = attach(SimilarFragment.newInstance(tapped::add));
        VideoMeta meta = new VideoMeta();
        // A null entry at position 0 comes before a real item.
        fragment.updateData(Arrays.asList(null, meta));
        GridView grid = fragment.requireView().findViewById(R.id.similar_view);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        // Tapping the null entry passes nothing, so only the real item reaches the listener.
        assertEquals(Arrays.asList(meta), tapped);
    }
}
