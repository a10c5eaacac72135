package com.evrovan.map.android.maps.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStoreDBHelper extends SQLiteOpenHelper {
    private final static int Version = 2;
    private final static String createTable = "CREATE TABLE IF NOT EXISTS message_result_table " + "(id INTEGER PRIMARY KEY AUTOINCREMENT, msgid text, "
            + "title text, message text, content text, type INTEGER, " + "typeid text, read text, removed text, msgstamp text, source INTEGER, recordby INTEGER, time DATETIME" + ");";
    private final static String dropTable = "DROP TABLE IF EXISTS message_result_table";

    public MessageStoreDBHelper(Context context) {
        super(context, "com.evrovan.map.mobile.android.message_result.db", null, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropTable);
        db.execSQL(createTable);

    }
}
