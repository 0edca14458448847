/*
 * Robolectric tests of the download cache screen, each seeding download records, opening
 * VodMixActivity on the cache profile page, then driving its list rows and app bar by taps and
 * long presses. They check the row texts, the download states in DownloadManager, the partly
 * written files, the started intents, dialogs and toasts. The helpers share the activity field
 * that open() sets, so open() must run before list(), row() or text() are used.
 */
package com.cv.mobile.m.profile;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.cv.media.aar.TestSupport.*;
import static com.cv.media.c.dao.enums.EnumDownloadStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.cache.DownloadManager;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.mobile.m.play.ui.VodPlayActivity;
import com.cv.mobile.m.profile.activity.VodMixActivity;
import com.cv.mobile.m.profile.fragment.CacheFragment;
import com.cv.mobile.m.settings.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 200,000 bytes, zero at first; a new test instance per test gives each test a fresh copy.
     */
    private final byte[] body = new byte[200_000];
    private VodMixActivity activity;
    private ActivityController<VodMixActivity> controller;

    private CacheFragment open(boolean thirdLogin) {
        Intent intent = new Intent().putExtra(VodMixActivity.PROFILE_TYPE, (long) ProfileConstant.MY_HOME_LIST_CACHE_ID)
                .putExtra(ProfileConstant.THIRD_LOGIN, thirdLogin);
        // setup() takes the activity through create, start and resume; the controller is kept so a
        // test can recreate the activity.
        activity = (controller = Robolectric.buildActivity(VodMixActivity.class, intent)).setup().get();
        return (CacheFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_content);
    }

    private View row(int position) throws InterruptedException {
        // The holder is null until the list has bound that position, which can come after open()
        // returns, so wait before taking its view.
        waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static EnumDownloadStatus status(String id) {
        // Throws on a deleted id, since getDownloadInfo then gives null, as the long-press test
        // asserts.
        return DownloadManager.getInstance().getDownloadInfo(id).getStatus();
    }

    /** A download whose file has the first half of body. */
    private File halfDownloaded(String id, EnumDownloadStatus status) throws Exception {
        // Makes the second half differ from the zero first half, so a finished file equal to body
        // shows bytes 100,000 to 199,999 were fetched at the right offset.
        Arrays.fill(body, 100_000, body.length, (byte) 2);
        File file = insertDownload(id, status, serve(body));
        // Overwrites whatever insertDownload left with only the first 100,000 bytes, which becomes
        // the resume point.
        Files.write(file.toPath(), Arrays.copyOf(body, 100_000));
        return file;
    }

    @Test
    public void cacheListOpensOnceWithItsIndexAndForwardsThirdLogin() {
        CacheFragment fragment = open(true);
        assertEquals(Long.valueOf(35), activity.pageIdentifierIndex());
        assertTrue(fragment.requireArguments().getBoolean(ProfileConstant.THIRD_LOGIN));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.c_ui_appbar_layout_back).getVisibility());
        // After recreate the restored fragment must be the only one, not joined by a second copy.
        assertEquals(1, controller.recreate().get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void rowsFollowTheDownloadsAndTapOnDownloadingPausesTheTransfer() throws Exception {
        File file = halfDownloaded("a", PAUSE);
        insertDownload("b", FINISHED, null);
        open(false);
        View row = row(0);
        assertEquals("Title a", text(row, R.id.cache_item_title));
        assertEquals("FINISHED", text(row(1), R.id.cache_item_status));
        // The resume goes through the manager, not the UI, so the wait checks that a row follows a
        // state change on its own.
        DownloadManager.getInstance().resume("a");
        waitFor(() -> text(row, R.id.cache_item_status).equals("DOWNLOADING"));
        row.performClick();
        waitFor(() -> text(row, R.id.cache_item_status).equals("PAUSE"));
        // Leaves time for any transfer still running after the pause to write more, so the next
        // two checks would see it.
        Thread.sleep(1500);
        assertEquals(PAUSE, status("a"));
        assertTrue(file.length() < body.length);
    }

    @Test
    public void tapOnFinishedPlaysFromCache() throws Exception {
        insertDownload("a", FINISHED, null);
        open(false);
        row(0).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VodPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("is_from_cache", false));
        assertEquals(7, play.getLongExtra("video_id", 0));
    }

    @Test
    public void tapOnPausedResumesOnWifiFromTheBytesItHas() throws Exception {
        File file = halfDownloaded("a", PAUSE);
        network(ConnectivityManager.TYPE_WIFI);
        open(false);
        row(0).performClick();
        waitFor(() -> status("a") == FINISHED);
        // The resume asks only for the bytes after the 100,000 already on disk.
        assertEquals("bytes=100000-", lastRange);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        waitFor(() -> text(list().getChildAt(0), R.id.cache_item_status).equals("FINISHED"));
    }

    @Test
    public void resumeOnMobileDataWaitsForTheSettingsSwitch() throws Exception {
        halfDownloaded("a", FAILED);
        network(ConnectivityManager.TYPE_MOBILE);
        open(false);
        row(0).performClick();
        // Accepting the dialog opens the settings screen; the status staying FAILED shows nothing
        // was fetched over mobile data.
        clickDialog(BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(FAILED, status("a"));

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        row(0).performClick();
        waitFor(() -> status("a") == FINISHED);
    }

    @Test
    public void thirdLoginOnlyShowsTheToastOnUnfinishedRows() throws Exception {
        insertDownload("a", DOWNLOADING, null);
        open(true);
        row(0).performClick();
        // With third login a tap on an unfinished row only shows this toast and leaves the
        // download state as it was.
        assertEquals(app.getString(R.string.profile_meta_not_download), ShadowToast.getTextOfLatestToast());
        assertEquals(DOWNLOADING, status("a"));
    }

    @Test
    public void longPressDeletesTheDownloadAfterConfirmation() throws Exception {
        File file = halfDownloaded("a", FINISHED);
        insertDownload("b", FINISHED, null);
        open(false);
        row(0).performLongClick();
        clickDialog(BUTTON_POSITIVE);
        assertNull(DownloadManager.getInstance().getDownloadInfo("a"));
        // The delete removes both the record and the partly written file.
        assertFalse(file.exists());
        waitFor(() -> list().getAdapter().getItemCount() == 1);
    }

    @Test
    public void appBarDeleteAllAsksWithoutCancelThenDeletesAll() throws Exception {
        insertDownload("a", FINISHED, null);
        insertDownload("b", PAUSE, null);
        open(false);
        // Waits until both rows are bound, so delete-all acts on a filled list.
        row(1);
        activity.findViewById(R.id.c_ui_appbar_ib_right_btn1).performClick();
        // The delete-all dialog cannot be dismissed by back or an outside tap, so only its buttons
        // end it.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        clickDialog(BUTTON_POSITIVE);
        assertTrue(DownloadManager.getInstance().getAllDownloadInfo().isEmpty());
        waitFor(() -> list().getAdapter().getItemCount() == 0);
    }
}
