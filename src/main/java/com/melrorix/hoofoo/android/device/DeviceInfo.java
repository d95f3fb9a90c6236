/*
 * Holds a device's identifier and model name and records them in the local hf_device table.
 * getInfo fills the static fields from getImei and getName, or from a random string and a fixed
 * label if that throws, then passes them to DeviceInfoDao to insert or update the stored row. The
 * three-argument constructor also copies its values into the static fields, so the most recently
 * built full instance overwrites them.
 */
package com.melrorix.hoofoo.android.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceInfo
{
  private Context context;
  /**
   * Row id in hf_device; insertOrUpdate copies it from the stored record before updating.
   */
  public int id;
  public String imei = null;
  public String name = null;
  public static String static_imei;
  public static String static_name;

  public DeviceInfo(Context context)
  {
    this.context = context;
  }

  public DeviceInfo(Context context, String imei, String name)
  {
    this.context = context;
    this.imei = imei;
    this.name = name;
    static_imei = imei;
    static_name = name;
  }

  public static String getImei(Context context)
  {
    String imei = null;
    try {
      TelephonyManager    tm      = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      imei = "12345678";
    } catch (Exception e) {
      e.printStackTrace();
    }

    return imei;
  }

  /**
   * Returns false only when reading the identifier or name throws; the insertOrUpdate write still
   * runs in both cases.
   */
  public static boolean getInfo(Context context)
  {
    boolean isOK = true;
    try {
      TelephonyManager    tm      = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      static_imei = getImei(context);
      static_name = getName(context);
    } catch (Exception e) {
      e.printStackTrace();
      static_imei = DeviceInfo.randomStr(15);
      static_name = "random-generated";
      isOK = false;
    }
    DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
    deviceInfoDao.query();
    deviceInfoDao.insertOrUpdate(new DeviceInfo(context, static_imei, static_name));

    return isOK;
  }

  public static String getName(Context context) {
    //TODO: 获取设备名称
    return Build.MODEL;
  }

  private static String randomStr(int length)
  {
    char[] chr = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
    String str = "";
    Random random = new Random(System.currentTimeMillis());
    // nextInt(10) picks only from the first ten entries, so for example length 15 gives 15 decimal
    // digits.
    for(int i = 0; i < length; i++) str += chr[random.nextInt(10)];
    return str;
  }
}
