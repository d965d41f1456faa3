/*
 * Shows one tab of the order list and runs the actions on each order: cancelling, paying, viewing
 * logistics, copying the trade number and opening details. onLazyCreate reads the tab name and
 * position from the arguments, builds the list, registers with EventBus and loads the orders.
 * Network results come back to observer and listener classes built on this fragment, which reach
 * its private steps and fields through the static invoke and get methods. The position field is
 * both the index sent to AddressApi.getOrderList and the key matched against OrderChangedEvent; a
 * tab marked stale by another tab's change reloads when it next becomes visible.
 */
package apache.rio.pets.ui.fragment;

import apache.rio.kluas_third.alipay.PayResult;
import app.wx.WXLoginCallback;
import app.wx.login.WXResponseHelper;
import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener.state.OrderChangedEvent;
import apache.rio.pets.listener2.OrderListQqClickListener;
import apache.rio.pets.listener2.AliPayObserver;
import apache.rio.pets.listener2.CancelOrderObserver;
import apache.rio.pets.listener2.DialogDismissClickListener;
import apache.rio.pets.listener2.ExpressCopyClickListener;
import apache.rio.pets.listener2.ExpressDetailsObserver;
import apache.rio.pets.listener2.CancelOrderClickListener;
import apache.rio.pets.listener2.OrderDialogCallback;
import apache.rio.pets.listener2.OrderItemClickListener;
import apache.rio.pets.listener2.OrderListObserver;
import apache.rio.pets.listener2.OrderEventHandler;
import apache.rio.pets.listener2.WxPayCallback;
import apache.rio.pets.listener2.WxPayObserver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.pets.R;
import apache.rio.pets.adapter.OrderListAdapter;
import apache.rio.pets.model.entity.ExpressDetails;
import apache.rio.pets.model.entity.OrderModel;
import apache.rio.pets.ui.OrderDetailsActivity;

import lib.common.app.util.ToastUtil;
import lib.common.app.util.AppLogger;
import app.dialog.listener.ViewHolder;
import com.common.widget.pay.PayDialogHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.fragment.LazyFragment;
import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.ConfirmDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.TipMessageDialog;
import com.common.nicedialog.ViewConvertListener;


import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;

