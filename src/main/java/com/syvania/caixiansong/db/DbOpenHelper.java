/*
 * Defines the on-device SQLite database for search history: one history table, created on the
 * first open, and an upgrade step that does nothing.
 */
package com.syvania.caixiansong.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SqLite数据库帮助类
 * 
 * 
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	// 数据库版本
	public static final int DB_VERSION = 1;

	// 数据库名称
	public static final String DB_NAME = "mydb.db";

	// history表
	public static final String TABLE_HISTORY = "table_history";

	public DbOpenHelper(Context context) {
		// A null cursor factory gives the platform's default cursors. SQLiteOpenHelper compares
		// the version number with the stored one to decide whether onUpgrade runs.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets this statement run without error when the table is already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ TABLE_HISTORY
				+ " ("
				+ "id integer primary key autoincrement,"
				+ "title varchar(50),"
				+ "snippet varchar(50),"
				+ "province varchar(50),"
				+ "city varchar(50),"
				+ "area varchar(50),"
				+ "date timestamp,"
				+ "latitude double,"
				+ "longitude double)"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
