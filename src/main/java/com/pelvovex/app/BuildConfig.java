package com.pelvovex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvovex.burning";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "build";
  public static final String SERVER_URL_TEST = "http://203.0.113.34:8025/burning/";
  public static final String SERVER_URL = "http://www.fitness-server.example/admin/";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "6.0";
}
