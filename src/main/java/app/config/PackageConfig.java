/*
 * The sub-prefixes are built from appPrefix once at class load, so reassigning appPrefix later
 * leaves them unchanged.
 */
package app.config;

/**
 * 包路径前缀
 */
public class PackageConfig {
    public static String appPrefix ="apache.rio.secretpic";
    public static String loginPrefix = appPrefix +".login";
    public static String guidePrefix = appPrefix +".guide";
    public static String mainPagePrefix = appPrefix +".mainpage";
}
