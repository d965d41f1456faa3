/*
 * Drives the app's screens end to end under Robolectric against the shared stub ApiServer,
 * covering the splash privacy consent, the guide, main with its start-up work, phone, WeChat and
 * QQ login, the feedback upload and the about and policy pages. Each step builds the next activity
 * by hand from the intent the previous screen started, so navigation is checked by reading started
 * intents rather than through a real activity stack. Within a test, UserSession values and the
 * server's recorded lists carry over from step to step and are read back to check side effects.
 * The Screens helpers idle the main looper so that asynchronous work lands before each assert.
 */
package apache.rio.pets;

import static apache.rio.pets.Screens.idle;
import static apache.rio.pets.Screens.idleFor;
import static apache.rio.pets.Screens.lastSmsCode;
import static apache.rio.pets.Screens.openTab;
import static apache.rio.pets.Screens.waitToast;
import static apache.rio.pets.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_update.ui.DownloadActivity;
import apache.rio.pets.ui.AboutUsActivity;
import apache.rio.pets.ui.GuideActivity;
import apache.rio.pets.ui.LoginActivity;
import apache.rio.pets.ui.MainActivity;
import apache.rio.pets.ui.PrivacyActivity;
import apache.rio.pets.ui.SuggestionActivity;
import apache.rio.pets.ui.UserPrivacyActivity;
import apache.rio.pets.ui.fragment.MineFragment;
import apache.translate.pets.wxapi.WXEntryActivity;
import app.session.UserSession;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This is the process-wide instance from ApiServer.shared(), so its recorded lists can already
     * hold entries from other tests; that is why feedback counts are taken relative to a size read
     * first.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.shared();
        // Clearing the log lets this test count "SMSSDK" entries from zero; the phone login test
        // waits for exactly 3 entries and depends on this reset.
        ShadowLog.clear();
        // With these granted up front, screens that ask for them take their granted path instead
        // of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.VIBRATE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Pops the next intent this activity started, so each call consumes one and two calls read two
     * successive starts; it returns null when nothing is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles first so that a dialog posted to the main looper is showing before it is read; the
     * result is null when no dialog has been shown since the last reset.
     */
    private static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void privacyDialogThenGuideThenMainWithItsStartWork() throws Exception {
        // The first splash only exercises the policy link and the decline button, without
        // consenting.
        SplashActivity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The policy link starts PrivacyActivity but leaves the dialog open, so the same dialog is
        // still the latest one for the decline click.
        latestDialog().findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(declined).getComponent().getClassName());
        latestDialog().findViewById(R.id.privacy_decline).performClick();
        assertTrue(declined.isFinishing());

        // A second splash accepts the policy; the waitUntil is needed because the splash finishes
        // only after asynchronous work, not during the click.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_agree).performClick();
        assertFalse(privacy.isShowing());
        waitUntil(() -> splash.isFinishing());
        Intent toGuide = next(splash);
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_view_pager);
        // Item 2 is the third guide page, the one holding the button that leads on; idling lets
        // the pager's page change reach guide.currentPage.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, guide.currentPage);
        guide.findViewById(R.id.id_fragment_three_guide_btn).performClick();
        Intent toLogin = next(guide);
        // Resolved through the package manager rather than read from getComponent, so the intent
        // only has to resolve to LoginActivity.
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(toLogin, 0).activityInfo.name);
        assertTrue(guide.isFinishing());

        // After the reset, a null latest dialog proves that this splash showed no privacy dialog,
        // because the agree click earlier in this test was stored.
        ShadowDialog.reset();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(latestDialog());
        waitUntil(() -> later.isFinishing());
        Intent toMain = next(later);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Expects the stored launch count to read 1 once MainActivity has been set up.
        assertEquals(1, (int) (Integer) UserSession.get(main, "LAUNCH_NUM", 0));
        // The upgrade dialog is recognised by its title text, and the condition is checked again
        // on each idle until that dialog appears.
        waitUntil(() -> latestDialog() != null && "版本升级".equals(text(latestDialog(), R.id.dialog_title)));
        // Also waits for the other start work: a launch log reaching the stub server and a
        // non-empty customer_info stored in UserSession.
        waitUntil(() -> !server.launchLogs.isEmpty() && !"".equals(UserSession.get(main, "customer_info", "")));
        latestDialog().findViewById(R.id.dialog_positive).performClick();
        Intent download = next(main);
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download URL must end with the stub server's apk path, which ties the dialog's
        // button to the update answer.
        assertTrue(download.getStringExtra("AppUrl").endsWith("/download/app.apk"));

        ViewPager tabs = main.findViewById(R.id.it_vp);
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        // Clicks the bottom-bar children from the last to the first, 3, 2, 1, 0, so every click
        // moves the pager, and the current item must equal the index just clicked.
        for (int i = 3; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            idle();
            assertEquals(i, tabs.getCurrentItem());
        }
    }

    @Test
    public void phoneLoginWithTheIssuedCodeReachesMainLoggedInAgainAfterLogout() throws Exception {
        // The controller is kept so this first login activity can be paused, stopped and destroyed
        // before main is opened.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = first.get();
        EditText phone = login.findViewById(R.id.al_et_phone);
        // With the phone field empty, the login button sets an error on the field and the code
        // button shows a toast instead.
        login.findViewById(R.id.al_btn_login).performClick();
        assertEquals("手机号不可为空", String.valueOf(phone.getError()));
        login.findViewById(R.id.al_btn_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.al_et_phone, "13812345678");
        login.findViewById(R.id.al_btn_code).performClick();
        waitUntil(() -> ShadowLog.getLogsForTag("SMSSDK").size() > 0);
        String code = lastSmsCode();

        // Builds a wrong code by adding 1 modulo 10000 and padding to four digits, for example
        // 0042 gives 0043 and 9999 gives 0000, so it never equals the issued code.
        type(login, R.id.al_et_psw, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        login.findViewById(R.id.al_btn_login).performClick();
        // The wrong code ends with the failure toast and leaves the session logged out.
        waitToast("登录异常，请换其他方式登录");
        assertFalse(UserSession.isLogin());

        type(login, R.id.al_et_psw, code);
        login.findViewById(R.id.al_btn_login).performClick();
        // Peeks rather than pops, so that next(login) on the following line still consumes the
        // intent.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(UserSession.isLogin());
        LoginBean bean = UserSession.getLoginBean();
        assertEquals("13812345678", bean.getMobile());
        assertFalse(bean.getIsVip());
        assertTrue(login.isFinishing());
        first.pause().stop().destroy();

        // Logs out through MineFragment inside a freshly built MainActivity.
        MineFragment.callLogout(openTab(MineFragment.class));
        assertFalse(UserSession.isLogin());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.al_et_phone, "13912345678");
        again.findViewById(R.id.al_btn_code).performClick();
        // Moving the clock on 61 s lets the second click on the code button send another code; the
        // wait for 3 entries, 1 from the first login and 2 here, shows that both clicks sent.
        idleFor(61_000);
        again.findViewById(R.id.al_btn_code).performClick();
        waitUntil(() -> ShadowLog.getLogsForTag("SMSSDK").size() == 3);
        // Uses the newest code, the one issued by the second click.
        type(again, R.id.al_et_psw, lastSmsCode());
        again.findViewById(R.id.al_btn_login).performClick();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        // Two more seconds with no further start show that a single login starts MainActivity only
        // once.
        idleFor(2_000);
        assertNull(shadowOf(again).peekNextStartedActivity());
        assertEquals("13912345678", UserSession.getLoginBean().getMobile());
    }

    @Test
    public void weChatAndQqLoginReachMainLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.it_img_wx).performClick();
        // The WeChat request is started from the application context, so it is read from the
        // application's shadow and not from the activity's.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building WXEntryActivity with that intent plays the WeChat callback, which completes the
        // login back in the still-open LoginActivity.
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
        String wxToken = UserSession.getToken();
        assertFalse(wxToken.isEmpty());

        login.findViewById(R.id.it_img_qq).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("QQ登录成功", ShadowToast.getTextOfLatestToast());
        // The QQ login must replace the session token that the WeChat login stored.
        assertFalse(wxToken.equals(UserSession.getToken()));
    }

    @Test
    public void feedbackNeedsTextAndReachesTheSuccessDialog() throws Exception {
        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        feedback.findViewById(R.id.as_btn_logot).performClick();
        // Submitting with no text shows the empty-feedback string and sends nothing.
        assertEquals(feedback.getString(R.string.tv_feedback_submit_empty), ShadowToast.getTextOfLatestToast());
        int before = server.feedback.size();

        // A 100-byte file; the server records the image as name:size, which is why the check below
        // expects the suffix ":100".
        File photo = new File(feedback.getCacheDir(), "cat.png");
        Files.write(photo.toPath(), new byte[100]);
        feedback.findViewById(R.id.as_iv_image).performClick();
        // The picker is started for a result; peeking leaves the request in place for
        // receiveResult.
        Intent pick = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the file URI as a picker would, and idling lets the screen process it before
        // imagePath is read.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertTrue(feedback.imagePath.contains("picked_"));

        type(feedback, R.id.as_et_suggestion, "希望增加更多猫咪的声音");
        feedback.findViewById(R.id.as_btn_logot).performClick();
        // Success is recognised by the dialog title; the server entry is then the one at index
        // before, the first added by this test.
        waitUntil(() -> latestDialog() != null && "反馈成功".equals(text(latestDialog(), R.id.dialog_title)));
        assertEquals(before + 1, server.feedback.size());
        assertEquals("希望增加更多猫咪的声音", server.feedback.get(before).get("content"));
        assertTrue(server.feedback.get(before).get("img").endsWith(":100"));
        latestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensBothPolicyPages() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号 V3.0.1910", ((TextView) about.findViewById(R.id.ab_tv_version)).getText().toString());
        about.findViewById(R.id.abu_tv_user_privacy).performClick();
        Intent user = next(about);
        assertEquals(UserPrivacyActivity.class.getName(), user.getComponent().getClassName());
        about.findViewById(R.id.abu_tv_privacy).performClick();
        Intent policy = next(about);

        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, policy).setup().get();
        WebView web = page.findViewById(R.id.it_webview);
        assertEquals(PrivacyActivity.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
        // Strips the asset URL prefix so that the same file the WebView loaded can be opened
        // through AssetManager and its text checked.
        try (InputStream in = page.getAssets().open(PrivacyActivity.PRIVACY_URL.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
        UserPrivacyActivity userPage = Robolectric.buildActivity(UserPrivacyActivity.class, user).setup().get();
        assertEquals(UserPrivacyActivity.USER_PRIVACY_URL, shadowOf((WebView) userPage.findViewById(R.id.it_webview)).getLastLoadedUrl());
    }
}
