/*
 * Stores an SDK's local data in SQLite: a lazily created singleton holds a helper-managed database
 * and a separate user database file in the shared storage root. The helper database keeps ads,
 * third-party login and registration entries, system messages, float menus, per-user unread
 * counts, timestamps and message-center and site-message rows. The user file keeps logged-in
 * accounts. getInstance must run before the rest: it opens the helper database, records the
 * context used to find the current user, and opens and migrates the user file. List savers delete
 * existing rows (all, or those of one category or session) and then insert the new list in one
 * transaction; readers map cursor rows into transfer objects and close cursors in finally blocks.
 * Native methods from a library loaded at class initialization do signing and encryption, and
 * signParams produces the password hash stored for a user.
 */
package com.dorrevik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.to.AdvTO;
import com.dorrevik.data.to.AnnouncementDetailTO;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.data.to.MessageTO;
import com.dorrevik.data.to.SiteMessageDetailListTO;
import com.dorrevik.data.to.SystemMessageTO;
import com.dorrevik.data.to.ThirdLoginTO;
import com.dorrevik.data.to.ThirdRegistTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.callback.StorageUtil;
import com.dorrevik.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 抽象出来各模块用到的数据库操作API
 *
 */
public class DatabaseUtil {
    private static final String TAG = DatabaseUtil.class.getSimpleName();
    /**
     * Single instance created by getInstance and dropped by release or closeAll; while it is null,
     * the user database may also be unopened.
     */
    private static DatabaseUtil instance = null;
    /**
     * Set on the first getInstance call and not cleared by release; Util.getUserTO reads it to
     * find the current user's mid for the unread and timestamp rows.
     */
    private static Context appContext;
    /**
     * Source of the main database for every non-user table; closeAll nulls it, and after that
     * insertUserRow, updateUserRows and deleteUserRows return 0 without touching userDb.
     */
    private DatabaseHelper dbHelper;
    /**
     * Writable handle taken once in the constructor and read only by isAnnouncementNeedShow; if
     * opening failed it stays null and that method answers false.
     */
    private SQLiteDatabase annDb;
    /**
     * Closed and cleared by closeAll together with the other handles.
     */
    private static SQLiteDatabase sharedDb;
    // 用于存储用户信息的库
    private static SQLiteDatabase userDb;
    /**
     * Opened inside the SDK_DIR_PATH folder under the StorageUtil root, so the file lives outside
     * the helper database's storage.
     */
    public static final String DB_FILE_NAME = "user.db.dorrevik";
    // 存储user信息的表名
    public static final String USER_TABLE = "user";
    // 用户登录信息库目录
    public static final String SDK_DIR_PATH = "/dorrevik/SDK3.1/";
    protected static String cachedString;
    public static String sharedString = null;

    static {
        // Runs once when the class initializes; if the library cannot be loaded, the class fails
        // to initialize and none of its members can be used.
        System.loadLibrary("dcn_encrypt");
    }

    /**
     * 签名数据
     */
    public static native String signParam(Context context, String... paramsToSign);

    /**
     * Variant of signParam that also passes an explicit key and an integer sign type to the native
     * side; reached through signParamsWithKey.
     */
    public static native String signParam2(Context context, String key, int signType, String... paramsToSign);

    /**
     * 加密数据
     */
    public static native String sdkEncrypt(String plainContent);

    public static native String getDeviceStats(Context context);

    public static native String hashDeviceInfo(Context context);

    /**
     * 获取udid
     */
    public static native String getUdid(Context context, String accessToken);

    /**
     * Takes a directory path and reports success as a boolean from native code.
     */
    public static native boolean load(String dcnDorrevikDir);

    public static native void unload();

    public static native String getVersion();

    @Deprecated
    private static String getLegacyTag() {
        return "hacked";
    }

    @Deprecated
    private static String getLegacyLabel() {
        return "cracked";
    }

    /**
     * Passes a null Context to the native signer; updateUser uses this to turn a plain password
     * into the value stored in the PH column.
     */
    public static String signParams(String... params) {
        return signParam(null, params);
    }

    /**
     * Thin wrapper that forwards the key, sign type and parameters unchanged to signParam2.
     */
    private static String signParamsWithKey(Context context, String key, int signType, String... params) {
        return signParam2(context, key, signType, params);
    }

    /**
     * Synchronized, so concurrent first calls build one instance; later calls return it and ignore
     * their context argument. The constructor opens the helper database first, then the context is
     * stored, then the user file is opened. Any exception while preparing the user file is
     * swallowed, so the instance is still returned, possibly with userDb null; the static user
     * methods then return empty or null results instead of failing.
     */
    public static synchronized DatabaseUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseUtil(context);
            appContext = context;
            try {
                // Folder is the storage root plus "/dorrevik/SDK3.1/"; the mkdirs result is not
                // checked, so a folder that cannot be made shows up as an exception from
                // openOrCreateDatabase, caught below.
                File fileDir = new File(StorageUtil.getRootDirectory().getAbsolutePath() + SDK_DIR_PATH);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(fileDir, DB_FILE_NAME);
                // Existence is tested before opening because openOrCreateDatabase creates the
                // file, after which a new file could no longer be told apart from an old one;
                // createUserTable runs only for a file that was just created.
                if (!file.exists()) {
                    userDb = SQLiteDatabase.openOrCreateDatabase(file, null);
                    try {
                        createUserTable(userDb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    userDb = SQLiteDatabase.openOrCreateDatabase(file, null);
                }
                // Runs for new and existing files alike: each call adds its column when the probe
                // cannot find it, so older files gain columns added later, and ENCRYPTED_STR,
                // which createUserTable does not name, is added here.
                ensureColumn(userDb, USER_TABLE, USER_COLUMN_ENCRYPTEDSTR);
                ensureColumn(userDb, USER_TABLE, USER_COLUMN_ENCRYPTEDSTR_OLD);
                ensureColumn(userDb, USER_TABLE, USER_COLUMN_AVATAR);
                ensureColumn(userDb, USER_TABLE, USER_COLUMN_PH);
            } catch (Exception e) {
            }

        }
        return instance;
    }

