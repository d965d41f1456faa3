/*
 * Requests only the permissions not yet granted and reports to the most recently given callback.
 * The report comes at once when nothing is missing, or later when the activity forwards its
 * onRequestPermissionsResult to handleRequestPermissionsResult.
 */
package app.record.main.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to one callback.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 100;

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(PermissionCallback callback, String... permissions) {
        // Replaces any earlier callback, so overlapping requests report only to the newest one.
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            // Receives the full requested list, even though nothing was asked.
            callback.onGranted(permissions);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or arriving before any request, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // One denial fails the whole request; an empty result array leaves the loop empty and
        // counts as granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Both callbacks here get only the permissions just asked for, not those already
                // held.
                callback.onDenied(permissions);
                return;
            }
        }
        callback.onGranted(permissions);
    }

    public interface PermissionCallback {
        void onGranted(String... permissions);

        void onDenied(String... permissions);
    }
}
