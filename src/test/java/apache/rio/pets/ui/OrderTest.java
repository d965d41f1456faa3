/*
 * Robolectric tests of buying goods 102: filling in a delivery address with the province, city and
 * district picker, the postage and total that follow from it, the order list tabs, and order
 * details. Direct AddressApi calls through Screens.call build data without going through the
 * screens. ApiServer.ship moves an order on to shipped. showTab finds the list fragment for an
 * order status on a ViewPager tab. Tab index and status differ: tab 2 is status 1, tab 3 is status
 * 2, tab 1 is status 3. Payments fail or are cancelled unless the test flags the next Alipay
 * payment as paid.
 */
package apache.rio.pets.ui;

import static apache.rio.pets.Screens.idle;
import static apache.rio.pets.Screens.login;
import static apache.rio.pets.Screens.nextStarted;
import static apache.rio.pets.Screens.text;
import static apache.rio.pets.Screens.waitToast;
import static apache.rio.pets.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.Screens;
import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.custom.pickerdialog.DivisionPickerDialog;
import apache.rio.pets.model.entity.OrderModel;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;
import apache.rio.pets.util.PriceFormatter;
import apache.translate.pets.wxapi.WXPayEntryActivity;
import app.session.UserSession;
import server.ApiServer;
import top.defaults.view.PickerView;

