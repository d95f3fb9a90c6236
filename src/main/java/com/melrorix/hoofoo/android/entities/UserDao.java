/*
 * Stores and reads User records in the SQLite table "hf_user" through a DeviceDbHelper. Each
 * method gets the writable database, runs its statement inside a transaction, and marks the
 * transaction successful only after the statement returns. In delete, execSQL, insert, queryByName
 * and update, a finally block ends the transaction and closes the database, and caught exceptions
 * are logged rather than rethrown. Rows are matched by userName: insert checks with queryByName
 * first and switches to update when a row already exists.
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

public class UserDao {
    private static final String TAG = "UserDao";

    private DeviceDbHelper userDBHelper;
    private Context context;

    /**
     * Column names in the positional order that parseUser reads: index 0 is id, through index 7
     * for macValue.
     */
    private final String[] ORDER_COLUMNS = { "id",
                "userName",
                "userId",
                "mask",
                "pinSaltHash",
                "salt",
                "rbcLib",
                "macValue",
        };

    public UserDao(Context context){
        this.context = context;
        userDBHelper = new DeviceDbHelper(context);
    }

    /**
     * id is never put, so neither insert nor update writes that column; all seven other columns
     * are always written, so null fields are stored as NULL.
     */
    private ContentValues contentValuesOfUser(User user) {
        ContentValues values = new ContentValues ();
        values.put("userName", user.userName);
        values.put("pinSaltHash", user.pinSaltHash);
        values.put("salt", user.salt);
        values.put("userId", user.userId);
        values.put("mask", user.mask);
        values.put("rbcLib", user.rbcLib);
        values.put("macValue", user.macValue);
        return values;
    }

    /**
     * Removes every row whose userName matches. Finding no row is not an error. On an exception
     * the transaction ends without being marked successful, so the delete is rolled back.
     */
    public void delete(String userName) {
        SQLiteDatabase db = null;
        try {
            db = userDBHelper.getWritableDatabase();
            db.beginTransaction();

            db.delete("hf_user", "userName=?", new String[]{ userName });

            // Without this call, endTransaction in finally would roll the delete back.
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "", e);

        } finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Runs one caller-supplied statement in its own transaction. A failure is only logged and
     * rolled back, so the caller cannot tell that it failed.
     */
    public void execSQL(String sql){
        SQLiteDatabase db = null;
        try {
            db = userDBHelper.getWritableDatabase();
            db.beginTransaction();
            db.execSQL(sql);;
            db.setTransactionSuccessful();
        } catch (Exception e){
            Log.e(TAG, "", e);
        } finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Inserts or updates by name. When queryByName finds a row, its id is copied onto the user and
     * update rewrites that row. queryByName opens and closes its own database, so the lookup
     * happens before db is acquired here. The early return leaves db null, so the finally block
     * does nothing.
     */
    public void insert(User user) {
        SQLiteDatabase db = null;
        try {
            User userByName = queryByName(user.userName);
            if (userByName != null) {
                user.id = userByName.id;
                update(user);
                return;
            }
            db = userDBHelper.getWritableDatabase();
            db.beginTransaction();

            // insertOrThrow throws on a constraint failure. The catch then prints the stack trace,
            // and endTransaction rolls back the insert.
            db.insertOrThrow("hf_user", null, contentValuesOfUser(user));

            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }

    }

    /**
     * Reads by column position, not by name, so the table's column order must be id, userName,
     * userId and then five blobs, as in ORDER_COLUMNS. The cursor must already be positioned on a
     * row.
     */
    public User parseUser(Cursor cursor){
        User user = new User(true);
        user.id = cursor.getInt(0);
        user.userName = cursor.getString(1);
        user.userId = cursor.getString(2);
        user.mask = cursor.getBlob(3);
        user.pinSaltHash = cursor.getBlob(4);
        user.salt = cursor.getBlob(5);
        user.rbcLib = cursor.getBlob(6);
        user.macValue = cursor.getBlob(7);
        return user;
    }

    /**
     * Returns every row, or an empty list when the table is empty. This method has no catch, so an
     * exception from the query reaches the caller.
     */
    public List<User> queryAll(){
        List<User> users = new ArrayList<User>();

        SQLiteDatabase db = userDBHelper.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = db.rawQuery("select * from hf_user", null);

        while (cursor.moveToNext()){
            User user = parseUser(cursor);
            System.out.println(user);
            users.add(user);
        }

        db.setTransactionSuccessful();
        if(db != null){
            db.endTransaction();
            db.close();
        }

        return users;
    }

    /**
     * Returns the first row with this name. It returns null when no row matches, and also when the
     * query throws, so a null result does not show which case happened.
     */
    public User queryByName(String userName) {
        SQLiteDatabase db = null;
        User user = null;
        try {
            db = userDBHelper.getWritableDatabase();
            db.beginTransaction();
            Cursor cursor = db.rawQuery("select * from hf_user where userName=?", new String[]{ userName });

            if (cursor.moveToNext()) {
                user = parseUser(cursor);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            Log.e(TAG, "", e);
        } finally {
        if(db != null){
            db.endTransaction();
            db.close();
        }
    }

        return user;

    }

    /**
     * Overwrites every column except id on the rows with the same userName. If no row matches,
     * nothing changes and no error is raised.
     */
    public void update(User user){
        SQLiteDatabase db = null;
        try{
            db = userDBHelper.getWritableDatabase();
            db.beginTransaction();
            db.update("hf_user", contentValuesOfUser(user), "userName=?", new String[]{user.userName});
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "", e);

        }finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }
    }

}