public class OrdersListLayerFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Both keys must be in the arguments Bundle, which onLazyCreate reads without a null check; a
     * missing position reads as 0 through Bundle.getInt.
     */
    public static final String TAB_NAME_KEY = "intent_String_tabName";
    public static final String POSITION_KEY = "intent_int_position";
    public static final String WEIXIN_PAY = "wexin";
    public static final String ALIPAY_PAY = "alipay";
    public RecyclerView orderRecycler;
    public OrderListAdapter orderAdapter;
    /**
     * The same list instance is handed to OrderListAdapter and exposed through getOrders;
     * onItemChildClick indexes it by adapter position, so it must stay in step with the rows
     * shown.
     */
    public ArrayList<OrderModel> orders;
    public View emptyView;
    public TextView tipText;
    /**
     * Holds the loading dialog last shown, or null after dismissDialog.
     */
    public BaseNiceDialog loadingDialog;
    public String tabName;
    public int position;
    public ProgressBar progressBar;

    /**
     * Set by onOrderEvent when another tab's change makes this list stale, and cleared by
     * setUserVisibleHint once a reload starts; it starts false, so a visibility call before
     * onLazyCreate loads nothing.
     */
    public boolean needRefresh = false;

    /**
     * Passed to WXResponseHelper for every WeChat pay response that arrives in onReceiveWxEvent.
     */
    public WXLoginCallback payCallback = new WxPayCallback(this);

    public Handler handler = new OrderEventHandler(this);

    private void showMessageDialog(String title, String message) {
        TipMessageDialog.newInstance(title,message)
                .setOutCancel(false)
                .setPositiveButton("我知道了",null)
                .show(getFragmentManager());
    }

    /**
     * 显示联系电话
     */
    private void showContactDialog() {
        // The positive button is handled by OrderListQqClickListener built on this fragment, and
        // unlike the message dialog this one can be cancelled by tapping outside.
        TipMessageDialog.newInstance(getResources().getString(R.string.me_setting_kefu), getResources().getString(R.string.customer_time))
                .setWidth(314)
                .setOutCancel(true)
                .setPositiveButton("立即联系", new OrderListQqClickListener(this))
                .setNegativeButton("取消",null)
                .show(getFragmentManager());
    }


    /**
     * 关闭载入对话框
     */
    private void dismissDialog() {
        // Returns early when no dialog is held, so a second call does nothing; clearing the field
        // afterwards is what lets that guard work.
        if (loadingDialog == null) return;
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * 刷新数据
     */
    private void refreshOrders() {
        // The loader goes up before the request and stays until dismissDialog runs, which outside
        // code reaches through invokeDismissDialog.
        showLoadingDialog();
        loadOrderList();

    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载订单列表
     */
    private void loadOrderList() {
    // The tab's position is the request selector, so each tab fetches the list for its own index;
    // no loader is shown here.
    AddressApi.getOrderList(position,new OrderListObserver(this));
    }

    private void showLoadingDialog() {

        // A 100 by 100 loader with dim amount 0, so the screen behind it is not darkened; each
        // call replaces the stored reference.
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout)
                .setDialogStyle(R.style.MyDialog)
                .setWidth(100)
                .setHeight(100)
                .setDimAmount(0.0f)
                .show(getFragmentManager());
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public void onLazyCreate(Bundle savedInstanceState) {
        super.onLazyCreate(savedInstanceState);
        tabName = getArguments().getString(TAB_NAME_KEY);
        position = getArguments().getInt(POSITION_KEY);
        inflateLayout(R.layout.fragment_tabmain_item);
        orderRecycler = findViewById(R.id.order_RecyclerView);
        // The empty view takes layout params from the list's parent but is not attached
        // (attachToRoot false); it is handed out through getEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) orderRecycler.getParent(), false);
        orders = new ArrayList<>();
        orderAdapter = new OrderListAdapter(orders);
        orderAdapter.setOnItemChildClickListener(this);
        initRecyclerView(getContext(), orderRecycler, orderAdapter, 1);
        // Registration happens here, once per lazy creation, and is undone in unregisterEventBus;
        // the first load follows through refreshOrders, with its loader.
        EventBus.getDefault().register(this);
        refreshOrders();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       switch (view.getId()) {
           case R.id.order_btn_one:
               OrderModel orderModel = orders.get(position);
               int state = orderModel.getOrder_status();

               switch (state) {
                   case 1://待支付
                       showCancelDialog(orderModel.getOrder_id(),position);
                       break;
                   case 2://待发货
                       showContactDialog();
                       break;
                   case 3://待收货
                       queryLogistics(orderModel.getOrder_id());
                       break;
               }

               break;
           case R.id.order_btn_two:
               OrderModel order = orders.get(position);
               int status = order.getOrder_status();

               switch (status) {
                   case 1://待支付
                       // The total is passed as text, e.g. a total of 25.5 becomes the string
                       // "25.5" for createPayDialog.
                       openPayDialog(order.getOrder_id(),String.valueOf(order.getTotal_money()));
                       break;
                   case 2://待发货
                       openOrderDetails(order.getOrder_id());
                       break;
                   case 3://待收货
                       openOrderDetails(order.getOrder_id());
                       break;
               }
               break;
           case R.id.order_btn_copy:
               copyToClipboard(getContext(), orders.get(position).getTrade_no());
               ToastUtil.show("已复制订单号到粘贴板");
               break;
       }
    }

    private void openOrderDetails(int orderID){
        Intent intent = new Intent(this.getActivity(), OrderDetailsActivity.class);
        // The detail screen gets only the int order id under the key order_id.
        intent.putExtra("order_id", orderID);
        startActivity(intent);
    }

    public void copyToClipboard(Context context, String str){
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
        ClipData clipData = ClipData.newPlainText(null, str);
        clipboard.setPrimaryClip(clipData); //把clipData内容放到系统剪贴板里。
    }

    /**
     * Returns the text of the first clip item, or null when there is no clip or it has no items.
     */
    public String getClipboardText(Context context){
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
        ClipData clipData = clipboard.getPrimaryClip(); //返回一个剪贴板的 ClipData 。
        String res = null;
        if(clipData != null && clipData.getItemCount() > 0){
            ClipData.Item item = clipData.getItemAt(0); //从数据集中获取（creating if necessary）指定索引的项。
            res = item.getText().toString();
        }
        return res;
    }

    /**
     * 取消订单
     * @param order_id 订单号　
     * @param position 订单列表位置
     */
    private void showCancelDialog(int order_id,int position) {
        // Nothing happens unless the positive button is tapped; it hands the order id and row
        // position to CancelOrderClickListener, from which cancelOrder is reachable through
        // invokeCancelOrder.
        ConfirmDialog.newInstance("取消订单","你是确定取消订单吗？")
                .setMargin(60)
                .setOutCancel(false)
                .setNegativeButton("我再想想",null)
                .setPositiveButton("取消订单", new CancelOrderClickListener(this,order_id,position))
                .show(getFragmentManager());
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int order_id, int position) {
        // An order id of 0 counts as invalid: a toast is shown and neither the loader nor the
        // request starts.
        if (order_id == 0){
            ToastUtil.show("订单物流不正确，请联系客服");
            return;
        }

        showLoadingDialog();
        // The observer is built with the row position as well as the fragment.
        AddressApi.cancelOrder(order_id,new CancelOrderObserver(this,position));
    }

    /**
     * 弹出支付框
     */
    private void openPayDialog(int order_id,String money) {
        showPayDialog(order_id,money);
    }

    /**
     * 微信支付
     */
    private void payWithWechat(int order_id) {

        AddressApi.getWxPayInfo(order_id,new WxPayObserver(this));
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay(int order_id) {
        AddressApi.getAliPayInfo(order_id,new AliPayObserver(this));
    }

    /**
     * 显示支付框
     */
    private void showPayDialog(int order_id, String money) {
        // The user's choice comes back through OrderDialogCallback bound to this order id, from
        // which invokePay can start payOrder.
        PayDialogHelper.getInstance().createPayDialog(getActivity(), money, new OrderDialogCallback(this, order_id))
                .show();
    }

    /**
     * WeChat takes priority: with both flags true only payWithWechat runs, and with neither only
     * the debug line is written.
     */
    private void payOrder(int order_id, boolean isWeXinPay, boolean isALiPay) {
        AppLogger.debug("pay,isWxpay:" + isWeXinPay + "pay,isALiPay:" + isALiPay);
        if (isWeXinPay) {
            payWithWechat(order_id);
        } else if (isALiPay) {
            payWithAlipay(order_id);
        }
    }

    /**
     * 查看物流
     */
    private void queryLogistics(int order_id) {
        // Same id 0 guard as cancelOrder, but no loader is shown before this request.
        if (order_id == 0){
            ToastUtil.show("订单物流不正确，请联系客服");
            return;
        }
        AddressApi.getExpressDetails(order_id,new ExpressDetailsObserver(this,order_id));
    }

    /**
     * 展示物流信息
     *
     */
    private void showExpressDialog(ExpressDetails details) {
        // With null details the dialog hides the icon and copy button and shows a fixed waiting
        // message; otherwise it shows company and code, loading the icon only when its URL is
        // non-empty. The confirm button dismisses the dialog in both cases.
        NiceDialog.init()
                .setLayoutId(R.layout.express_info_view)
                .setConvertListener(new ExpressDialogListener(this, details) {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        if (details == null) {
                            holder.findView(R.id.express_title_image).setVisibility(View.GONE);
                            holder.findView(R.id.express_btn_copy).setVisibility(View.GONE);
                            holder.setText(R.id.express_title, "物流信息");
                            holder.setText(R.id.express_message, "请稍后，您的宝贝正在发货，物流信息稍后更新，请随时关注！");
                        } else {
                            ImageView imageView = holder.findView(R.id.express_title_image);
                            // An empty icon skips Glide, so the image view keeps whatever the
                            // layout gives it.
                            if (!TextUtils.isEmpty(details.getIcon())) {
                                Glide.with(OrdersListLayerFragment.this)
                                        .load(details.getIcon())
                                        .into(imageView);
                            }

                            holder.setText(R.id.express_title, details.getCompany());
                            holder.setText(R.id.express_message, details.getCode());
                            // Inside this anonymous listener, this is the ExpressDialogListener,
                            // not the fragment.
                            holder.setOnClickListener(R.id.express_btn_copy, new ExpressCopyClickListener(this));
                        }
                        holder.setOnClickListener(R.id.express_yes, new DialogDismissClickListener(this,dialog));
                    }
                })
                .setWidth(314)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * 显示重试框
     */
    private void showRetryDialog(int orderId) {
        // Only the positive button acts, handing this order id to OrderItemClickListener; the
        // negative button has no listener.
        ConfirmDialog.newInstance("网络错误", "网络数据出错，是否需要重新尝试")
                .setMargin(60)
                .setOutCancel(false)
                .setNegativeButton("不用了", null)
                .setPositiveButton("重新试试", new OrderItemClickListener(this, orderId))
                .show(getFragmentManager());
    }


    /**
     * With status 2, the tab whose position equals the event's position reloads at once and every
     * other tab is marked stale. With status 1, only the other tabs are marked, and the matching tab
     * is left unchanged. Any other status is ignored. For example, tab 0 reloads on (2, 0), is
     * marked on (2, 3), and does nothing on (1, 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderChangedEvent event) {


        AppLogger.debug("1111 onOrderEvent position =" + position);
        AppLogger.debug( "1111 onOrderEvent event.status = " + event.getStatus() + ",event.page =" + event.getPosition());
        // A match reloads through loadOrderList, not refreshOrders, so no loader appears; stale
        // tabs reload later in setUserVisibleHint.
        if ( event.getStatus() == 2) {
            if (position != event.getPosition()) {
                needRefresh = true;
            } else {
                loadOrderList();
            }
        } else if (position != event.getPosition()&& event.getStatus() == 1) {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent event) {
        // The result map is wrapped in PayResult to read its status; TextUtils.equals is
        // null-safe, so a missing status takes the failure branch.
        Map<String, String> result = event.getResult();
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            AppLogger.debug(" payResult :" + payResult);
            ToastUtil.show("支付成功");
            showLoadingDialog();
            // On success a loader is shown and message code 2 reaches the handler after 1000 ms;
            // the loader stays until dismissDialog runs.
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            AppLogger.debug(" payResult :" + payResult);
            showMessageDialog("支付失败", getResources().getString(R.string.pay_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg event) {
        // WeChat pay responses are routed through WXResponseHelper with payCallback, the same helper
        // type used for login.
        WXResponseHelper.handleResponse(event.getResp(), payCallback);
    }


    /**
     * Static bridges used by the observer and listener classes, each taking the fragment as first
     * argument; getPosition returns the tab index, not a row.
     */
    public static void invokeDismissDialog(OrdersListLayerFragment fragment) {
        fragment.dismissDialog();
    }

    public static OrderListAdapter getOrderAdapter(OrdersListLayerFragment fragment) {
        return fragment.orderAdapter;
    }

    public static ArrayList<OrderModel> getOrders(OrdersListLayerFragment fragment) {
        return fragment.orders;
    }

    public static View getEmptyView(OrdersListLayerFragment fragment) {
        return fragment.emptyView;
    }

    public static Handler getHandler(OrdersListLayerFragment fragment) {
        return fragment.handler;
    }

    public static int getPosition(OrdersListLayerFragment fragment) {
        return fragment.position;
    }

    public static WXLoginCallback getPayCallback(OrdersListLayerFragment fragment) {
        return fragment.payCallback;
    }

    public static void invokeShowLoading(OrdersListLayerFragment fragment) {
        fragment.showLoadingDialog();
    }

    public static void invokeShowExpress(OrdersListLayerFragment fragment, ExpressDetails details) {
        fragment.showExpressDialog(details);
    }

    public static void invokeShowRetryDialog(OrdersListLayerFragment fragment, int orderId) {
        fragment.showRetryDialog(orderId);
    }

    public static void invokeCancelOrder(OrdersListLayerFragment fragment, int orderId, int position) {
        fragment.cancelOrder(orderId, position);
    }

    public static void invokePay(OrdersListLayerFragment fragment, int orderId, boolean isWeXinPay, boolean isALiPay) {
        fragment.payOrder(orderId, isWeXinPay, isALiPay);
    }

    public static void invokeQueryLogistics(OrdersListLayerFragment fragment, int orderId) {
        fragment.queryLogistics(orderId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        AppLogger.debug("1111 setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
        AppLogger.debug("1111 setUserVisibleHint isRefresh=" + needRefresh + ",position = " + position);

        // Reloads only when the tab was marked and is becoming visible, then clears the mark. For
        // example, with tabs 0 to 2, an event (2, 0) marks tabs 1 and 2; swiping to tab 1 then
        // shows the loader and reloads it, and tab 2 stays marked until shown.
        if (needRefresh && isVisibleToUser) {
            refreshOrders();
            needRefresh = false;
        }
    }


}
