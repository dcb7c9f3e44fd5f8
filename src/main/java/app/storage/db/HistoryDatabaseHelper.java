package app.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the sqlite database that holds the history table
 */
public final class HistoryDatabaseHelper extends SQLiteOpenHelper {

    public HistoryDatabaseHelper(Context context) {
        // The database is version 1, so onUpgrade is never reached until this number rises.
        super(context, "database.db", null, 1);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    /**
     * The onCreate method is executed when the database doesn't exists
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // The timestamp column fills itself on insert. Rows are matched by url elsewhere, and
            // nothing here makes url unique.
            db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, oembed TEXT, timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP)");
        }

    }

    /**
     * The onUpgrade method is executed when the database version changes; no migration is done
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
}
