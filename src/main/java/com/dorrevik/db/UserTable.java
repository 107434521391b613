package com.dorrevik.db;

/**
 * 用户表（user.db.dorrevik 中的 user 表）的列
 */
final class UserTable {
    private static final String[] COLUMNS = {"MID", "TOKEN", "USERNAME", "NICKNAME", "LAST_LOGIN_TIME",
            "IS_FAST", "ENCRYPTED_STR_V4", "AVATAR", "PH"};

    static String[] getColumns() {
        return COLUMNS;
    }
}
