/*
 * Stores tile byte arrays in one SQLite table keyed by tile id. save trims the table once it holds
 * more than 5000 rows, then replaces any row with the same id. load returns the stored bytes, or
 * null when the id is absent. The table is created on first open and left as is on upgrade.
 */
package ru.yandex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDatabase extends SQLiteOpenHelper {

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/* empty */
	}

	public CacheDatabase(Context context) {
		super(context, "cache.db", null, 1);
	}
	
	public void save(long tileId, byte[] cache) {
		SQLiteDatabase db = getWritableDatabase();
		
		long rowCount = DatabaseUtils.queryNumEntries(db, "cache");
		long capacity = rowCount;
		int length = cache.length;
		
		// Above 5000 rows, up to 1000 rows are dropped; the subquery has no ORDER BY, so SQLite
		// picks which rows go.
		if (capacity > 5000) {
			db.execSQL("delete from cache where _id in (select _id from cache LIMIT " + 1000 + ")");
		}

		ContentValues newValues = new ContentValues(); 
		newValues.put(CacheColumn.ID.toString(), tileId);
		newValues.put(CacheColumn.CACHE.toString(), cache);

		String where = ""; 
		where += CacheColumn.ID;
		where += " = ?";
		String[] whereargs = new String[1];
		whereargs[0] = Long.toString(tileId);
		// Deleting any row with this id first keeps the insert from clashing with the primary key.
		db.delete("cache", where, whereargs);

		db.insert("cache", null, newValues);
	}
	
	public byte[] load(long id) {
		SQLiteDatabase db = getReadableDatabase();
		
		byte[] data = null;

		Cursor cursor = db.query("cache", new String[] {CacheColumn.CACHE.toString()}, 
				CacheColumn.ID + " = ?", 
				new String[] { Long.toString(id)}, 
				null, null, null);
		
		try {
			// Only the first matching row is read; with no match, data stays null.
			if (cursor.moveToNext()) {
				int columnIndex = cursor.getColumnIndex(CacheColumn.CACHE.toString());
				data = cursor.getBlob(columnIndex);
			}				
		} catch (Exception e) {
			
		} finally {
			cursor.close();
		}
		String prev = " read " + data;

		return data;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE cache (";
		sql += CacheColumn.ID + " LONG PRIMARY KEY,";
		sql += CacheColumn.CACHE + " BLOB";
		sql +=");";
		

		db.execSQL(sql);
	}
}
