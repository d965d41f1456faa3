/*
 * Checks base rules that the screens rely on: how login and VIP state come from the stored
 * "login_info" JSON, which phone numbers PhoneUtils accepts, and how RootActivity's permission
 * flow ends. PermissionScreen is a minimal RootActivity subclass that only records its callbacks,
 * so each test can count grants and read the denied permissions after setup or after a simulated
 * permission result.
 */
package apache.rio.pets.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.utils.PhoneUtils;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    /**
     * granted counts onPermissionsGranted calls and denied collects every permission that
     * onPermissionDenied reports, across all results.
     */
    public static class PermissionScreen extends RootActivity {
        int granted;
        final List<String> denied = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public int getLayoutId() {
            return R.layout.loading_layout;
        }

        @Override
        public String[] getPermissions() {
            // Order matters: the tests pass result arrays that line up with this order, index 0
            // for audio and index 1 for phone state.
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        }

        @Override
        public void onPermissionsGranted() {
            granted++;
        }

        @Override
        public void onPermissionDenied(List<String> permission) {
            denied.addAll(permission);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginAndVipStateComeFromStoredLoginInfo() {
        assertFalse(UserSession.isLogin());
        assertFalse(UserSession.isVip());
        assertEquals("", UserSession.getToken());

        // The flags and the user id are read back from the JSON stored under "login_info".
        UserSession.put(context, "login_info", "{\"userId\":\"7\",\"token\":\"tk\",\"isVip\":false}");
        assertTrue(UserSession.isLogin());
        assertEquals("7", UserSession.getUserId());
        assertFalse(UserSession.isVip());

        UserSession.put(context, "login_info", "{\"userId\":\"7\",\"token\":\"tk\",\"isVip\":true}");
        assertTrue(UserSession.isVip());

        // Text that does not parse gives no LoginBean, and both flags then read false.
        UserSession.put(context, "login_info", "not json");
        assertNull(UserSession.getLoginBean());
        assertFalse(UserSession.isLogin());
        assertFalse(UserSession.isVip());
    }

    @Test
    public void phoneValidity() {
        assertTrue(PhoneUtils.isValidPhone("13800138000"));
        // Surrounding spaces are accepted, while a number beginning with 12, one with ten digits,
        // one with a letter, or null is rejected.
        assertTrue(PhoneUtils.isValidPhone(" 19912345678 "));
        assertFalse(PhoneUtils.isValidPhone("12800138000"));
        assertFalse(PhoneUtils.isValidPhone("1380013800"));
        assertFalse(PhoneUtils.isValidPhone("1380013800a"));
        assertFalse(PhoneUtils.isValidPhone(null));
    }

    @Test
    public void grantedPermissionsSkipTheRequest() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // With both permissions already held, setup calls onPermissionsGranted once and never
        // issues a request.
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();
        assertEquals(1, screen.granted);
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void requestedPermissionsEndInGrantedOrDenied() {
        // Without grants, setup requests both permissions in declared order and grants nothing
        // yet.
        PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        assertEquals(0, screen.granted);

        // One denial sends only READ_PHONE_STATE to onPermissionDenied and skips the granted
        // callback.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), screen.denied);
        assertEquals(0, screen.granted);

        // When both are granted the callback runs once; denied keeps its earlier entry because
        // nothing clears it.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, screen.granted);
    }
}
