package app.aldetra.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  /** Whether the build type is debug */
  public static final String BUILD_TYPE = "release";
  /** Application ID and package name */
  public static final String APPLICATION_ID = "app.zhaorenmai.cn";
  /** The flavor of the build */
  public static final String FLAVOR = "huawei";
  /** Version code */
  public static final int VERSION_CODE = 1;
  /** Version name */
  public static final String VERSION_NAME = "1.0";
}
