package com.dallalix.truetouch.sky;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallalix.truelink";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "TrueTouch";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "5.1.0.1.0";
}