/**
 * The totals checked below all follow from three pieces of 19.90 plus 12 postage.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Needed only by the test that ships an order on the server.
     */
    private ApiServer server;
    /**
     * Used to build intents, to read and write UserSession and to reach the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Fetched before each test, so the field is set whenever a test uses it.
        server = ApiServer.shared();
    }

    /** Goods 102 (19.90, weight 0.4, Guangdong postage 8 + 4 a unit) with its first values picked, 3 pieces. */
    private GoodsDetailBean pickedGoods() {
        // Loads the goods detail from the server rather than building it by hand.
        GoodsDetailBean goods = Screens.<GoodsDetailBean>call(o -> AddressApi.getGoodsDetail(102, o)).getData();
        // Checks the first value of every attribute, so the confirm page gets a complete pick.
        for (GoodsDetailBean.AttrBean attr : goods.getAttr()) attr.getAttr_value().get(0).setChecked(true);
        // Three pieces, so the goods cost 3 × 19.9 = 59.70 before postage.
        goods.setSelectNum(3);
        return goods;
    }

    private OrderConfirmActivity openConfirm(GoodsDetailBean goods) {
        // The bean travels as a serializable extra, and goods_id repeats its id.
        Intent intent = new Intent(app, OrderConfirmActivity.class).putExtra("GoodsDetailBean", goods).putExtra("goods_id", 102);
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    }

    private static Dialog dialogShowing(int viewId) {
        // Matches only a showing dialog that contains the view. An earlier dialog, such as a
        // loading one, is passed over until the wanted one is on top.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Selects a pager tab, then waits for the list fragment whose position equals status. That
     * fragment must have its adapter, no loading dialog and exactly rows orders.
     */
    private static OrdersListLayerFragment showTab(MyOrdersActivity orders, int tab, int status, int rows) {
        ((ViewPager) orders.findViewById(R.id.tab_main_viewPager)).setCurrentItem(tab);
        List<OrdersListLayerFragment> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof OrdersListLayerFragment)) continue;
                OrdersListLayerFragment list = (OrdersListLayerFragment) f;
                // Other pages kept by the ViewPager are also fragments of the activity, so
                // matching on position picks the right list.
                if (list.position == status && list.orderAdapter != null && list.loadingDialog == null
                        && list.orderAdapter.getData().size() == rows) found.add(list);
            }
            return !found.isEmpty();
        });
        // The first match is returned.
        return found.get(0);
    }

    private static void clickRow(OrdersListLayerFragment list, int row, int buttonId) {
        // Waits for the row's view holder to be bound before clicking the button inside it.
        waitUntil(() -> list.orderRecycler.findViewHolderForAdapterPosition(row) != null);
        list.orderRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(buttonId).performClick();
    }

    @Test
    public void orderNeedsAddressAndPickedProvinceSetsPostageAndTotal() {
        login("13700000001");
        OrderConfirmActivity confirm = openConfirm(pickedGoods());
        // The piece count from pickedGoods shows as "X3".
        assertEquals("X3", text(confirm.getWindow().getDecorView(), R.id.tv_goods_num_buy));
        confirm.findViewById(R.id.tv_confirm_buy).performClick();
        // Confirming without an address only shows a toast.
        waitToast("请完善邮寄地址");

        confirm.findViewById(R.id.ll_goods_area).performClick();
        // The area row starts AddressEditActivity for a result with request code 100.
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, request.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13700000001");
        ((EditText) edit.findViewById(R.id.et_area_detail)).setText("科技园1号");
        edit.findViewById(R.id.tv_area).performClick();
        // The picker is a platform fragment tagged "view", so it is looked up through
        // getFragmentManager, not the support manager.
        waitUntil(() -> edit.getFragmentManager().findFragmentByTag("view") != null);
        DivisionPickerDialog picker = (DivisionPickerDialog) edit.getFragmentManager().findFragmentByTag("view");
        String[] names = {"广东省", "深圳市", "南山区"};
        // For each of the three columns, the loop finds the item equal to the wanted name and
        // clicks it. A missing name leaves the position at -1.
        for (int level = 0; level < 3; level++) {
            PickerView column = picker.pickerView.columns[level];
            int position = -1;
            for (int i = 0; i < column.getCount(); i++) if (names[level].equals(column.getItemAtPosition(i))) position = i;
            column.performItemClick(null, position, position);
        }
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the picker's choice reach the area text and ids. Guangdong gives province 440000,
        // and Shenzhen gives city 440300.
        idle();
        assertEquals("广东省深圳市南山区", text(edit.getWindow().getDecorView(), R.id.tv_area));
        assertEquals(440000, edit.provinceId);
        assertEquals(440300, edit.cityId);

        edit.findViewById(R.id.bt_confirm_address).performClick();
        waitUntil(edit::isFinishing);
        // A saved address finishes the edit screen with result code 200 and the AddressResultBean
        // in its result intent.
        assertEquals(200, shadowOf(edit).getResultCode());
        AddressResultBean saved = (AddressResultBean) shadowOf(edit).getResultIntent().getSerializableExtra("AddressResultBean");
        assertEquals(440000, saved.getProvince_id());

        // Passes the edit screen's result back to the confirm page, as the system would.
        shadowOf(confirm).receiveResult(request.intent, 200, shadowOf(edit).getResultIntent());
        View screen = confirm.getWindow().getDecorView();
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_area));
        // Postage for three pieces to Guangdong comes to 12.
        assertEquals(PriceFormatter.format(12), text(screen, R.id.tv_address_price));
        // Total = 3 × 19.9 + 12 = 71.70.
        assertEquals(PriceFormatter.format(3 * 19.9 + 12), text(screen, R.id.tv_goods_price_all));
        // The confirm page also saves the address as JSON under "user_address", with the same
        // address id.
        assertEquals(saved.getAddress_id(), new Gson().fromJson((String) UserSession.get(app, "user_address", ""),
                AddressResultBean.class).getAddress_id());
    }

    @Test
    public void unpaidOrdersAreListedCancelledPaidAndShipped() {
        login("13700000002");
        // Saves an address through the API with district 440305. It is written into the session as
        // JSON, so the confirm page starts with an address.
        AddressResultBean address = Screens.<AddressResultBean>call(o ->
                AddressApi.saveAddress(0, "李四", "13700000002", 440305, "科技园2号", "", o)).getData();
        UserSession.put(app, "user_address", new Gson().toJson(address));
        OrderConfirmActivity confirm = openConfirm(pickedGoods());

        // Alipay was not flagged as paid, so the payment is cancelled with "用户取消", but an unpaid
        // order remains.
        confirm.findViewById(R.id.ll_pay_type_ali).performClick();
        confirm.findViewById(R.id.tv_confirm_buy).performClick();
        waitToast("用户取消");
        // The WeChat attempt is cancelled too, which leaves two unpaid orders.
        confirm.findViewById(R.id.ll_pay_type_wechat).performClick();
        confirm.findViewById(R.id.tv_confirm_buy).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
        waitToast("支付已取消");

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        // Newest first: the WeChat order is row 0 and the Alipay order is row 1.
        OrdersListLayerFragment unpaid = showTab(orders, 2, 1, 2);
        OrderModel wx = unpaid.orderAdapter.getData().get(0);
        OrderModel ali = unpaid.orderAdapter.getData().get(1);
        // The Alipay order's total is 3 × 19.9 + 12.
        assertEquals(3 * 19.9 + 12, ali.getTotal_money(), 0.001);

        // The first button on an unpaid row asks to cancel. Before confirming, the rows still show
        // "待支付" and "¥71.70".
        clickRow(unpaid, 0, R.id.order_btn_one);
        assertEquals("待支付", text(unpaid.orderRecycler.getChildAt(0), R.id.tv_status));
        assertEquals("¥71.70", text(unpaid.orderRecycler.getChildAt(1), R.id.tv_order_price));
        dialogShowing(R.id.dialog_positive).findViewById(R.id.dialog_positive).performClick();
        // After the cancel is confirmed, only the Alipay order is left.
        waitUntil(() -> unpaid.orderAdapter.getData().size() == 1);
        assertEquals(ali.getOrder_id(), unpaid.orderAdapter.getData().get(0).getOrder_id());
        // The server's list queried with 0 also holds just one order.
        assertEquals(1, Screens.<List<OrderModel>>call(o -> AddressApi.getOrderList(0, o)).getData().size());

        // Flagged before the click, so this Alipay payment succeeds.
        PayTask.setNextPaid(true);
        clickRow(unpaid, 0, R.id.order_btn_two);
        // Paying from the list opens a dialog where Alipay is chosen and confirmed.
        Dialog pay = dialogShowing(R.id.pay_cb_ali);
        pay.findViewById(R.id.pay_cb_ali).performClick();
        pay.findViewById(R.id.pay_confirm).performClick();
        waitToast("支付成功");
        // The paid order leaves the unpaid tab once that tab has finished reloading.
        waitUntil(() -> unpaid.orderAdapter.getData().isEmpty() && unpaid.loadingDialog == null);

        // The paid order now sits alone under status 2, with the same trade number.
        OrdersListLayerFragment toShip = showTab(orders, 3, 2, 1);
        assertEquals(ali.getTrade_no(), toShip.orderAdapter.getData().get(0).getTrade_no());
        clickRow(toShip, 0, R.id.order_btn_two);
        // The second button on that row opens the order details.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted(OrderDetailsActivity.class)).setup().get();
        View screen = details.getWindow().getDecorView();
        // Details load asynchronously. The wait ends when the trade number appears.
        waitUntil(() -> ali.getTrade_no().equals(text(screen, R.id.tv_trade_no)));
        assertEquals("待发货", text(screen, R.id.tv_status));
        assertEquals("李四", text(screen, R.id.tv_name));
        // The address line joins province, city, district and street.
        assertEquals("广东省深圳市南山区科技园2号", text(screen, R.id.tv_area));
        assertEquals("数量：3", text(screen, R.id.tv_order_num_buy));
        assertEquals(PriceFormatter.format(12), text(screen, R.id.tv_post_cost));
        assertEquals(PriceFormatter.format(3 * 19.9 + 12), text(screen, R.id.tv_totala_cost));

        // Ships the order on the server with a courier name and tracking number, moving it to
        // status 3.
        server.ship(ali.getOrder_id(), "顺丰速运", "SF1234567890", "");
        OrdersListLayerFragment shipped = showTab(orders, 1, 3, 1);
        clickRow(shipped, 0, R.id.order_btn_one);
        // The first button on a shipped row opens the tracking dialog with the courier and number.
        Dialog express = dialogShowing(R.id.express_btn_copy);
        assertEquals("顺丰速运", text(express.getWindow().getDecorView(), R.id.express_title));
        assertEquals("SF1234567890", text(express.getWindow().getDecorView(), R.id.express_message));
        // Copy places the tracking number on the system clipboard.
        express.findViewById(R.id.express_btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        express.findViewById(R.id.express_yes).performClick();

        // The row's copy button puts the trade number on the clipboard instead.
        clickRow(shipped, 0, R.id.order_btn_copy);
        waitToast("已复制订单号到粘贴板");
        assertEquals(ali.getTrade_no(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void detailsWithoutOrderIdCloseWithoutAskingTheServer() {
        login("13700000003");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        waitToast("订单详情错误，请重新启动应用");
        // Waits 1.5 seconds of wall-clock time so that a delayed finish has had time to run.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(details.isFinishing());
        // No dialog was shown at all during this test, so no loading dialog ever opened.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
