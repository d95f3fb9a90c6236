/*
 * Stores KeyContainer rows in the hf_key table of the database opened by DeviceDbHelper, and
 * rebuilds them from query results. Each method opens its own database, works inside a transaction
 * and closes the database afterwards, so no connection is shared. insert depends on this: it calls
 * query and then update, and each of them opens and closes separately. Rows come back flagged as
 * encrypted, and byte fields are written exactly as the caller's object holds them.
 */
package com.melrorix.hoofoo.android.entities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrorix.hoofoo.android.db.DeviceDbHelper;

import java.util.ArrayList;
import java.util.List;

public class KeyContainerDao {
    private static final String TAG = "KeyManagerDao";

    /**
     * parseKeyContainer reads "select *" results by positions 0 to 13, so the table's column order
     * must match this list.
     */
    private final String[] ORDER_COLUMNS = {"id", "userName", "keyIndex", "salt", "sm2EncPrivateKey", "sm2EncPublicKey",
            "sm2SignPrivateKey", "sm2SignPublicKey", "cert0", "cert1", "sm2EncMacValue", "sm2SignMacValue",
            "cert0MacValue", "cert1MacValue"};

    private DeviceDbHelper keyContainerDBHelper;
    private Context context;

    public KeyContainerDao(Context context) {
        this.context = context;
        this.keyContainerDBHelper = new DeviceDbHelper(context);
    }

    /**
     * id is left out, so an insert never sets it, and update uses it only in its where clause.
     */
    private ContentValues contentValuesOfKeyContainer(KeyContainer keyContainer) {
        final ContentValues cv = new ContentValues();

        cv.put("userName", keyContainer.userName);
        cv.put("keyIndex", keyContainer.keyIndex);
        cv.put("salt", keyContainer.salt);
        cv.put("sm2EncPrivateKey", keyContainer.sm2EncPrivateKey);
        cv.put("sm2EncPublicKey", keyContainer.sm2EncPublicKey);
        cv.put("sm2SignPrivateKey", keyContainer.sm2SignPrivateKey);
        cv.put("sm2SignPublicKey", keyContainer.sm2SignPublicKey);
        cv.put("cert0", keyContainer.cert0);
        cv.put("cert1", keyContainer.cert1);
        cv.put("sm2EncMacValue", keyContainer.sm2EncMacValue);
        cv.put("sm2SignMacValue", keyContainer.sm2SignMacValue);
        cv.put("cert0MacValue", keyContainer.cert0MacValue);
        cv.put("cert1MacValue", keyContainer.cert1MacValue);

        return cv;
    }

