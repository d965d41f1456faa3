/*
 * Robolectric tests for the Mine tab, the VIP purchase page, sharing, logout and account
 * cancellation, and the update download page, all run against the one ApiServer created before the
 * class. Most tests log in through Screens.login with a phone number no other test uses. Payment
 * and share results come back when a test builds the entry activity from the intent the screen
 * just started. Success is arranged by flagging the next WeChat or Alipay payment as paid before
 * the pay button is clicked. The two private helpers locate a dialog by one of its texts and click
 * that text inside it.
 */
package apache.rio.pets.ui;

import static apache.rio.pets.Screens.idle;
import static apache.rio.pets.Screens.login;
import static apache.rio.pets.Screens.nextStarted;
import static apache.rio.pets.Screens.openTab;
import static apache.rio.pets.Screens.texts;
import static apache.rio.pets.Screens.waitToast;
import static apache.rio.pets.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import apache.rio.kluas_update.ui.DownloadActivity;
import apache.rio.pets.R;
import apache.rio.pets.ui.fragment.MineFragment;
import apache.translate.pets.wxapi.WXEntryActivity;
import apache.translate.pets.wxapi.WXPayEntryActivity;
import app.session.UserSession;
import server.ApiServer;

/**
 * Activities, dialogs and toasts are built in the JVM by Robolectric. Screens.waitUntil polls for
 * results that arrive asynchronously from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineVipTest {

    /**
     * Calls ApiServer.shared() only for its side effect, before any test opens a screen. The
     * returned instance is not kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.shared();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the string
     * exactly, or null when none does.
     */
    private static View find(View v, String text) {
        // contentEquals compares characters, so a Spanned or other CharSequence returned by
        // getText still matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are tried in index order, and the first hit anywhere in a subtree ends
                // the search.
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding the text, and returns its texts. */
    private static List<String> dialogWith(String text) {
        // The same list is refilled on every poll and returned once the wait succeeds.
        List<String> out = new ArrayList<>();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Cleared on each poll so that texts gathered from an earlier dialog state do not pile
            // up. The result holds only the texts from the last poll.
            out.clear();
            // Only the latest dialog is read, and only while it is showing. A dismissed dialog
            // contributes nothing, so the wait goes on.
            if (d != null && d.isShowing()) texts(d.getWindow().getDecorView(), out);
            // An item must equal the text exactly; a substring does not count.
            return out.contains(text);
        });
        return out;
    }

    private static void clickInDialog(String text) {
        dialogWith(text);
        // performClick is called on find's result without a null check. This relies on dialogWith
        // having just seen the text in this same latest dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        idle();
    }

    @Test
    public void mineTabShowsMaskedPhoneAndNotVip() {
        login("13812345678");
        MineFragment mine = openTab(MineFragment.class);
        // The name is filled in asynchronously. 13812345678 must show as 138****5678: the first
        // three digits, four stars, then the last four digits.
        waitUntil(() -> "138****5678".contentEquals(mine.nameText.getText()));
        assertEquals("普通用户", mine.userTypeText.getText().toString());
        // A non-VIP user's VIP block is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, mine.vipLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.logoutButton.getVisibility());
    }

    @Test
    public void vipPageListsPackagesAndUnpaidPurchasesFail() {
        login("13800000001");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // Waits until the server's three packages have loaded. The first package, "月度会员", starts
        // out checked.
        waitUntil(() -> vip.brands.size() == 3);
        assertEquals("月度会员", vip.brands.get(0).getTitle());
        assertTrue(vip.brands.get(0).isChecked());

        vip.payButton.performClick();
        // Nothing flagged this payment as paid. Building WXPayEntryActivity from the intent the
        // page started hands back a cancel result, which gives the toast.
        Intent answer = nextStarted(WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitToast("支付已取消");

        // Picking the Alipay row clears the WeChat checkbox.
        vip.findViewById(R.id.ali_rela).performClick();
        assertFalse(vip.wxCheckbox.isChecked());
        vip.payButton.performClick();
        // Alipay was not flagged as paid, so the page shows a failure dialog that holds the
        // pay_failed string, and the user stays non-VIP.
        assertTrue(dialogWith("支付失败").contains(vip.getString(R.string.pay_failed)));
        assertFalse(UserSession.isVip());
    }

    @Test
    public void purchaseSetPaidByTheTestMakesTheUserVip() {
        login("13800000002");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> vip.brands.size() == 3);
        // The flag must be set before the click, because the pay request is made at the click.
        StandInWXAPI.setNextPayPaid(true);
        vip.payButton.performClick();
        // Building the entry activity from the started intent delivers the paid result. That
        // result leads to the success dialog and makes the session VIP.
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
        assertTrue(dialogWith("支付成功").contains(vip.getString(R.string.pay_success)));
        assertTrue(UserSession.isVip());

        // The tab is opened after the purchase, so it loads the user as VIP and shows a non-empty
        // VIP date.
        MineFragment mine = openTab(MineFragment.class);
        waitUntil(() -> "VIP会员".contentEquals(mine.userTypeText.getText()));
        assertEquals(View.VISIBLE, mine.vipLayout.getVisibility());
        assertFalse(mine.vipDateText.getText().toString().isEmpty());
    }

    @Test
    public void alipayPaidByTheTestGetsSuccess() {
        login("13800000003");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> vip.brands.size() == 3);
        vip.findViewById(R.id.ali_rela).performClick();
        // The Alipay path needs no entry activity. With the flag set, the page goes straight to
        // the success dialog.
        PayTask.setNextPaid(true);
        vip.payButton.performClick();
        dialogWith("支付成功");
        assertTrue(UserSession.isVip());
    }

    @Test
    public void shareReachesWeChatAndQq() {
        MineFragment mine = openTab(MineFragment.class);
        // Runs without a login. It waits until the tab has stored a non-empty "share_info" String
        // in UserSession before sharing is tried.
        waitUntil(() -> !((String) UserSession.get(mine.context, "share_info", "")).isEmpty());

        mine.shareMenu.performClick();
        // The share menu opens a dialog whose share_wx and share_qq views are clicked directly.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        // The WeChat share result is delivered by building WXEntryActivity from the intent that
        // sharing started.
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(WXEntryActivity.class)).setup();
        waitToast("分享成功");

        mine.shareMenu.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        // The QQ path starts no activity here, so the only sign it completes is a log line
        // containing "qq share result".
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("qq share result")));
    }

    @Test
    public void logoutAndCancelAccountReturnTheTabToLoggedOut() {
        login("13800000004");
        MineFragment mine = openTab(MineFragment.class);
        // The logout button shows only after the logged-in user has loaded.
        waitUntil(() -> mine.logoutButton.getVisibility() == View.VISIBLE);
        mine.logoutButton.performClick();
        // Logout asks for confirmation; "确定" confirms it.
        clickInDialog("确定");
        waitToast(mine.getString(R.string.me_setting_logout_ok));
        // After logout the name goes back to the default login prompt, and the logout button is
        // GONE rather than INVISIBLE.
        assertEquals(mine.getString(R.string.me_setting_login_default), mine.nameText.getText().toString());
        assertEquals(View.GONE, mine.logoutButton.getVisibility());
        assertFalse(UserSession.isLogin());

        login("13800000005");
        MineFragment second = openTab(MineFragment.class);
        // A second account checks that cancellation, like logout, returns the tab to its
        // logged-out state.
        waitUntil(() -> second.cancellationMenu.getVisibility() == View.VISIBLE);
        second.cancellationMenu.performClick();
        clickInDialog("残忍注销");
        // Cancellation finishes asynchronously, so the test waits for the session to end before
        // checking the views.
        waitUntil(() -> !UserSession.isLogin());
        assertEquals(View.GONE, second.cancellationMenu.getVisibility());
        assertEquals(second.getString(R.string.me_setting_login_default), second.nameText.getText().toString());
    }

    @Test
    public void newerVersionOpensTheDownloadPageWhichDownloadsTo100() {
        MineFragment mine = openTab(MineFragment.class);
        // Runs without a login. The update menu finds a newer version and starts DownloadActivity
        // with that version in the "Version" extra.
        mine.updateMenu.performClick();
        Intent page = nextStarted(DownloadActivity.class);
        assertEquals("3.1.0", page.getStringExtra("Version"));
        Activity download = Robolectric.buildActivity(DownloadActivity.class, page).setup().get();
        TextView progress = download.findViewById(R.id.dl_progress_text);
        // Waits for the download to finish, marked by "下载完成", with the progress bar at 100.
        waitUntil(() -> "下载完成".contentEquals(progress.getText()));
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.dl_progress)).getProgress());
        // The install request is read from the application's queue of started activities. It must
        // carry the APK MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
