/*
 * Shared extra keys and request and result codes for passing data between screens, plus one
 * permission check with an Activity overload and one with a Fragment overload.
 */
package app.constants;

import app.session.UserSession;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class IntentKeys {
    public static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";
    public static final String SELECT_RESULT_KEY = "select_result";
    public static final String SELECT_FOLDER_KEY = "select_folder";
    public static final String SELECT_NAME_KEY = "select_name";
    public static final String SELECT_VIDEO_KEY = "select_video";
    public static final String SELECT_PICS_KEY = "select_pics";
    public static final String EXPORT_PICS_KEY = "export_pics";
    public static final String SEND_MODEL_KEY = "send_model";
    public static final String FROM_CALCULATOR_KEY = "from_calculator";
    public static final String LOGIN_TOKEN_KEY = "login_token";
    /**
     * Request and result codes: a sender and the receiver matching its result must both use these
     * same values.
     */
    public static final int REQUEST_CODE=5;
    public static final String NEXT_ACTION_KEY="next_action_key";

    public static final int RESULT_CODE_PICK=18;
    /**
     * 检测权限
     */
    public static void checkPermissions(Activity activity, boolean forVideo) {
        // Queries storage permission and then camera permission through UserSession; neither
        // argument is read.
        UserSession.hasStoragePermission();
        UserSession.hasCameraPermission();
    }

    /**
     * 检测权限
     */
    public static void checkPermissions(Fragment fragment, boolean forVideo) {
        // Same two checks as the Activity overload.
        UserSession.hasStoragePermission();
        UserSession.hasCameraPermission();
    }

}