    /**
     * 删除指定用户的所有密钥容器，不存在忽略
     */
    public void delete(String userName) {
        // Exceptions are printed and logged, not rethrown. Without setTransactionSuccessful,
        // endTransaction rolls the transaction back. Deleting a user with no rows is not an error.
        SQLiteDatabase db = null;
        try {
            db = this.keyContainerDBHelper.getWritableDatabase();
            db.beginTransaction();

            db.delete("hf_key", "userName=?", new String[]{userName});

            db.setTransactionSuccessful();
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e(TAG, "", e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 指定的用户索引密钥容器如果存在, 则更新, 否则插入
     */
    public void insert(KeyContainer keyContainer) {
        SQLiteDatabase db = null;
        try {
            // Upsert keyed on userName and keyIndex. An existing row's id is copied into the
            // caller's object so that update overwrites that row. db stays null on this path, so
            // the finally block closes nothing.
            KeyContainer dbkey = query(keyContainer.userName, keyContainer.keyIndex);
            if (dbkey != null) {
                keyContainer.id = dbkey.id;
                update(keyContainer);
            } else {
                db = this.keyContainerDBHelper.getWritableDatabase();
                db.beginTransaction();

                db.insertOrThrow("hf_key", null, contentValuesOfKeyContainer(keyContainer));

                db.setTransactionSuccessful();
            }
        } catch (final Exception e) {
            // Failures are only printed, so the caller cannot tell whether the row was written.
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 按ORDER_COLUMNS的列顺序读取
     */
    public KeyContainer parseKeyContainer(Cursor cursor) {
        // Rows are always flagged as encrypted, so callers must call dec with the password before
        // using private keys or certificates.
        KeyContainer keyContainer = new KeyContainer(true);

        keyContainer.id = cursor.getInt(0);
        keyContainer.userName = cursor.getString(1);
        keyContainer.keyIndex = cursor.getInt(2);
        keyContainer.salt = cursor.getBlob(3);
        keyContainer.sm2EncPrivateKey = cursor.getBlob(4);
        keyContainer.sm2EncPublicKey = cursor.getBlob(5);
        keyContainer.sm2SignPrivateKey = cursor.getBlob(6);
        keyContainer.sm2SignPublicKey = cursor.getBlob(7);
        keyContainer.cert0 = cursor.getBlob(8);
        keyContainer.cert1 = cursor.getBlob(9);
        keyContainer.sm2EncMacValue = cursor.getBlob(10);
        keyContainer.sm2SignMacValue = cursor.getBlob(11);
        keyContainer.cert0MacValue = cursor.getBlob(12);
        keyContainer.cert1MacValue = cursor.getBlob(13);

        return keyContainer;
    }

    /**
     * 根据用户名和密钥索引查询密钥容器
     */
    public KeyContainer query(String userName, int keyIndex) {
        KeyContainer ret = null;
        SQLiteDatabase db = null;
        try {
            db = keyContainerDBHelper.getWritableDatabase();
            db.beginTransaction();

            // keyIndex is an int concatenated into the SQL, while userName is bound;
            // String.valueOf turns a null userName into the text "null". Only the first matching
            // row is used. null is returned when no row matches or when an error is logged.
            Cursor cursor = db.rawQuery("select * from hf_key where userName=? and keyIndex=" + keyIndex,
                    new String[]{String.valueOf(userName)});
            while (cursor.moveToNext()) {
                ret = parseKeyContainer(cursor);
                break;
            }
            cursor.close();

            db.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.e(TAG, "", e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }

        return ret;
    }

    /**
     * 根据用户名查询密钥容器
     */
    public List<KeyContainer> query(String userName) {
        // Returns an empty list when the user has no rows. Unlike the single-row query, this
        // method does not catch exceptions, so they reach the caller.
        List<KeyContainer> ret = new ArrayList<>();

        SQLiteDatabase db = keyContainerDBHelper.getWritableDatabase();

        db.beginTransaction();

        Cursor cursor = db.rawQuery("select * from hf_key where userName=?", new String[]{String.valueOf(userName)});
        while (cursor.moveToNext()) {
            ret.add(parseKeyContainer(cursor));
        }

        db.setTransactionSuccessful();

        if (db != null) {
            db.endTransaction();
            db.close();
        }

        return ret;
    }

    /**
     * 查询所有的密钥容器
     */
    public List<KeyContainer> queryAll() {
        // Same as the per-user query but without a filter, so every stored container is returned.
        List<KeyContainer> ret = new ArrayList<>();

        SQLiteDatabase db = keyContainerDBHelper.getWritableDatabase();

        db.beginTransaction();

        Cursor cursor = db.rawQuery("select * from hf_key", null);
        while (cursor.moveToNext()) {
            ret.add(parseKeyContainer(cursor));
        }

        db.setTransactionSuccessful();

        if (db != null) {
            db.endTransaction();
            db.close();
        }

        return ret;
    }

    /**
     * 更新密钥容器
     */
    public void update(KeyContainer keyContainer) {
        SQLiteDatabase db = null;
        try {
            db = keyContainerDBHelper.getWritableDatabase();
            db.beginTransaction();

            // Matches by id alone, so the caller must have set id, as insert does from the
            // existing row. A non-matching id updates nothing and raises no error.
            db.update("hf_key", contentValuesOfKeyContainer(keyContainer), "id=?", new String[]{keyContainer.id + ""});

            db.setTransactionSuccessful();
        } catch (final Exception e) {
            e.printStackTrace();
            Log.e(TAG, "", e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }
}
