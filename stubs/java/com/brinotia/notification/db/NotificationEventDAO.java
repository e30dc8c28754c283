/* Stand-in for the maker's library: the events received from the timeline server, kept locally. */
package com.brinotia.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.notification.model.NotificationEvent;

import java.util.List;

public class NotificationEventDAO extends SQLiteOpenHelper {

    private static NotificationEventDAO instance;

    public static synchronized NotificationEventDAO getInstance(Context context) {
        if (instance == null) instance = new NotificationEventDAO(context.getApplicationContext());
        return instance;
    }

    private NotificationEventDAO(Context context) {
        super(context, "notification_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table event(id integer primary key, type varchar(64), amount integer, searchTime integer, isRead integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the events that are new; an event stored before keeps its read state.
     */
    public void saveNotificationList(List<NotificationEvent> events) {
        SQLiteDatabase db = getWritableDatabase();
        for (NotificationEvent event : events) {
            ContentValues values = new ContentValues();
            values.put("id", event.getId());
            values.put("type", event.getNotificationType());
            values.put("amount", event.getReward() == null ? 0 : event.getReward().getAmount());
            values.put("searchTime", event.getSearchTime());
            db.insertWithOnConflict("event", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * The newest search time stored, 0 when there is none.
     */
    public long findMaxSearchTime() {
        try (Cursor cursor = getReadableDatabase().rawQuery("select max(searchTime) from event", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public int findUnreadNotificationEventsAmount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from event where isRead = 0", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
