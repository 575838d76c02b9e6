package com.qw.soul;

/**
 * Constants for the release build; DEBUG is false, so debug-only branches are skipped.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.qw.soul";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.2.1";
}
