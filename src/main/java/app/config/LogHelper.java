/*
 * logDebug and logError forward with the default TAG, so callers with or without their own tag
 * reach the same empty bodies.
 */
package app.config;

/**
 * 日志帮助类，输出方法均为空实现
 */
public class LogHelper {
    public static final String TAG = "b";

    public static void logDebug(String msg) {
        logDebugTag(TAG, msg);
    }

    public static void logError(String msg) {
        logErrorTag(TAG, msg);
    }

    public static void logDebugTag(String TAG, String msg) {
    }

    public static void logErrorTag(String TAG, String msg) {
    }
}
