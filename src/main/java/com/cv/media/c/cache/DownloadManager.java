/*
 * Keeps download rows in SQLite and runs each resumed download as a Transfer on a cached thread
 * pool. The transfers map records what is running: resume adds a Transfer, pause and delete remove
 * it and raise its stopped flag, and a Transfer writes its end status only if it is still mapped.
 * Each status write re-reads the row and pushes it.
 */
package com.cv.media.c.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.rxjava.StreamController;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads, kept in the SQLite table "download". A resumed download fetches its url over HTTP
 * into its local file on a background thread, going on from the bytes the file has, and ends
 * FINISHED or FAILED. Every status change is pushed to statusStream().
 */
public class DownloadManager {
    private static final String TABLE = "download";
    /**
     * Order matters: query reads each column by its index in this array, from id at 0 to status at
     * 8.
     */
    private static final String[] COLUMNS =
            {"id", "album_id", "ttid", "title", "season", "episode", "url", "local_path", "status"};
    private static DownloadManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;
    private final StreamController<DownloadInfo> statusChanges = new StreamController<>();
    /**
     * Keyed by download id; an entry means a Transfer is running, and removing the entry is how
     * pause and delete stop one.
     */
    private final Map<String, Transfer> transfers = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** The manager of the current application context. */
    public static synchronized DownloadManager getInstance() {
        Context context = ContextProvider.getContext();
        // A new context gets a new manager, which starts with no running transfers and a separate
        // status stream.
        if (instance == null || instance.context != context) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    private DownloadManager(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE download (id TEXT PRIMARY KEY, album_id INTEGER, ttid TEXT,"
                        + " title TEXT, season INTEGER, episode INTEGER, url TEXT, local_path TEXT,"
                        + " status TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DownloadInfo getDownloadInfo(String id) {
        List<DownloadInfo> found = query("id = ?", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<DownloadInfo> getAllDownloadInfo() {
        return query(null);
    }

    private List<DownloadInfo> query(String selection, String... args) {
        List<DownloadInfo> list = new ArrayList<>();
        // Rows come in rowid order, and try-with-resources closes the cursor even if a status name
        // fails to parse.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new DownloadInfo(c.getString(0), c.getLong(1), c.getString(2), c.getString(3),
                        c.getInt(4), c.getInt(5), c.getString(6), c.getString(7),
                        EnumDownloadStatus.valueOf(c.getString(8))));
            }
        }
        return list;
    }

    public Observable<DownloadInfo> statusStream() {
        return statusChanges.stream();
    }

    /** Starts fetching the rest of the file, unless it is already being fetched. */
    public void resume(String id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info == null || transfers.containsKey(id)) {
            return;
        }
        Transfer transfer = new Transfer(info);
        // Registered before the task is queued, so a pause that arrives before the thread starts
        // still finds and stops it.
        transfers.put(id, transfer);
        // Runs on the caller's thread before execute, so DOWNLOADING is pushed before this
        // transfer's end status.
        setStatus(id, EnumDownloadStatus.DOWNLOADING);
        executor.execute(transfer);
    }

    public void pause(String id) {
        // Stopping first takes the transfer out of the map, so when it ends it does not overwrite
        // PAUSE.
        stop(id);
        setStatus(id, EnumDownloadStatus.PAUSE);
    }

    /** Stops the download and removes its row and its file. */
    public void delete(String id) {
        stop(id);
        // Read before the row goes, to get the file path; no status is pushed for a deleted
        // download.
        DownloadInfo info = getDownloadInfo(id);
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
        if (info != null && info.getLocalPath() != null) {
            new File(info.getLocalPath()).delete();
        }
    }

    private void stop(String id) {
        Transfer transfer = transfers.remove(id);
        if (transfer != null) {
            // Checked before each read, so the worker stops after at most one more buffer.
            transfer.stopped = true;
        }
    }

    private void setStatus(String id, EnumDownloadStatus status) {
        ContentValues values = new ContentValues();
        values.put("status", status.name());
        // An id with no row updates nothing and pushes nothing; otherwise the row is re-read so
        // the pushed object carries every column.
        helper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{id});
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            statusChanges.push(info);
        }
    }

    private class Transfer implements Runnable {
        private final DownloadInfo info;
        volatile boolean stopped;

        Transfer(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // A fetch that returns normally counts as FINISHED, the 416 case included; only an
            // IOException gives FAILED.
            EnumDownloadStatus end = EnumDownloadStatus.FINISHED;
            try {
                fetch();
            } catch (IOException e) {
                end = EnumDownloadStatus.FAILED;
            }
            // A paused or deleted download has left the map and keeps the status it was given.
            if (transfers.remove(info.getId(), this)) {
                setStatus(info.getId(), end);
            }
        }

        private void fetch() throws IOException {
            File file = new File(info.getLocalPath());
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            try {
                // Asks for the bytes from the file's current length on; e.g. 1000 bytes on disk
                // sends bytes=1000-, and a missing file sends bytes=0-.
                connection.setRequestProperty("Range", "bytes=" + file.length() + "-");
                int code = connection.getResponseCode();
                if (code == 416) {
                    return; // the file already has every byte
                }
                if (code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                // 206 sends the rest; a server that ignores Range sends the whole file again.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, code == HttpURLConnection.HTTP_PARTIAL)) {
                    byte[] buffer = new byte[8192];
                    for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
