/*
 * Holds helpers shared by the Robolectric tests. insertDownload writes a row straight into the
 * download table that DownloadManager reads. serve starts a loopback HTTP server that streams a
 * byte array in slow chunks, starting from the offset in the Range header. network sets what
 * ConnectivityManager reports, and waitFor and clickDialog drive the main looper so queued work
 * runs.
 */
package com.cv.media.aar;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cv.media.c.cache.DownloadManager;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** What the tests share: the download table, a file server on this machine, waiting. */
public class TestSupport {
    /**
     * The server's thread writes this and the test thread reads it, hence volatile; it is null
     * when the last request had no Range header.
     */
    public static volatile String lastRange;

    /** Puts a download of album 7, season 1, episode 2 into the table; gives its file. */
    public static File insertDownload(String id, EnumDownloadStatus status, String url) {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager.getInstance().getAllDownloadInfo(); // makes the table
        File file = new File(app.getFilesDir(), id + ".mp4");
        // OPEN_READWRITE does not create the file, so the DownloadManager call above must come
        // first.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("downloads.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE)) {
            // This is a positional insert, so the values must follow the table's column order,
            // with the status stored as the enum name.
            db.execSQL("INSERT INTO download VALUES (?, 7, 'tt7', ?, 1, 2, ?, ?, ?)",
                    new Object[]{id, "Title " + id, url, file.getPath(), status.name()});
        }
        return file;
    }

    /** Serves body on 127.0.0.1 from the byte that "Range: bytes=N-" asks for, in about a second; gives the url. */
    public static String serve(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            // Keeps only the digits, e.g. "bytes=12000-" gives 12000, the first byte to send.
            int from = lastRange == null ? 0 : Integer.parseInt(lastRange.replaceAll("\\D", ""));
            // A range request gets 206 with the remaining length, and any other request gets 200
            // with the whole body.
            exchange.sendResponseHeaders(lastRange == null ? 200 : 206, body.length - from);
            // Each 5,000-byte chunk is followed by a 50 ms pause, so 100,000 bytes are 20 chunks,
            // about one second.
            for (int i = from; i < body.length; i += 5_000) { // slowly, so a transfer can be paused midway
                exchange.getResponseBody().write(body, i, Math.min(5_000, body.length - i));
                exchange.getResponseBody().flush();
                LockSupport.parkNanos(50_000_000);
            }
            exchange.close();
        });
        server.start();
        // Any path is served, since the context is the root.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/video";
    }

    /**
     * type is a ConnectivityManager network type such as TYPE_WIFI or TYPE_MOBILE, reported as
     * connected and available.
     */
    public static void network(int type) {
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until done holds, for 10 seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep make the 10-second cap; each round also advances the looper
        // clock by 10 ms so delayed messages come due.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    public static void clickDialog(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE; idling afterwards
        // runs whatever the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }
}
