package com.dorrevik.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 的本地数据库：消息、菜单、广告、第三方登录注册等表
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "dorrevik_sdk.db";
    private static final int DB_VERSION = 1;

    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table unread (MID varchar(50) primary key, UNREAD integer)");
        db.execSQL("create table ann_read_flag (id varchar(50) primary key, needshow integer)");
        db.execSQL("create table adv (id integer, title varchar(200), pic varchar(500), url varchar(500),"
                + " scheme_url varchar(500), trigger_point integer)");
        db.execSQL("create table third_login (title varchar(100), login_type integer, pic varchar(500),"
                + " pic_press varchar(500), url varchar(500), support integer)");
        db.execSQL("create table third_regist (title varchar(100), regist_type integer, pic varchar(500),"
                + " pic_press varchar(500), url varchar(500), support integer)");
        db.execSQL("create table systemmsg (id varchar(50), sender_nickname varchar(100), title varchar(200),"
                + " url varchar(500), business_category integer, content text, contentText text,"
                + " publish_time varchar(20), read integer)");
        db.execSQL("create table menu (action integer, pic varchar(500), pic_press varchar(500), title varchar(100),"
                + " long_title varchar(200), url varchar(500), support varchar(10), trigger_point integer)");
        db.execSQL("create table timestamp (MID varchar(50) primary key, TIMESTAMP varchar(50))");
        db.execSQL("create table message_center (" + CenterMessageTable.getColumns() + ")");
        db.execSQL("create table message_site (" + SiteMessageTable.getColumns() + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
