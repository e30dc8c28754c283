/*
 * Stores the player's profile as one row of the info table, reached through UserInfoDBHelper and
 * usually through the shared instance from getInstance. getUserInfo reads the first row into an
 * InfoBean and turns the categoryLevelJson list into a map keyed by category id as text.
 * updateUserInfo writes every field back, turns the map values into a JSON list again, and inserts
 * a row when none exists. deleteUser empties the table and closeDB closes the helper.
 */
package com.brinotia.riddle.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.DBUtils;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.riddle.database.helper.UserInfoDBHelper;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.InfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoDAO {

    private UserInfoDBHelper dbHelper;
    private static UserInfoDAO instance;

    /**
     * Lazily creates one shared instance. The context from the first call builds the helper, and
     * contexts passed on later calls are ignored.
     */
    public static synchronized UserInfoDAO getInstance(Context context) {
        if (instance == null) instance = new UserInfoDAO(context);
        return instance;
    }

    /**
     * The constructor is public, so extra instances, each with its own helper, can still be made.
     */
    public UserInfoDAO(Context context) {
        this.dbHelper = new UserInfoDBHelper(context);
    }

    //获取用户信息
    public InfoBean getUserInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("info", null, null, null, null, null, null);
        InfoBean info = null;
        // Only the first row is read, and with no row the method returns null.
        if (cursor.moveToNext()) {
            info = new InfoBean();
            info.setGold(cursor.getInt(cursor.getColumnIndex("gold")));
            String json = cursor.getString(cursor.getColumnIndex("categoryLevelJson"));
            // Gson gives null for a null or empty JSON string, which leaves the map null.
            List<CategoryLevel> categoryLevels = JsonUtils.GSON.fromJson(json, new TypeToken<List<CategoryLevel>>() {
            }.getType());
            Map<String, CategoryLevel> categoryLevelMap = null;
            if (categoryLevels != null) {
                categoryLevelMap = new HashMap<>();
                for (CategoryLevel cl : categoryLevels) {
                    // Keys are the category id as text, e.g. id 5 becomes "5"; a repeated id keeps
                    // its last entry.
                    categoryLevelMap.put(String.valueOf(cl.getCategoryId()), cl);
                }
            }
            info.setCategoryLevelMap(categoryLevelMap);

            info.setLastDay(cursor.getString(cursor.getColumnIndex("lastDay")));
            info.setContinueDay(cursor.getInt(cursor.getColumnIndex("continueDay")));
            info.setCommentCoin(cursor.getInt(cursor.getColumnIndex("commentCoin")));
            info.setRename(cursor.getInt(cursor.getColumnIndex("rename")));
            info.setNickName(cursor.getString(cursor.getColumnIndex("name")));

            info.setDeviceId(cursor.getString(cursor.getColumnIndex("userId")));
            info.setDevice(cursor.getString(cursor.getColumnIndex("device")));
            info.setVersion(cursor.getString(cursor.getColumnIndex("version")));
            info.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
            info.setLevelCount(cursor.getInt(cursor.getColumnIndex("levelCount")));
            info.setNormalChainLevel(cursor.getInt(cursor.getColumnIndex("normalChainLevel")));
            info.setGuessIdiomLevel(cursor.getInt(cursor.getColumnIndex("guessIdiomLevel")));
            info.setGuessIdiomSubLevel(cursor.getInt(cursor.getColumnIndex("guessIdiomSubLevel")));
            info.setAdminRoles(DBUtils.getString(cursor, "adminRoles"));
            info.setForbiddenRoles(DBUtils.getString(cursor, "forbiddenRoles"));
            info.setUnionId(DBUtils.getString(cursor,"union_id"));

        }
        cursor.close();

        return info;
    }

    //创建/更新用户信息
    public boolean updateUserInfo(InfoBean infoBean) {
        int i = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Nothing is written when no writable database is returned, and the result is false.
        if (db != null) {
            ContentValues values = new ContentValues();

            values.put("gold", infoBean.getGold());

            Map<String, CategoryLevel> cMap = infoBean.getCategoryLevelMap();
            Collection<CategoryLevel> categoryLevels = null;
            if (cMap != null) categoryLevels = cMap.values();
            // A null map is stored as an empty string, which getUserInfo reads back as a null map.
            values.put("categoryLevelJson", categoryLevels != null ? JsonUtils.GSON.toJson(categoryLevels) : "");


            values.put("lastDay", infoBean.getLastDay());
            values.put("continueDay", infoBean.getContinueDay());

            values.put("commentCoin", infoBean.getCommentCoin());
            values.put("rename", infoBean.getRename());
            values.put("name", infoBean.getNickName());
            values.put("device", infoBean.getDevice());
            values.put("userId", infoBean.getDeviceId());
            values.put("avatar", infoBean.getAvatar());
            values.put("version", infoBean.getVersion());
            values.put("levelCount", infoBean.getLevelCount());
            values.put("normalChainLevel", infoBean.getNormalChainLevel());
            values.put("guessIdiomLevel", infoBean.getGuessIdiomLevel());
            values.put("guessIdiomSubLevel", infoBean.getGuessIdiomSubLevel());
            values.put("adminRoles", infoBean.getAdminRoles());
            values.put("forbiddenRoles", infoBean.getForbiddenRoles());
            values.put("union_id", infoBean.getUnionId());

            // There is no where clause, so every row of info is updated, and i is the number of
            // rows changed.
            i = db.update("info", values, null, null);

            // With no row to update, one is inserted. i stays 0, so a first save reports false
            // even when the insert works.
            if (i <= 0) {
                db.insert("info", null, values);
            }
        }

        return i > 0;
    }


    //删除用户信息
    public void deleteUser() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row, so the next getUserInfo returns null until updateUserInfo inserts a
        // row again.
        db.execSQL("delete from info");
        db.close();
    }

    public void closeDB() {
        dbHelper.close();
    }
}
