package com.lanlatro.epark.pub.huzhou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlatro.epark.pub.huzhou";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 276;
  public static final String VERSION_NAME = "2.7.6";
  // Fields from build type: release
  public static final boolean ISDEBUG = false;
}
