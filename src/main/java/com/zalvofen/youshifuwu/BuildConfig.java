package com.zalvofen.youshifuwu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalvofen.youshifuwu";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.12.25.01";
  public static final int VERSION_CODE = 3122501;
}