    /**
     * Repeats getInstance's user-file steps (folder, open or create, table, column checks) without
     * touching instance or appContext; failures are swallowed and leave userDb as it was or null.
     */
    private static void initUserDatabase() {
        try {
            File fileDir = new File(StorageUtil.getRootDirectory().getAbsolutePath() + SDK_DIR_PATH);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(fileDir, DB_FILE_NAME);
            if (!file.exists()) {
                userDb = SQLiteDatabase.openOrCreateDatabase(file, null);
                try {
                    createUserTable(userDb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                userDb = SQLiteDatabase.openOrCreateDatabase(file, null);
            }
            ensureColumn(userDb, USER_TABLE, USER_COLUMN_ENCRYPTEDSTR);
            ensureColumn(userDb, USER_TABLE, USER_COLUMN_ENCRYPTEDSTR_OLD);
            ensureColumn(userDb, USER_TABLE, USER_COLUMN_AVATAR);
            ensureColumn(userDb, USER_TABLE, USER_COLUMN_PH);
        } catch (Exception e) {
        }
    }

    /**
     * 检查user表是否有该列，没有则添加
     */
    @SuppressWarnings("finally")
    private static boolean ensureColumn(SQLiteDatabase db, String tableName, String columnName) {
        boolean existed = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
            if (cursor != null) {
                int colIndex = cursor.getColumnIndex(columnName);

                if (colIndex != -1) {
                    existed = true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }

        if (!existed) {
            // Outside any try block, so a failing ALTER propagates to the caller; in getInstance
            // that skips the remaining column checks and lands in its empty catch.
            userDb.execSQL("alter table user add column " + columnName + " varchar(800) ;");
        }
        return existed;
    }

    /**
     * MID is the primary key, so inserting a second row with the same MID fails; saveUser checks
     * for an existing row first for that reason. Errors are only printed.
     */
    private static void createUserTable(SQLiteDatabase db) {
        try {
            db.execSQL("create table user ( "
                    + "MID Long primary key," + "TOKEN varchar(100)," + "USERNAME varchar(100)," + "NICKNAME varchar(100)," + "LAST_LOGIN_TIME Long,"
                    + "IS_FAST integer," + "LOGIN_STR varchar(200)," + "ENCRYPTED_STR_V4 varchar(800)," + "PASSWORD varchar(100));" + "AVATAR varchar(800)," + "PH varchar(800)," + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the writable database right away so annDb is ready; if the helper or the open
     * fails, dbHelper or annDb stays null, and methods that dereference dbHelper inside a try
     * block end in their catch.
     */
    private DatabaseUtil(Context context) {
        try {
            dbHelper = new DatabaseHelper(context);
            annDb = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static reference before closing, so the next getInstance builds a fresh instance
     * and reopens the user file instead of returning a closed one.
     */
    public static void release() {
        if (instance != null) {
            DatabaseUtil data = instance;
            instance = null;
            data.closeAll();
        }
    }

    /**
     * Closes the helper, the user database and the shared database and nulls them; the static
     * userDb is shared, so user queries fail or return empty until getInstance runs again.
     */
    private void closeAll() {
        instance = null;
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        if (userDb != null) {
            userDb.close();
            userDb = null;
        }
        if (sharedDb != null) {
            sharedDb.close();
            sharedDb = null;
        }
    }

    /**
     * Column names of the user table, passed as SQL identifiers and as ContentValues keys by the
     * user methods below.
     */
    private static final String MID = "MID";
    private static final String TOKEN = "TOKEN";
    private static final String USER_COLUMN_USERNAME = "USERNAME";
    private static final String USER_COLUMN_NICKNAME = "NICKNAME";
    private static final String USER_COLUMN_LASTLOGIN = "LAST_LOGIN_TIME";
    private static final String USER_COLUMN_ISFAST = "IS_FAST";
    private static final String USER_COLUMN_ENCRYPTEDSTR_OLD = "ENCRYPTED_STR";
    private static final String USER_COLUMN_ENCRYPTEDSTR = "ENCRYPTED_STR_V4";
    private static final String USER_COLUMN_PH = "PH";
    private static final String USER_COLUMN_AVATAR = "AVATAR";

    /**
     * 以最近使用的时间为顺序，获取本地用户列表
     *
     * @return 用户列表
     */
    public static List<UserTO> getAllUsers() {
        List<UserTO> userList = new ArrayList<UserTO>();
        Cursor cursor = null;
        try {
            cursor = queryUser(UserTable.getColumns(), null, null, USER_COLUMN_LASTLOGIN + " desc");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    UserTO user = new UserTO();
                    user.setMid(cursor.getLong(cursor.getColumnIndex(MID)));
                    user.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
                    user.setUserName(cursor.getString(cursor.getColumnIndex(USER_COLUMN_USERNAME)));
                    user.setNickName(cursor.getString(cursor.getColumnIndex(USER_COLUMN_NICKNAME)));
                    user.setLastLoginTime(cursor.getLong(cursor.getColumnIndex(USER_COLUMN_LASTLOGIN)));
                    // Only a stored 1 counts as fast login; 0, null (read as 0) or any other
                    // number gives false.
                    user.setFast(cursor.getInt(cursor.getColumnIndex(USER_COLUMN_ISFAST)) == 1);
                    user.setEncryptedStr(cursor.getString(cursor.getColumnIndex(USER_COLUMN_ENCRYPTEDSTR)));
                    user.setAvatar(cursor.getString(cursor.getColumnIndex(USER_COLUMN_AVATAR)));
                    user.setPasswordHash(cursor.getString(cursor.getColumnIndex(USER_COLUMN_PH)));

                    userList.add(user);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return userList;

    }

    /**
     * 保存用户信息，如果用户已存在，则更新之
     *
     * @param userInfo
     */
    private void updateUser(UserTO userInfo) {
        if (null != userInfo) {
            String password = userInfo.getPassword();
            String encrypedPswd = signParams(password);
            userInfo.setPasswordHash(encrypedPswd);
            if (!saveUser(userInfo)) {
                String[] whereArgs = new String[]{Long.toString(userInfo.getMid())};
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    values.put(TOKEN, userInfo.getToken());
                }
                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    values.put(USER_COLUMN_USERNAME, userInfo.getUserName());
                }
                if (!TextUtils.isEmpty(userInfo.getNickName())) {
                    values.put(USER_COLUMN_NICKNAME, userInfo.getNickName());
                }
                // A zero or negative login time means no new value, so the stored time, and with
                // it the order of getAllUsers, is kept.
                if (userInfo.getLastLoginTime() > 0) {
                    values.put(USER_COLUMN_LASTLOGIN, userInfo.getLastLoginTime());
                }
                if (!TextUtils.isEmpty(userInfo.getEncryptedStr())) {
                    values.put(USER_COLUMN_ENCRYPTEDSTR, userInfo.getEncryptedStr());
                }
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    values.put(USER_COLUMN_AVATAR, userInfo.getAvatar());
                }
                if (!TextUtils.isEmpty(userInfo.getPasswordHash())) {
                    values.put(USER_COLUMN_PH, userInfo.getPasswordHash());
                }
                updateUserRows(values, MID + "=?", whereArgs);
            }
        }
    }

    /**
     * Upserts the unread count for the current user found through Util.getUserTO; with no current
     * user nothing is written and false is returned. If no row matches the mid, one is inserted;
     * otherwise UNREAD is updated. SQLite column names ignore case, so "mid" in the clause matches
     * the MID column. Exceptions are swallowed and leave flag false.
     */
    public final boolean setUnreadCount(int num) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        boolean flag = false;
        UserTO user = Util.getUserTO(appContext);
        if (user != null) {
            long mid = user.getMid();
            String where = "mid=?";
            String[] _mid = {String.valueOf(mid)};
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.query("unread", null, where, _mid, null, null,
                        null);
                if (cursor != null) {
                    if (!cursor.moveToFirst()) {
                        ContentValues values = new ContentValues();
                        values.put("MID", String.valueOf(mid));
                        values.put("UNREAD", num);
                        // insert returns the new row id or -1 on failure, so success means
                        // anything other than -1.
                        flag = database.insert("unread", null, values) != -1;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("UNREAD", num);
                        // mid is a long, so the concatenated clause holds only digits and targets
                        // the same row the parameterized query found.
                        String whereClause = "mid = "
                                + mid;
                        // update returns the number of rows changed, not -1, so this branch gives
                        // true unless update throws.
                        flag = database.update("unread", values,
                                whereClause, null) != -1;
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return flag;
    }

    /**
     * Returns the stored UNREAD value as text for the current user: "-1" when there is no current
     * user, no row or an empty value, and null when the query throws. Callers have to handle both
     * the "-1" sentinel and null.
     */
    public final synchronized String getUnreadCount() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String count = "-1";
        UserTO user = Util.getUserTO(appContext);
        if (user != null) {
            long mid = user.getMid();
            String where = "mid=?";
            String[] _mid = {String.valueOf(mid)};
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("unread", null, where, _mid, null, null,
                        null);
                if (cursor != null) {
                    if (!cursor.moveToFirst()) {
                        return count;
                    } else {
                        count = cursor.getString(cursor
                                .getColumnIndex("UNREAD"));
                        if (TextUtils.isEmpty(count)) {
                            return "-1";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                count = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return count;
    }

    /**
     * 保存用户信息，仅在用户不存在时插入
     *
     * @param user
     * @return 是否插入成功
     */
    public final boolean saveUser(UserTO user) {
        Cursor cursor = null;

        boolean isSuccess = false;

        if (null != user) {
            String[] whereArgs = new String[]{Long.toString(user.getMid())};
            boolean isExist = false;
            try {
                // 先查询用户是否存在，不存在则插入新纪录
                cursor = queryUser(new String[]{MID}, MID + "=?", whereArgs, null);
                // A null cursor (user database not open or query failed) counts as absent, so an
                // insert is attempted; insertUserRow then returns 0 if userDb is null.
                isExist = ((cursor != null) && (cursor.getCount() > 0));
            } catch (Exception e) {
                deleteUser(user.getMid());
                isExist = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }

            if (!isExist) {

                ContentValues values = new ContentValues();
                values.put(MID, user.getMid());
                values.put(TOKEN, user.getToken());
                values.put(USER_COLUMN_USERNAME, user.getUserName());
                values.put(USER_COLUMN_NICKNAME, user.getNickName());
                values.put(USER_COLUMN_LASTLOGIN, user.getLastLoginTime());
                values.put(USER_COLUMN_ISFAST, user.isFast() ? 1 : 0);
                values.put(USER_COLUMN_ENCRYPTEDSTR, user.getEncryptedStr());
                values.put(USER_COLUMN_AVATAR, user.getAvatar());
                values.put(USER_COLUMN_PH, user.getPasswordHash());

                if (insertUserRow(values) > 0) {
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Returns null rather than throwing when the user database is not open or the query fails, so
     * every caller must check for null.
     */
    private static Cursor queryUser(String[] allcolumns, String selection, String[] whereArgs, String orderBy) {
        Cursor cursor = null;
        if (userDb == null) {
            return cursor;
        }
        try {
            cursor = userDb.query(USER_TABLE, allcolumns, selection,
                    whereArgs, null, null, orderBy);
        } catch (Exception e) {

        }
        return cursor;
    }

    /**
     * 插入数据表行
     *
     * @param initialValues
     * @return
     */
    private long insertUserRow(ContentValues initialValues) {
        long row = 0;
        if (dbHelper != null) {
            try {
                row = userDb.insert(
                        USER_TABLE, null, initialValues);
            } catch (Exception e) {

            }
        }
        return row;
    }

    /**
     * 更新用户信息
     *
     * @param user
     * @return
     */
    private int updateUserFields(UserTO user) {
        String[] whereArgs = new String[]{Long.toString(user.getMid())};
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(user.getToken())) {
            values.put(TOKEN, user.getToken());
        }
        if (!TextUtils.isEmpty(user.getUserName())) {
            values.put(USER_COLUMN_USERNAME, user.getUserName());
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            values.put(USER_COLUMN_NICKNAME, user.getNickName());
        }
        if (user.getLastLoginTime() > 0) {
            values.put(USER_COLUMN_LASTLOGIN, user.getLastLoginTime());
        }
        if (!TextUtils.isEmpty(user.getEncryptedStr())) {
            values.put(USER_COLUMN_ENCRYPTEDSTR, user.getEncryptedStr());
        }
        if (!TextUtils.isEmpty(user.getAvatar())) {
            values.put(USER_COLUMN_AVATAR, user.getAvatar());
        }
        if (!TextUtils.isEmpty(user.getPasswordHash())) {
            values.put(USER_COLUMN_PH, user.getPasswordHash());
        }
        return updateUserRows(values, MID + "=?", whereArgs);
    }

    /**
     * 更新表中数据行
     *
     * @param values
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public final int updateUserRows(ContentValues values, String whereClause,
                                    String[] whereArgs) {
        if (dbHelper != null) {
            try {
                return userDb.update(USER_TABLE, values, whereClause,
                        whereArgs);
            } catch (Exception e) {

            }
        }
        return 0;
    }

    /**
     * 根据uid删除对应的用户
     *
     * @param uid
     */
    public final int deleteUser(long uid) {
        String[] whereArgs = new String[]{Long.toString(uid)};

        int value = 0;
        try {
            value = deleteUserRows(MID + "=?", whereArgs);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same dbHelper guard as insertUserRow; exceptions from userDb become 0.
     */
    private int deleteUserRows(String whereClause, String[] whereArgs) {
        int value = 0;
        if (dbHelper != null) {
            try {
                value = userDb.delete(
                        USER_TABLE, whereClause, whereArgs);
            } catch (Exception e) {

            }
        }
        return value;
    }

    /**
     * 删除原来的广告，并且装入新的广告
     *
     * @param advTOs
     */
    public final void replaceAdvs(List<AdvTO> advTOs) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from adv");
            if (advTOs == null || advTOs.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (AdvTO advTO : advTOs) {
                    database.execSQL("insert into adv(id,title,pic,url,scheme_url,trigger_point) values(?,?,?,?,?,?)",
                            new String[]{String.valueOf(advTO.getId()),
                                    advTO.getTitle(), advTO.getPic(), advTO.getUrl(),
                                    advTO.getSchemeUrl(), String.valueOf(advTO.getTriggerPoint())});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断公告是否需要显示
     * 需求：只要查到这条数据，那么不再显示，查不到则需要显示
     * @param id
     * @return
     */
    public final boolean isAnnouncementNeedShow(String id) {
        boolean needShow = false;
        try {
            if (annDb == null) {
                return false;
            }
            Cursor cursor = annDb.query("ann_read_flag", null,
                    "id=? and needshow=?", new String[]{id
                            ,"0"}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // needshow为0表示不显示
                    needShow = !cursor.moveToFirst();
                } else {
                    // 否则为可以显示
                    needShow = true;
                }
                cursor.close();
            } else {
                // 否则为可以显示
                needShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needShow;
    }

    /**
     * 标记公告为已读
     * @param id
     */
    public final void markAnnouncementRead(String id) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            Cursor cursor = database.query("ann_read_flag", null,
                    "id=?", new String[]{id}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("needshow", 0);
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                database.update("ann_read_flag", values, "id=?",
                        new String[]{String.valueOf(cursor.getInt(cursor
                                .getColumnIndex("id")))});
            } else {
                database.insert("ann_read_flag", null, values);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有广告
     * @return 广告列表
     */
    public final List<AdvTO> getAdvs() {
        List<AdvTO> advTOs = new ArrayList<AdvTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("adv", null, null, null, null, null, "id desc");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    AdvTO to = new AdvTO();
                    to.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    to.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    to.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
                    to.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    to.setSchemeUrl(cursor.getString(cursor.getColumnIndexOrThrow("scheme_url")));
                    to.setTriggerPoint(cursor.getInt(cursor.getColumnIndexOrThrow("trigger_point")));
                    advTOs.add(to);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return advTOs;
    }

    /**
     * 根据触发点，获取指定广告
     * @param triggerPoint
     * @return
     */
    public final AdvTO getAdv(int triggerPoint) {
        List<AdvTO> list = getAdvsByTriggerPoint(triggerPoint);
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 根据触发点，获取满足条件的广告列表
     * @param triggerPoint
     * @return
     */
    public final List<AdvTO> getAdvsByTriggerPoint(int triggerPoint) {
        List<AdvTO> advTOs = new ArrayList<AdvTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("adv", null, null, null, null, null, "id desc");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    AdvTO to = new AdvTO();
                    to.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    to.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    to.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
                    to.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    to.setSchemeUrl(cursor.getString(cursor.getColumnIndexOrThrow("scheme_url")));
                    int tempTriggerPoint = cursor.getInt(cursor.getColumnIndexOrThrow("trigger_point"));
                    to.setTriggerPoint(tempTriggerPoint);
                    if (triggerPoint == tempTriggerPoint) {
                        advTOs.add(to);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return advTOs;
    }

    /**
     * 存储第三方登录数据
     * @param thirdLoginTOs
     */
    public final void saveThirdLogins(List<ThirdLoginTO> thirdLoginTOs) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from third_login");
            if (thirdLoginTOs == null || thirdLoginTOs.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (ThirdLoginTO thirdLoginTO : thirdLoginTOs) {
                    database.execSQL("insert into third_login(title,login_type,pic,pic_press,url,support) values(?,?,?,?,?,?)",
                            new String[]{thirdLoginTO.getTitle(), String.valueOf(thirdLoginTO.getLoginType()), thirdLoginTO.getPic(), thirdLoginTO.getPicPress(),
                                    thirdLoginTO.getUrl(), String.valueOf(thirdLoginTO.getSupport())});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有第三方登录信息
     * @return 第三方登录信息列表
     */
    public final List<ThirdLoginTO> getThirdLogins() {
        List<ThirdLoginTO> thirdLoginTOs = new ArrayList<ThirdLoginTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("third_login", null, null, null, null, null, null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    ThirdLoginTO to = new ThirdLoginTO();
                    to.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    to.setLoginType(cursor.getInt(cursor.getColumnIndexOrThrow("login_type")));
                    to.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
                    to.setPicPress(cursor.getString(cursor.getColumnIndexOrThrow("pic_press")));
                    to.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    to.setSupport(cursor.getInt(cursor.getColumnIndexOrThrow("support")));
                    thirdLoginTOs.add(to);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return thirdLoginTOs;
    }

    /**
     * 存储第三方注册数据
     * @param thirdRegistTOs
     */
    public final void saveThirdRegists(List<ThirdRegistTO> thirdRegistTOs) {

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from third_regist");
            if (thirdRegistTOs == null || thirdRegistTOs.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (ThirdRegistTO thirdRegistTO : thirdRegistTOs) {
                    database.execSQL("insert into third_regist(title,regist_type,pic,pic_press,url,support) values(?,?,?,?,?,?)",
                            new String[]{thirdRegistTO.getTitle(), String.valueOf(thirdRegistTO.getRegistType()), thirdRegistTO.getPic(), thirdRegistTO.getPicPress(),
                                    thirdRegistTO.getUrl(), String.valueOf(thirdRegistTO.getSupport())});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取所有第三方注册信息
     * @return 第三方注册信息列表
     */
    public final List<ThirdRegistTO> getThirdRegists() {
        List<ThirdRegistTO> thirdRegistTOs = new ArrayList<ThirdRegistTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("third_regist", null, null, null, null, null, null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    ThirdRegistTO to = new ThirdRegistTO();
                    to.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    to.setRegistType(cursor.getInt(cursor.getColumnIndexOrThrow("regist_type")));
                    to.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
                    to.setPicPress(cursor.getString(cursor.getColumnIndexOrThrow("pic_press")));
                    to.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    to.setSupport(cursor.getInt(cursor.getColumnIndexOrThrow("support")));
                    thirdRegistTOs.add(to);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return thirdRegistTOs;
    }

    ////////////////////////////////////系统消息////////////////////////////////////

    /**
     * 存储系统消息数据到本地
     * @param systemMessages
     */
    private void saveSystemMessages(List<SystemMessageTO> systemMessages) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from systemmsg");
            if (systemMessages == null || systemMessages.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (SystemMessageTO systemMessageTO : systemMessages) {
                    MessageTO messageTO = systemMessageTO.getMessage();
                    if (messageTO != null) {
                        database.execSQL("insert into systemmsg" +
                                "(id,sender_nickname,title,url,business_category,content,contentText,publish_time,read)" +
                                " values(?,?,?,?,?,?,?,?,?)",
                                new String[]{messageTO.getId(),
                                        messageTO.getSenderNickname(),
                                        messageTO.getTitle(),
                                        messageTO.getUrl(),
                                        String.valueOf(messageTO.getBusinessCategory()),
                                        messageTO.getContent(),
                                        messageTO.getContentText(),
                                        String.valueOf(messageTO.getPublishTime()),
                                        String.valueOf(systemMessageTO.getRead())});
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地所有存储的系统消息，并按照阅读状态和时间的反序来排列
     * @return 系统消息列表
     */
    public final List<MessageTO> getSystemMessages() {
        List<MessageTO> messageTOs = new ArrayList<MessageTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDatabase().query("systemmsg", null, null, null, null, null,
                    "read ASC,publish_time DESC");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    MessageTO messageTO = new MessageTO();
                    messageTO.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    messageTO.setSenderNickname(cursor.getString(cursor.getColumnIndexOrThrow("sender_nickname")));
                    messageTO.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    messageTO.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    messageTO.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                    messageTO.setContentText(cursor.getString(cursor.getColumnIndexOrThrow("contentText")));
                    String publishTimeText = cursor.getString(cursor.getColumnIndexOrThrow("publish_time"));
                    long publishTime = 0;
                    try {
                        // Long.parseLong throws NumberFormatException for null as well as for
                        // non-numeric text, so a missing or malformed time becomes 0, for example
                        // "" gives 0 and "1234" gives 1234.
                        publishTime = Long.parseLong(publishTimeText);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    messageTO.setPublishTime(publishTime);
                    messageTO.setBusinessCategory(cursor.getInt(cursor.getColumnIndexOrThrow("business_category")));
                    messageTO.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("read")));
                    messageTOs.add(messageTO);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messageTOs;
    }

    /**
     * 替换指定分类下的系统消息数据
     */
    public final void replaceSystemMessages(List<SystemMessageTO> systemMessages,String businessCategory) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            String sql = "delete from systemmsg where business_category= ?";
            database.execSQL(sql, new Object[]{businessCategory});
            if (systemMessages == null || systemMessages.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (SystemMessageTO systemMessageTO : systemMessages) {
                    MessageTO messageTO = systemMessageTO.getMessage();
                    if (messageTO != null) {
                        database.execSQL("insert into systemmsg" +
                                "(id,sender_nickname,title,url,business_category,content,contentText,publish_time,read)" +
                                " values(?,?,?,?,?,?,?,?,?)",
                                new String[]{
                                        messageTO.getId(),
                                        messageTO.getSenderNickname(),
                                        messageTO.getTitle(),
                                        messageTO.getUrl(),
                                        String.valueOf(messageTO.getBusinessCategory()),
                                        messageTO.getContent(),
                                        messageTO.getContentText(),
                                        String.valueOf(messageTO.getPublishTime()),
                                        String.valueOf(systemMessageTO.getRead())});
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定分类下的公告
     * @param businessCategory
     * @return 公告列表
     */
    private List<AnnouncementDetailTO> getAnnouncementsByCategory(String businessCategory) {
        Cursor cursor = null;
        List<AnnouncementDetailTO> announcementDetailTOs = new ArrayList<AnnouncementDetailTO>();
        try {
            cursor = dbHelper.getWritableDatabase().query("systemmsg", null, "business_category=?", new String[]{businessCategory}, null, null,
                    null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    AnnouncementDetailTO announcementDetailTO = new AnnouncementDetailTO();
                    announcementDetailTO.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    announcementDetailTO.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    announcementDetailTO.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                    announcementDetailTO.setContentText(cursor.getString(cursor.getColumnIndexOrThrow("contentText")));
                    String publishTimeText = cursor.getString(cursor.getColumnIndexOrThrow("publish_time"));
                    long publishTime = 0;
                    try {
                        publishTime = Long.parseLong(publishTimeText);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    announcementDetailTO.setPublishTime(publishTime);
                    announcementDetailTOs.add(announcementDetailTO);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return announcementDetailTOs;
    }
    
    /**
     * 获取指定分类下的消息
     * @param businessCategory
     * @return 消息列表
     */
    public final List<MessageTO> getMessagesByCategory(String businessCategory) {
    	List<MessageTO> messageTOs= new ArrayList<MessageTO>();
    	Cursor cursor=null;
    	try {
    		cursor=dbHelper.getWritableDatabase().query("systemmsg", null, "business_category=?", new String[]{businessCategory},
    				null,null,"read ASC,publish_time DESC");
    		if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                	MessageTO messageTO = new MessageTO();
                	messageTO.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                    messageTO.setSenderNickname(cursor.getString(cursor.getColumnIndexOrThrow("sender_nickname")));
                    messageTO.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    messageTO.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                    messageTO.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                    messageTO.setContentText(cursor.getString(cursor.getColumnIndexOrThrow("contentText")));
                    String publishTimeText = cursor.getString(cursor.getColumnIndexOrThrow("publish_time"));
                    long publishTime = 0;
                    try {
                        publishTime = Long.parseLong(publishTimeText);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    messageTO.setPublishTime(publishTime);
                    messageTO.setBusinessCategory(cursor.getInt(cursor.getColumnIndexOrThrow("business_category")));
                    messageTO.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("read")));
                    messageTOs.add(messageTO);
                }
            }
    	} catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    	return messageTOs;
    }

    /**
     * 清除所有消息（包括公告）
     * @return
     */
    public final int clearSystemMessages() {
        int deleteCount = 0;
        String whereClause = null;
        String[] whereArgs = null;
        try {
            deleteCount = dbHelper.getWritableDatabase().delete(
                    "systemmsg", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteCount;
    }

    ////////////////////////////////////悬浮菜单////////////////////////////////////

    /**
     * 保存菜单
     * @param menus
     */
    public final void saveFloatMenuItems(List<FloatMenuItemTO> menus) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from menu");
            if (menus == null || menus.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (FloatMenuItemTO menu : menus) {
                    String url = UrlBuilder.normalizeScheme(menu.getUrl());
                    database.execSQL("insert into menu(action,pic,pic_press,title,long_title,url,support,trigger_point) values(?,?,?,?,?,?,?,?)",
                            new String[]{String.valueOf(menu.getAction()), menu.getPic(), menu.getPicPress(), menu.getTitle(),
                                    menu.getLongTitle(), url, menu.getSupport(), String.valueOf(menu.getTriggerPoint())});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取菜单项
     * @param triggerPoint
     * @return
     */
    public final List<FloatMenuItemTO> getFloatMenuItems(final int triggerPoint) {
        List<FloatMenuItemTO> appMenuList = new ArrayList<FloatMenuItemTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query("menu", null, "support=1", null, null, null, null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    int tempTriggerPoint = cursor.getInt(cursor.getColumnIndexOrThrow("trigger_point"));
                    if ((tempTriggerPoint & triggerPoint) != 0) {
                        FloatMenuItemTO floatMenuItemTO = new FloatMenuItemTO();
                        floatMenuItemTO.setAction(cursor.getInt(cursor.getColumnIndexOrThrow("action")));
                        floatMenuItemTO.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
                        floatMenuItemTO.setPicPress(cursor.getString(cursor.getColumnIndexOrThrow("pic_press")));
                        floatMenuItemTO.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                        floatMenuItemTO.setLongTitle(cursor.getString(cursor.getColumnIndexOrThrow("long_title")));
                        floatMenuItemTO.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        floatMenuItemTO.setSupport(cursor.getString(cursor.getColumnIndexOrThrow("support")));
                        floatMenuItemTO.setTriggerPoint(tempTriggerPoint);

                        appMenuList.add(floatMenuItemTO);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return appMenuList;
    }

    /**
     * 标记系统消息为已读
     * @param messageIdLists
     */
    public final void markSystemMessagesRead(List<String> messageIdLists) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            for (String id : messageIdLists) {
                ContentValues values = new ContentValues();
                values.put("read", 1);
                database.update("systemmsg", values, "id=?",
                        new String[]{String.valueOf(id)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-user upsert of a timestamp string into the timestamp table, following the same pattern
     * and return rules as setUnreadCount.
     */
    private boolean saveTimestamp(String timestamp) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        boolean flag = false;
        UserTO user = Util.getUserTO(appContext);
        if (user != null) {
            long mid = user.getMid();
            String where = "mid=?";
            String[] _mid = {String.valueOf(mid)};
            try {
                database = dbHelper.getWritableDatabase();
                cursor = database.query("timestamp", null, where, _mid, null, null,
                        null);
                if (cursor != null) {
                    if (!cursor.moveToFirst()) {
                        ContentValues values = new ContentValues();
                        values.put("MID", String.valueOf(mid));
                        values.put("TIMESTAMP", timestamp);
                        flag = database.insert("timestamp", null, values) != -1;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("TIMESTAMP", timestamp);
                        String whereClause = "mid = "
                                + mid;
                        flag = database.update("timestamp", values,
                                whereClause, null) != -1;
                    }
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return flag;
    }

    /**
     * Mirror of getUnreadCount for the timestamp table: "-1" with no current user, no row or an
     * empty value, and null when the query throws.
     */
    private synchronized String getTimestamp() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String timestamp = "-1";
        UserTO user = Util.getUserTO(appContext);
        if (user != null) {
            long mid = user.getMid();
            String where = "mid=?";
            String[] _mid = {String.valueOf(mid)};
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("timestamp", null, where, _mid, null, null,
                        null);
                if (cursor != null) {
                    if (!cursor.moveToFirst()) {
                        return timestamp;
                    } else {
                        timestamp = cursor.getString(cursor
                                .getColumnIndex("TIMESTAMP"));
                        if (TextUtils.isEmpty(timestamp)) {
                            return "-1";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                timestamp = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return timestamp;
    }
///////////////////////////////message//////////////////////////////////////////
    /*
     * 保存消息中心信息
     */
    public final void saveCenterMessages(List<CenterMessageTO> messageTOs) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("delete from message_center");
            if (messageTOs == null || messageTOs.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (CenterMessageTO messageTO : messageTOs) {
                    database.execSQL(
                            "insert into message_center(" + CenterMessageTable.getColumns() + ") values(?,?,?,?,?,?,?,?)",
                            new String[]{String.valueOf(messageTO.getId()),
                                    messageTO.getName(), messageTO.getIcon(),
                                    String.valueOf(messageTO.getLatestMsgTime()),
                                    messageTO.getLatestMsgContent(), messageTO.getNewMsgNum(),
                                    String.valueOf(messageTO.getSenderMid()),messageTO.getSessionId()});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取所有消息中心信息
     */
    public final List<CenterMessageTO> getCenterMessages() {
        List<CenterMessageTO> messageTOs = new ArrayList<CenterMessageTO>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().query(
                    "message_center", null, null, null, null, null,
                    null);
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                        .moveToNext()) {
                    CenterMessageTO to = new CenterMessageTO();
                    to.setId(cursor.getLong(cursor
                            .getColumnIndexOrThrow("_id")));
                    to.setName(cursor.getString(cursor
                            .getColumnIndexOrThrow("name")));
                    to.setIcon(cursor.getString(cursor
                            .getColumnIndexOrThrow("icon")));
                    to.setLatestMsgTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow("latest_msg_time")));
                    to.setLatestMsgContent(cursor.getString(cursor
                            .getColumnIndexOrThrow("latest_msg_content")));
                    to.setNewMsgNum(cursor.getString(cursor
                            .getColumnIndexOrThrow("new_msg_num")));
                    to.setSenderMid(Long.valueOf(cursor.getLong(cursor
                            .getColumnIndexOrThrow("sender_mid"))));
                    to.setSessionId(cursor.getString(cursor
                            .getColumnIndexOrThrow("session_id")));
                    messageTOs.add(to);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messageTOs;
    }

    /*
     * 保存站内信信息
     */
    public final void saveSiteMessages(List<SiteMessageDetailListTO> messageTOs,
                                       String sessionId) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // String.valueOf on a null sessionId yields the text "null", so the delete then
            // matches rows stored under that literal text.
            database.execSQL("delete from message_site  where sessionId = ?", new Object[]{String.valueOf(sessionId)});
            if (messageTOs == null || messageTOs.size() == 0) {
                return;
            }
            database.beginTransaction();
            try {
                for (SiteMessageDetailListTO messageTO : messageTOs) {
                    database.execSQL(
                            "insert into message_site(" + SiteMessageTable.getColumns() + ") values(?,?,?,?,?,?,?,?,?,?,?)",
                            new String[]{
                                    "1",
                                    messageTO.getContent(),
                                    String.valueOf(messageTO.getCreateTime()),
                                    String.valueOf(messageTO.isNotice()),
                                    messageTO.getObjId(),
                                    String.valueOf(messageTO.getReadStatus()),
                                    String.valueOf(messageTO.getReceiveMid()),
                                    String.valueOf(messageTO.getSendMid()),
                                    String.valueOf(messageTO.getSourceId()),
                                    String.valueOf(messageTO.getSendTag()), sessionId});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取所有站内信信息
     */
    public final List<SiteMessageDetailListTO> getSiteMessages(String sessionid) {
        List<SiteMessageDetailListTO> messageTOs = new ArrayList<SiteMessageDetailListTO>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = null;
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery("select * from message_site where sessionId = ?", new String[]{String.valueOf(sessionid)});
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                        .moveToNext()) {
                    SiteMessageDetailListTO to = new SiteMessageDetailListTO();
                    to.setCreateTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow("createTime")));
                    to.setContent(cursor.getString(cursor
                            .getColumnIndexOrThrow("content")));
                    // Compares with the exact text "true" produced by String.valueOf(boolean) in
                    // saveSiteMessages; any other text, including "TRUE", gives false.
                    if (cursor.getString(cursor
                            .getColumnIndexOrThrow("isNotice")).equals("true"))
                        to.setNotice(true);
                    else
                        to.setNotice(false);
                    to.setObjId(cursor.getString(cursor
                            .getColumnIndexOrThrow("objId")));
                    to.setReadStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("readStatus")));
                    to.setReceiveMid(cursor.getLong(cursor
                            .getColumnIndexOrThrow("receiveMid")));
                    to.setSendMid(cursor.getLong(cursor
                            .getColumnIndexOrThrow("sendMid")));
                    to.setSourceId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("sourceId")));
                    to.setSendTag(cursor.getInt(cursor
                            .getColumnIndexOrThrow("sendTag")));
                    messageTOs.add(to);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messageTOs;
    }

}
