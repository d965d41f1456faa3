package apache.rio.pets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.kluas_update.ui.DownloadActivity;
import apache.rio.pets.R;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.ui.fragment.MineFragment;
import apache.translate.pets.wxapi.WXEntryActivity;
import apache.translate.pets.wxapi.WXPayEntryActivity;
import app.network.BaseObserver;
import app.session.UserSession;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineVipJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.shared();
    }

    private static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in by phone at the server and keeps the login as the login screen does. */
    private static void login(String mobile) {
        Req_login req = new Req_login();
        req.setMobile(mobile);
        req.setDevice_id("test-device");
        req.setCode("1234");
        List<BaseEntity<Res_login>> answer = new ArrayList<>();
        AddressApi.loginByMobile(req, new BaseObserver<BaseEntity<Res_login>>() {
            @Override
            public void onNext(BaseEntity<Res_login> value) {
                answer.add(value);
            }
        });
        waitUntil(() -> !answer.isEmpty());
        LoginBean bean = new LoginBean();
        bean.updateLogin(answer.get(0).getData(), null);
        UserSession.put(RuntimeEnvironment.getApplication(), "login_info", bean.toString());
    }

    private static MineFragment openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<MineFragment> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) found.add((MineFragment) f);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static Intent nextStarted(Class<?> cls) {
        List<Intent> seen = new ArrayList<>();
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) seen.add(i);
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Waits for a shown dialog holding the text, and returns its texts. */
    private static List<String> dialogWith(String text) {
        List<String> out = new ArrayList<>();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            out.clear();
            if (d != null && d.isShowing()) texts(d.getWindow().getDecorView(), out);
            return out.contains(text);
        });
        return out;
    }

    private static void clickInDialog(String text) {
        dialogWith(text);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineTabShowsMaskedPhoneAndNotVip() {
        login("13812345678");
        MineFragment mine = openMineTab();
        waitUntil(() -> "138****5678".contentEquals(mine.nameText.getText()));
        assertEquals("普通用户", mine.userTypeText.getText().toString());
        assertEquals(View.INVISIBLE, mine.vipLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.logoutButton.getVisibility());
    }

    @Test
    public void vipPageListsPackagesAndUnpaidPurchasesFail() {
        login("13800000001");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> vip.brands.size() == 3);
        assertEquals("月度会员", vip.brands.get(0).getTitle());
        assertTrue(vip.brands.get(0).isChecked());

        vip.money.performClick();
        Intent answer = nextStarted(WXPayEntryActivity.class);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitToast("支付已取消");

        vip.findViewById(R.id.ali_rela).performClick();
        assertFalse(vip.wxCheckbox.isChecked());
        vip.money.performClick();
        assertTrue(dialogWith("支付失败").contains(vip.getString(R.string.pay_failed)));
        assertFalse(UserSession.isVip());
    }

    @Test
    public void purchaseSetPaidByTheTestMakesTheUserVip() {
        login("13800000002");
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitUntil(() -> vip.brands.size() == 3);
        StandInWXAPI.setNextPayPaid(true);
        vip.money.performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
        assertTrue(dialogWith("支付成功").contains(vip.getString(R.string.pay_success)));
        assertTrue(UserSession.isVip());

        MineFragment mine = openMineTab();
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
        PayTask.setNextPaid(true);
        vip.money.performClick();
        dialogWith("支付成功");
        assertTrue(UserSession.isVip());
    }

    @Test
    public void shareReachesWeChatAndQq() {
        MineFragment mine = openMineTab();
        waitUntil(() -> !((String) UserSession.get(mine.context, "share_info", "")).isEmpty());

        mine.shareMenu.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(WXEntryActivity.class)).setup();
        waitToast("分享成功");

        mine.shareMenu.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("qq share result")));
    }

    @Test
    public void logoutAndCancelAccountReturnTheTabToLoggedOut() {
        login("13800000004");
        MineFragment mine = openMineTab();
        waitUntil(() -> mine.logoutButton.getVisibility() == View.VISIBLE);
        mine.logoutButton.performClick();
        clickInDialog("确定");
        waitToast(mine.getString(R.string.me_setting_logout_ok));
        assertEquals(mine.getString(R.string.me_setting_login_default), mine.nameText.getText().toString());
        assertEquals(View.GONE, mine.logoutButton.getVisibility());
        assertFalse(UserSession.isLogin());

        login("13800000005");
        MineFragment second = openMineTab();
        waitUntil(() -> second.cancellationMenu.getVisibility() == View.VISIBLE);
        second.cancellationMenu.performClick();
        clickInDialog("残忍注销");
        waitUntil(() -> !UserSession.isLogin());
        assertEquals(View.GONE, second.cancellationMenu.getVisibility());
        assertEquals(second.getString(R.string.me_setting_login_default), second.nameText.getText().toString());
    }

    @Test
    public void newerVersionOpensTheDownloadPageWhichDownloadsTo100() {
        MineFragment mine = openMineTab();
        mine.updateMenu.performClick();
        Intent page = nextStarted(DownloadActivity.class);
        assertEquals("3.1.0", page.getStringExtra("Version"));
        Activity download = Robolectric.buildActivity(DownloadActivity.class, page).setup().get();
        TextView progress = download.findViewById(R.id.dl_progress_text);
        waitUntil(() -> "下载完成".contentEquals(progress.getText()));
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.dl_progress)).getProgress());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
