package com.web.semangat33;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.web.semangat33";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 116;
  public static final String VERSION_NAME = "v1.1.6";
}
