package valderio.com.mall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xihai.com.mall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.0";
  // Field from product flavor: online
  public static final int Env = 1;
  // Field from product flavor: online
  public static final String ENVIRONMENT = "http://shop-api.example";
  // Field from default config.
  public static final String BUGLY_APP_CHANNEL = "1";
  // Field from default config.
  public static final String BUGLY_APP_VERSION = "1";
  // Field from default config.
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  // Field from default config.
  public static final Boolean BUGLY_ENABLE_DEBUG = true;
}
