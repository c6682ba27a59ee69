package com.belnovik.app;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.belnovik.app";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 219;
  public static final String VERSION_NAME = "0.10.143";
  public static final boolean STREAM_LAB = false;
}
