/*
 * Keeps a search history in the table that DbOpenHelper defines. addHistory inserts a record or,
 * when a record with the same title exists, only refreshes its time. searchAll returns every
 * record, newest first, and deleteHistory empties the table. Each method reopens the database
 * through the helper and stores the handle in the shared db field, which the private helpers reuse
 * and overwrite. getHistory maps each cursor row back onto a HistoryObject.
 */
package com.syvania.caixiansong.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.syvania.caixiansong.entity.HistoryObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索记录数据库管理器
 * 
 */
public class HistoryManager {
	private final static String TABLE_NAME = DbOpenHelper.TABLE_HISTORY;
	private DbOpenHelper helper;
	/**
	 * This handle is reassigned by every method, and closeDatabase closes whatever it holds at
	 * that moment.
	 */
	private SQLiteDatabase db;

	public HistoryManager(Context context) {
		helper = new DbOpenHelper(context);
	}

	/**
	 * 添加history，已存在则更新时间
	 * 
	 * @param historyObject
	 */
	public void addHistory(HistoryObject historyObject) {
		db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			// 查找当前记录是否存在
			HistoryObject history1 = searchHistory(historyObject.getTitle());
			if (history1 != null) {
				updateHistory(historyObject.getTitle());
			} else {
				db.execSQL(
						"INSERT INTO "
								+ TABLE_NAME
								+ "(title,snippet,province,city,area,date,latitude,longitude) VALUES(?,?,?,?,?,?,?,?)",
						new Object[] { historyObject.getTitle(),
								historyObject.getSnippet(),
								historyObject.getProvince(),
								historyObject.getCity(), historyObject.getArea(),
								new Date().getTime(),
								historyObject.getLatitude(),
								historyObject.getLongitude() });
			}
			// Without this mark endTransaction rolls the work back, so an SQLException skips it
			// and nothing from this call is kept.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			closeDatabase();
		}
	}

	/**
	 * 删除所有历史查询
	 */
	public void deleteHistory() {
		db = helper.getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_NAME);
		closeDatabase();
	}

	/**
	 * 更新历史查询点的时间
	 * 
	 * @param title
	 */
	private void updateHistory(String title) {
		db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("date", new Date().getTime());
		db.update(TABLE_NAME, values, "title=?", new String[] { title });
	}

	/**
	 * 按标题查找历史查询，不存在时返回null
	 * 
	 * @return
	 */
	private HistoryObject searchHistory(String keywords) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
				+ " where title =?", new String[] { keywords });
		HistoryObject history = null;
		// Only the first matching row is read; any other rows with the same title are ignored.
		if (cursor != null && cursor.moveToNext()) {
			history = new HistoryObject();
			getHistory(cursor, history);
		}
		if (cursor != null) {
			cursor.close();
		}
		return history;
	}

	/**
	 * 按时间倒序查询所有历史查询信息
	 * 
	 * @return
	 */
	public List<HistoryObject> searchAll() {
		db = helper.getWritableDatabase();
		// The list stays null only when the query returns a null cursor; an empty table gives an
		// empty list.
		List<HistoryObject> list = null;
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null,
				"date desc");
		if (cursor != null) {
			list = new ArrayList<HistoryObject>();
			while (cursor.moveToNext()) {
				HistoryObject history = new HistoryObject();
				getHistory(cursor, history);
				list.add(history);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Fills the given object in place from the cursor's current row, finding each column by name
	 * so the column order in the table does not matter.
	 */
	private void getHistory(Cursor cursor, HistoryObject history) {
		history.setId(cursor.getInt(cursor.getColumnIndex("id")));
		history.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		history.setSnippet(cursor.getString(cursor.getColumnIndex("snippet")));
		history.setDate(cursor.getLong(cursor.getColumnIndex("date")));
		history.setProvince(cursor.getString(cursor.getColumnIndex("province")));
		history.setCity(cursor.getString(cursor.getColumnIndex("city")));
		history.setArea(cursor.getString(cursor.getColumnIndex("area")));
		history.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
		history.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
	}

	private void closeDatabase() {
		db.close();
	}
}
