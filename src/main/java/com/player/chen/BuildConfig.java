package com.player.chen;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.chen.sightv";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "biteplay";

  public static final int VERSION_CODE = 12;

  public static final String VERSION_NAME = "1.0.7";
}
