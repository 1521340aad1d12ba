/*
 * Stores the save as text pairs in one SQLite table. onCreate builds the table on first open,
 * putValue and getValue write and read one key each, and deleteDatabase removes the file.
 */
package com.brivarix.survivor_zombie_outbreak.util.savedata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved game: one key/value table holding the options, the toolbar slots and the progress
 * flags. MainSaveData decides the keys.
 */
public class DataHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "save.db";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_DATA = "data";
	private static final String COLUMN_KEY = "key";
	private static final String COLUMN_VALUE = "value";

	/**
	 * Kept only for deleteDatabase.
	 */
	private final Context context;

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key is the primary key, which lets putValue's replace mode overwrite a value instead
		// of adding a second row.
		db.execSQL("CREATE TABLE " + TABLE_DATA + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, "
				+ COLUMN_VALUE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns null when the key was never written (or was written as null).
	 */
	public String getValue(String key) {
		// The key goes in as a bound argument, and the finally block closes the cursor even if
		// reading fails.
		Cursor cursor = getReadableDatabase().query(TABLE_DATA, new String[] { COLUMN_VALUE },
				COLUMN_KEY + " = ?", new String[] { key }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes the value over any earlier one for the same key.
	 */
	public void putValue(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_KEY, key);
		values.put(COLUMN_VALUE, value);
		// A null value is stored as SQL NULL, which getValue reads back as null.
		getWritableDatabase().insertWithOnConflict(TABLE_DATA, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Closes this helper and deletes the file, so a new helper starts from an empty database.
	 */
	public void deleteDatabase() {
		// Closing first drops the open connection. The next getReadableDatabase or
		// getWritableDatabase call creates the file again through onCreate.
		close();
		context.deleteDatabase(DATABASE_NAME);
	}
}
