/*
 * Supplies random names from a name database bundled as a raw resource. openDatabase copies the
 * resource into the app's data folder on first use and opens the file. getRandomName opens it,
 * reads one random row from nameLib and closes it again.
 */
package com.brinotia.riddle.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.brinotia.riddle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class NameDao {

    public final static String DATABASE_FILENAME = "name_xxl";
    private static SQLiteDatabase database;

    public static SQLiteDatabase openDatabase(Context context) {
        try {
            // With the usual data directory "/data" this gives "/data/data/", so the file lands at
            // /data/data/<package>/name_xxl.
            String dbRootPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + File.separator;
            String databaseFilename = dbRootPath +context.getPackageName() + File.separator + DATABASE_FILENAME;
            File dir = new File(dbRootPath );
            if (!dir.exists()) {
                dir.mkdir();
            }
            // 首次使用时从资源中复制名字库
            if (!new File(databaseFilename).exists()) {
                InputStream is = context.getResources().openRawResource(R.raw.name_lib);
                FileOutputStream fos = new FileOutputStream(databaseFilename);
                byte[] buffer = new byte[8192];
                int count;
                // Copies in 8192-byte chunks until read returns 0 or -1 at the end of the stream.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
            return database;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while copying or opening ends here with null.
        return null;
    }

    public static String  getRandomName(Context context){
       SQLiteDatabase database =  openDatabase(context);
        // Ordering by random() with limit "1" yields at most one row, and an empty table leaves
        // name null.
        Cursor cursor = database.query("nameLib",new String[]{"name"},null,null,null,null,"random()","1");
        String name = null;
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex("name"));
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }
        if(database.isOpen()){
            database.close();
        }
        return name;
    }
}
