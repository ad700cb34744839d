package com.telvilor.jztq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lxgj.album.e7c837695045a41539264fcf6826c6055";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.3.0.8";
  public static final int VERSION_CODE = 2308;
}
