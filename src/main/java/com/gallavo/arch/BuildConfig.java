package com.gallavo.arch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.gallavo.arch";
  public static final String BUILD_TYPE = "release";
}
