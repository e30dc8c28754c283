/* Stand-in for the maker's library: opens the riddle database that ships as raw/og_riddle. */
package com.brinotia.game.ogriddle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class OgRiddleDB {

    public static final String DATABASE_FILENAME = "og_riddle.db";

    /**
     * Copies the bundled database into the app's database folder on first use, then opens it.
     */
    public static SQLiteDatabase openDatabase(Context context) {
        File file = context.getDatabasePath(DATABASE_FILENAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getResources().openRawResource(R.raw.og_riddle)) {
                Files.copy(in, file.toPath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
