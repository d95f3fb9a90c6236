/*
 * Reads and writes device records in the hf_device table through DeviceDbHelper and treats the
 * first row as the stored record. query returns that row. insertOrUpdate updates it using its id
 * when one exists and inserts a new row otherwise. query, update and the insert path each open a
 * writable database, wrap their work in a transaction, and end the transaction and close the
 * database when done.
 */
package com.melrorix.hoofoo.android.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrorix.hoofoo.android.db.DeviceDbHelper;

public class DeviceInfoDao
{
  private final static String TAG = "DeviceInfoDao";

  private Context             context;
  private DeviceDbHelper      deviceDBHelper;

  public DeviceInfoDao(Context context) {
    this.context = context;
    deviceDBHelper = new DeviceDbHelper(context);
  }

  /**
   * Only imei and name are mapped; id is not included.
   */
  private ContentValues contentValuesOfDeviceInfo(DeviceInfo deviceInfo)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put("imei", deviceInfo.imei);
    contentValues.put("name", deviceInfo.name);
    return contentValues;    
  }

  public void insertOrUpdate(DeviceInfo deviceInfo)
  {
    SQLiteDatabase db = null;
    try {
      // query opens and closes its own database before this method opens one, so the two
      // connections never overlap.
      DeviceInfo sd = query();
      if (sd != null)
      {
        deviceInfo.id = sd.id;
        update(deviceInfo);
      }
      else
      {
        // db is set only on the insert branch, so the finally block ends a transaction only when
        // this method began one; update handles its own.
        db = deviceDBHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues contentValues = contentValuesOfDeviceInfo(deviceInfo);
        // insertOrThrow raises on failure, which skips setTransactionSuccessful, so endTransaction
        // rolls back and the catch only prints the trace.
        db.insertOrThrow("hf_device", null, contentValues);
        db.setTransactionSuccessful();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null)
      {
        db.endTransaction();
        db.close();
        db = null;
      }
    }
  }

  /**
   * Reads columns 0 and 1 by position, so it depends on the column order that select * returns
   * from hf_device; id is not read.
   */
  public DeviceInfo parseDeviceInfo(Cursor cursor)
  {
    DeviceInfo deviceInfo = new DeviceInfo(context);
    deviceInfo.imei = cursor.getString(0);
    deviceInfo.name = cursor.getString(1);

    return deviceInfo;
  }

  public DeviceInfo query()
  {
    DeviceInfo deviceInfo = null;
    SQLiteDatabase db = deviceDBHelper.getWritableDatabase();
    db.beginTransaction();
    Cursor cursor = db.rawQuery("select * from hf_device", null);
    // Only the first row is used; an empty table gives null.
    if (cursor.moveToNext())
    {
      deviceInfo = parseDeviceInfo(cursor);
    }
    db.setTransactionSuccessful();

    if(db != null)
    {
      db.endTransaction();
      db.close();
      db = null;
    }

    return deviceInfo;
  }

  public void update(DeviceInfo deviceInfo)
  {
    SQLiteDatabase db = null;
    try {
      db = deviceDBHelper.getWritableDatabase();
      db.beginTransaction();

      // Matches on deviceInfo.id, so the caller must first copy the id from the stored row, as
      // insertOrUpdate does; if no row has that id, nothing changes and no error is raised.
      String sql = "UPDATE hf_device SET imei = ?, name = ? WHERE id = ?";
      db.execSQL(sql, new Object[] { deviceInfo.imei, deviceInfo.name, deviceInfo.id });
      
      db.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG, "", e);
    } finally {
      if (db != null)
      {
        db.endTransaction();
        db.close();
        db = null;
      }
    }
  }
}
