/*
 * Records which message ids have been seen, in a one-column SQLite table keyed by the id. open
 * must be called before isSeenMsg or markAsSeenMsg, since both use the database it fetches. close
 * releases that database through the helper.
 */
package com.solderio.act;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the ids of the messages the user has seen.
 */
public class dbManager {

	private static final String DB_NAME = "poems.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE_SEEN = "seen_msgs";

	private DbHelper helper;
	private SQLiteDatabase db;

	public dbManager(Context context) {
		helper = new DbHelper(context);
	}

	public dbManager open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public boolean isSeenMsg(int msgId) {
		// The id is bound as a query argument rather than joined into the SQL text.
		Cursor c = db.rawQuery("SELECT msg_id FROM " + TABLE_SEEN + " WHERE msg_id = ?",
				new String[] { String.valueOf(msgId) });
		try {
			// True when any row matches, meaning the id was marked before.
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void markAsSeenMsg(int msgId) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msgId);
		// Because msg_id is the primary key, marking the same id again is ignored instead of
		// raising an error.
		db.insertWithOnConflict(TABLE_SEEN, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	private static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_SEEN + " (msg_id INTEGER PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
