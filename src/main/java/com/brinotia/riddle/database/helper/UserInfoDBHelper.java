/*
 * Opens the local SQLite database holding one "info" table of per-user progress and profile
 * fields, at schema version 6. A new install gets the full table from onCreate. An existing
 * database is brought forward by onUpgrade, which adds each column introduced after the stored
 * version. The create statement and the upgrade cases together yield the same columns, so a new
 * column needs adding in both places.
 */
package com.brinotia.riddle.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.base.db.DBUtils;

public class UserInfoDBHelper extends SQLiteOpenHelper {
    /* 数据库名 */
    public static final String DATABASE_NAME = "user_info_riddle.db3";

    public UserInfoDBHelper(Context context) {
        // Version 6 is the schema level; raising it makes SQLiteOpenHelper call onUpgrade with the
        // version already on the device.
        super(context, DATABASE_NAME, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column name rename is written in square brackets because RENAME is an SQLite
        // keyword. Columns with defaults get them here, just as the ALTER statements below give
        // them to upgraded rows.
        String sql = "create table info(uuid varchar(255), gold integer, lastDay varchar(255), continueDay integer, commentCoin integer, [rename] integer, name varchar(255), comment varchar(255), union_id varchar(255), userId varchar(255), device varchar(255), version varchar(255), avatar varchar(255), adminRoles varchar(255), forbiddenRoles varchar(255), categoryLevelJson varchar(255), levelCount integer default 1, guessIdiomLevel integer default 1, guessIdiomSubLevel integer default 0, normalChainLevel integer default 1)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case falls through so that all later upgrades are applied too
        switch (oldVersion) {
            // Entry depends on the stored version. For example, a version 3 database starts at
            // case 3 and gains avatar, comment, union_id, adminRoles and forbiddenRoles.
            case 1:
                DBUtils.execute(db, "ALTER table info ADD COLUMN levelCount integer default 1");
                DBUtils.execute(db, "ALTER table info ADD COLUMN guessIdiomLevel integer default 1");
                DBUtils.execute(db, "ALTER table info ADD COLUMN guessIdiomSubLevel integer default 0");
                DBUtils.execute(db, "ALTER table info ADD COLUMN normalChainLevel integer default 1");
                DBUtils.execute(db, "ALTER table info ADD COLUMN userId varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN device varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN version varchar(255)");
            case 2:
                DBUtils.execute(db, "ALTER table info ADD COLUMN categoryLevelJson varchar(255)");
            case 3:
                DBUtils.execute(db, "ALTER table info ADD COLUMN avatar varchar(255)");
            case 4:
                DBUtils.execute(db, "ALTER table info ADD COLUMN comment varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN union_id varchar(255)");
            // A version 5 database runs only this case and gains just the two role columns before
            // the break.
            case 5:
                DBUtils.execute(db, "ALTER table info ADD COLUMN adminRoles varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN forbiddenRoles varchar(255)");
                break;
        }
    }
}
