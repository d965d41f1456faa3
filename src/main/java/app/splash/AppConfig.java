/*
 * Compile-time build constants; DEBUG is false and the build type is release, so code gated on
 * DEBUG stays off.
 */
package app.splash;

public final class AppConfig {
    public static final String VERSION_NAME = "V3.0.1910";
    public static final int VERSION_CODE = 2019121910;

    public static final boolean DEBUG = false;
    public static final String CHANNEL = "oppo";
    public static final String TRANSLATE_PACKAGE = "apache.translate.pets";
    public static final String BUILD_TYPE="release";
}
