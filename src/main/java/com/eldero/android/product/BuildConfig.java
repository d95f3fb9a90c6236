package com.eldero.android.product;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.eldero.TLJGZ.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String HTTP_URL = "https://service.example/jmportal/";
  public static final String SITEID = "1";
}
