/*
 * Shows the details of one order. initData reads "order_id" from the Intent, and loadOrder asks
 * AddressApi.getOrderDetails for it, passing an OrderDetailsCallback bound to this activity. The
 * static invoke methods expose bindDetails, showNetworkErrorDialog, loadOrder and the service
 * dialog to code outside the class. A missing id ends the screen with a toast instead of a
 * request.
 */
package apache.rio.pets.ui;

import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener.FinishActivityClickListener;
import apache.rio.pets.listener.OrderDetailsKefuClickListener;
import apache.rio.pets.listener.OrderDetailsQqClickListener;
import apache.rio.pets.listener.OrderDetailsCallback;
import apache.rio.pets.listener.OrderDetailsCloseListener;
import apache.rio.pets.listener.OrderDetailsRetryClickListener;
import apache.rio.pets.util.PriceFormatter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.model.entity.OrderDetails;
import apache.rio.pets.model.entity.OrderStatus;

import lib.common.app.util.ToastUtil;
import com.bumptech.glide.Glide;

import com.common.nicedialog.ConfirmDialog;
import com.common.nicedialog.TipMessageDialog;
import com.google.gson.Gson;

public class OrderDetailsActivity extends RootActivity {

    public ImageView backIcon;

    public TextView tradeNo;
    public TextView orderTime;
    public TextView statusText;

    public LinearLayout orderArea;
    public TextView contactName;
    public TextView phoneText;
    public TextView areaText;

    public ImageView orderPic;
    public TextView orderName;
    public TextView orderAttr;
    public TextView orderNum;

    public TextView totalCostText;
    public TextView postCostText;
    public TextView orderPrice;

    public TextView kefuButton;

    /**
     * Comes from the "order_id" extra. It is 0 when the extra is absent, and loadOrder rejects
     * that value.
     */
    public int orderId;

    public Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIcon = findViewById(R.id.as_iv_bask);
        tradeNo = findViewById(R.id.tv_trade_no);
        orderTime = findViewById(R.id.tv_order_time);
        statusText = findViewById(R.id.tv_status);
        orderArea = findViewById(R.id.ll_order_area);
        contactName = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        areaText = findViewById(R.id.tv_area);
        orderPic = findViewById(R.id.iv_order_pic);
        orderName = findViewById(R.id.tv_order_name);
        orderAttr = findViewById(R.id.tv_order_attr);
        orderNum = findViewById(R.id.tv_order_num_buy);
        totalCostText = findViewById(R.id.tv_totala_cost);
        postCostText = findViewById(R.id.tv_post_cost);
        orderPrice = findViewById(R.id.tv_order_price);
        kefuButton = findViewById(R.id.details_kefu);
    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("order_id", 0);
        loadOrder(orderId);
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(new FinishActivityClickListener(this));
        kefuButton.setOnClickListener(new OrderDetailsKefuClickListener(this));
    }

    private void loadOrder(int orderId) {
        // Because 0 is both the Intent default and the rejected id, an absent extra ends here: a
        // toast, finish(), and no request is made.
        if (orderId == 0) {
            ToastUtil.show("订单详情错误，请重新启动应用");
            finish();
            return;
        }

        AddressApi.getOrderDetails(orderId, new OrderDetailsCallback(this));
    }

    /**
     * Fills every view from a loaded order. The status text is mapped from the order's status by
     * OrderStatus. The order price and the total cost both show total_money, and postage is shown
     * in its own field.
     */
    private void bindDetails(OrderDetails orderDetails) {
        tradeNo.setText(orderDetails.getTrade_no());
        orderTime.setText(orderDetails.getOrder_time());
        statusText.setText(OrderStatus.toStatusNameByStatus(orderDetails.getOrder_status()));

        contactName.setText(orderDetails.getContact_user());
        phoneText.setText(orderDetails.getMobile());
        areaText.setText(orderDetails.getFull_address());

        Glide.with(this)
                .load(orderDetails.getCover())
                .into(orderPic);
        orderName.setText(orderDetails.getGoods_name());
        orderAttr.setText(orderDetails.getAttr());
        orderNum.setText("数量：" + orderDetails.getAmount());

        orderPrice.setText(PriceFormatter.format(orderDetails.getTotal_money()));
        totalCostText.setText(PriceFormatter.format(orderDetails.getTotal_money()));
        postCostText.setText(PriceFormatter.format(orderDetails.getPostage()));
    }

    /**
     * Touching outside closes this tip dialog. Only the positive button has a handler; the
     * negative button passes null.
     */
    private void showKefuDialog() {
        TipMessageDialog.newInstance(
                getResources().getString(R.string.me_setting_kefu),
                getResources().getString(R.string.customer_time)
        ).setWidth(314)
                .setOutCancel(true)
                .setPositiveButton("立即联系", new OrderDetailsQqClickListener(this))
                .setNegativeButton("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Touching outside cannot dismiss this dialog, so the user has to choose close or retry, and
     * each choice is handled by its own listener class.
     */
    private void showNetworkErrorDialog() {
        ConfirmDialog.newInstance("网络错误", "网络数据出错，是否需要重新尝试")
                .setMargin(60)
                .setOutCancel(false)
                .setNegativeButton(new OrderDetailsCloseListener(this))
                .setPositiveButton(new OrderDetailsRetryClickListener(this))
                .show(getSupportFragmentManager());
    }

    public static void invokeShowKefuDialog(OrderDetailsActivity activity) {
        activity.showKefuDialog();
    }

    public static void invokeBindDetails(OrderDetailsActivity activity, OrderDetails orderDetails) {
        activity.bindDetails(orderDetails);
    }

    public static void invokeShowNetworkErrorDialog(OrderDetailsActivity activity) {
        activity.showNetworkErrorDialog();
    }

    /**
     * Goes back through loadOrder, so the check for a 0 id applies again.
     */
    public static void invokeLoadOrder(OrderDetailsActivity activity, int orderId) {
        activity.loadOrder(orderId);
    }

    public static int getOrderId(OrderDetailsActivity activity) {
        return activity.orderId;
    }
}
