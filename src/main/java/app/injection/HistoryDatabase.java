/*
 * Keeps a history of URLs with their oembed text in the SQLite table "history", using one writable
 * database opened in the constructor. insert adds a row and reports failure as false instead of
 * throwing. getAll reads the table grouped by URL, newest timestamp first, and turns each row into
 * a History through toEntry.
 */
package app.injection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import kotlin.io.CloseableKt;

import app.storage.db.HistoryDatabaseHelper;
import app.youtube.OembedHistory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class HistoryDatabase implements OembedHistory {
    /**
     * Opened once and kept for the object's lifetime; the application context keeps the helper
     * from holding a shorter-lived context such as an activity.
     */
    public final SQLiteDatabase database;
    /**
     * Projection for getAll; toEntry looks up each of these four names, so dropping one makes it
     * throw IllegalArgumentException.
     */
    public final String[] columns;
    public final String urlColumn;
    public final String orderBy;

    public HistoryDatabase(final Context context) {
        this.database = new HistoryDatabaseHelper(context.getApplicationContext())
            .getWritableDatabase();
        this.columns = new String[]{"id",
            "url",
            "oembed",
            "timestamp"};
        this.urlColumn = "url";
        this.orderBy = "timestamp DESC";
    }

    /**
     * Only url and oembed are supplied; a SQLException from insertOrThrow, such as a constraint
     * failure, becomes a false result.
     */
    public boolean insert(final OembedHistory.History history) {
        final ContentValues values = new ContentValues();
        values.put("url", history.url);
        values.put("oembed", history.oembed);
        try {
            database.insertOrThrow("history", null, values);
        } catch (SQLException exception) {
            return false;
        }
        return true;
    }

    public List<OembedHistory.History> getAll() {
        final List<OembedHistory.History> entries = new ArrayList<>();
        // Grouped by url so each video appears once
        final Cursor cursor = database
            .query("history",
                columns,
                null,
                null,
                urlColumn,
                null,
                orderBy);
        // On failure the cursor is closed with the throwable before it is rethrown; on
        // success it is closed with null.
        try {
            while (cursor.moveToNext()) {
                entries.add(toEntry(cursor));
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(cursor, throwable);
            }
        }
        CloseableKt.closeFinally(cursor, null);
        return entries;
    }

    public final OembedHistory.History toEntry(final Cursor it) {
        final long id = it
            .getLong(it.getColumnIndexOrThrow("id"));
        final String url = it
            .getString(it.getColumnIndexOrThrow("url"));
        final String oembed = it
            .getString(it.getColumnIndexOrThrow("oembed"));
        // Reads the cursor's current row; Timestamp.valueOf throws IllegalArgumentException unless
        // the stored text has the form yyyy-[m]m-[d]d hh:mm:ss[.f...].
        final Timestamp timestamp = Timestamp
            .valueOf(it.getString(it.getColumnIndexOrThrow("timestamp")));
        return new OembedHistory.History(id, url, oembed, timestamp);
    }
}
