/*
 * Reads riddles and categories from the riddle database, which is opened through the inherited
 * openDatabase. Answers are stored encrypted and are decrypted with a fixed key on every read.
 * Riddles are addressed by category plus a 1-based position, which becomes LIMIT/OFFSET. With no
 * ORDER BY, that position follows SQLite's default row order. Category lookups call
 * getTopicSizeByCategory for each category to fill in its total.
 */
package com.brinotia.riddle.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.TextUtils;
import com.brinotia.game.ogriddle.db.OgRiddleDB;
import com.brinotia.game.ogriddle.model.IdiomRiddle;
import com.brinotia.riddle.model.CategoryBean;
import com.brinotia.riddle.model.RiddleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RiddleDAO extends OgRiddleDB {

    /**
     * 按分类词语级别读取词语
     *
     * @param context  上下文
     * @param category 分类id
     * @param level    页码（从1开始）
     * @return 最多10条
     */
    public static List<IdiomRiddle> findCategoryRiddlesByLevel(Context context, int category, int level) {
        List<IdiomRiddle> list = new ArrayList<IdiomRiddle>();
        SQLiteDatabase database = openDatabase(context);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM riddle WHERE ").append("category=").append(category).
                append(" LIMIT " + 10 + " OFFSET " + (level - 1) * 10);
        try {
            Cursor cursor = database.rawQuery(sb.toString(), null);
            // On an empty result moveToFirst leaves isAfterLast true, so the loop body does not
            // run and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                IdiomRiddle bean = new IdiomRiddle();
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                // Decryption happens before the bean is filled, so callers only see plain answers.
                answer = TextUtils.decrypt("PoJie@4QuanJia",answer);
                bean.setAnswer(answer);
                bean.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                // getColumnIndex returns -1 when the table has no explain column, and explain is
                // then left unset.
                int columnIndex = cursor.getColumnIndex("explain");
                if (columnIndex > 0)
                    bean.setExplain(cursor.getString(columnIndex));
                list.add(bean);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if (database.isOpen()) {
                database.close();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取所有分类
     */
    public static List<CategoryBean> getAllCategory(Context context) {

        SQLiteDatabase database = openDatabase(context);
        Cursor cursor = database.query("category", null, null, null, null, null, null);
        // Stays null when the category table is empty, so callers get null rather than an empty
        // list.
        List<CategoryBean> list = null;
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex("id"));
                int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                CategoryBean categoryBean = new CategoryBean(_id, sequence, name, image);
                // Runs one count query per category row to fill in its total.
                int totalRiddle = getTopicSizeByCategory(context, categoryBean.getId());
                categoryBean.setTotalSize(totalRiddle);
                list.add(categoryBean);
            }

            // Sorts by CategoryBean's own comparison order.
            if (list.size() > 0) Collections.sort(list);
        }
        cursor.close();
        return list;
    }

    /**
     * 按id获取分类
     */
    public static CategoryBean getCategoryBeanById(Context context, int categoryId) {

        SQLiteDatabase database = openDatabase(context);
        // The id is bound as a parameter, and when no row matches the method returns null.
        Cursor cursor = database.query("category", null, "id = ?", new String[]{String.valueOf(categoryId)}, null, null, null);
        CategoryBean categoryBean = null;
        if (cursor.moveToNext()) {
            int _id = cursor.getInt(cursor.getColumnIndex("id"));
            int sequence = cursor.getInt(cursor.getColumnIndex("sequence"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            categoryBean = new CategoryBean(_id, sequence, name, image);
            int totalRiddle = getTopicSizeByCategory(context, categoryBean.getId());
            categoryBean.setTotalSize(totalRiddle);
        }
        cursor.close();
        return categoryBean;
    }

    /**
     * 获取分类下问题总数
     */
    public static int getTopicSizeByCategory(Context context, int _id) {
        SQLiteDatabase database = openDatabase(context);
        // count(level) counts rows whose level is not null, so a category with no riddles gives 0.
        Cursor cursor = database.query("riddle",
                new String[]{"count(level) as total"}, "category = ?", new String[]{String.valueOf(_id)}
                , null, null, null);
        int total = 0;
        if (cursor.moveToNext()) {
            total = cursor.getInt(cursor.getColumnIndex("total"));
        }
        cursor.close();
        return total;
    }


    /***
     * 获取谜语原始信息
     * @param context 上下文
     * @param category 分类id
     * @param pos 分类内序号（从1开始）
     *
     * @return 谜语，不存在时为null
     */
    public static RiddleBean getRiddleBean(Context context, int category, int pos) {
        RiddleBean riddleBean = null;
        SQLiteDatabase database = openDatabase(context);
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM riddle WHERE ").append("category=").append(category).
                append(" LIMIT 1 OFFSET " + (pos - 1));
        Cursor cursor = database.rawQuery(sb.toString(), null);
        if (cursor.moveToNext()) {
            riddleBean = new RiddleBean();
            // Unlike findCategoryRiddlesByLevel, id and explain are not copied here.
            riddleBean.setLevel(cursor.getInt(cursor.getColumnIndex("level")));

            // The category id is read back from the row rather than taken from the argument.
            riddleBean.setCategoryId(cursor.getInt(cursor.getColumnIndex("category")));
            riddleBean.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
            String answer = cursor.getString(cursor.getColumnIndex("answer"));
            answer = TextUtils.decrypt("PoJie@4QuanJia",answer);
            riddleBean.setAnswer(answer);
        }

        cursor.close();
        return riddleBean;
    }

    /**
     * 获取所有谜底
     */
    public static List<String> getAllAnswer(Context context) {
        SQLiteDatabase database = openDatabase(context);
        Cursor cursor = database.query("riddle", new String[]{"answer"}, null, null, null, null, null);
        // Null when the riddle table is empty.
        List<String> list = null;
        if (cursor.getCount() > 0) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                // Answers are trimmed after decryption and blank ones are skipped; duplicates are
                // kept.
                answer = TextUtils.decrypt("PoJie@4QuanJia",answer).trim();
                if(!StringUtil.isEmpty(answer)) list.add(answer);
            }
        }
        cursor.close();
        return list;
    }

}
