/*
 * Shows an order before payment: initData reads a goods detail bean and a goods id from the
 * launching Intent, fills the goods row, and prices it as the selected count times the unit price.
 * The address saved as JSON in UserSession is parsed, and refreshAddress shows it and adds
 * province-based postage to the total. An address chosen later arrives through onActivityResult,
 * is saved back to UserSession and is shown the same way. Clicks go to separate listener classes,
 * which can reach this activity's state through the static accessors at the end. Pay results
 * arrive as EventBus events, so the activity registers in initViews and unregisters in onDestroy.
 */
package apache.rio.pets.ui;

import app.session.UserSession;
import apache.rio.kluas_third.alipay.PayResult;
import app.wx.login.WXResponseHelper;
import app.wx.WXLoginCallback;
import apache.rio.pets.listener.AddressEditClickListener;
import apache.rio.pets.listener.AliPayClickListener;
import apache.rio.pets.listener.GoToMyOrdersClickListener;
import apache.rio.pets.listener.OrderConfirmBackListener;
import apache.rio.pets.listener.PayClickListener;
import apache.rio.pets.listener.PayResultCallback;
import apache.rio.pets.listener.WxPayClickListener;
import apache.rio.pets.util.PriceFormatter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.bean.GoodsDetailBean;

import lib.common.app.util.ToastUtil;
import lib.common.app.util.AppLogger;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends RootActivity {

    public ImageView backIcon;

    public LinearLayout goodsArea;

    public TextView contactName;
    public TextView phoneText;
    public TextView areaText;
    public TextView areaDetailText;
    public TextView addressPriceText;

    public ImageView goodsPic;
    public TextView goodsName;
    public TextView goodsAttr;
    public TextView goodsNumBuy;
    public TextView goodsPrice;

    public LinearLayout wechatPayLayout;
    public ImageView wechatChoseIcon;

    public LinearLayout aliPayLayout;
    public ImageView aliChoseIcon;

    public TextView totalPriceText;
    public TextView confirmBuyButton;

    /**
     * Set once in initData from the Intent. refreshAddress reads its count, weight, price and
     * postage list, so it must be set before any address is shown.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * The address on screen, parsed from the saved JSON or chosen later. refreshAddress writes the
     * computed postage into it.
     */
    public AddressResultBean address;

    /**
     * The pay-type value returned by getPayType. It starts as "wx" until setPayType replaces it.
     */
    public String payType = "wx";
    /**
     * String form of the shown address's id, built in refreshAddress. It stays null until an
     * address has been shown.
     */
    public String addressId;
    /**
     * Comes from the "goods_id" Intent extra, which falls back to 0 when the extra is absent.
     */
    public int goodsId;

    public Gson gson = new Gson();

    /**
     * Receives the WeChat pay response that onReceiveWxEvent passes to
     * WXResponseHelper.handleResponse.
     */
    public WXLoginCallback payListener = new PayResultCallback(
            this
    );
    /**
     * Created anew each time showPaySuccessDialog runs, and null before the first run.
     */
    public Dialog paySuccessDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIcon = findViewById(R.id.as_iv_bask);
        goodsArea = findViewById(R.id.ll_goods_area);
        contactName = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phone);
        areaText = findViewById(R.id.tv_area);
        areaDetailText = findViewById(R.id.tv_area_detail);
        addressPriceText = findViewById(R.id.tv_address_price);
        goodsPic = findViewById(R.id.iv_goods_pic);
        goodsName = findViewById(R.id.tv_goods_name);
        goodsAttr = findViewById(R.id.tv_goods_attr);
        goodsNumBuy = findViewById(R.id.tv_goods_num_buy);
        goodsPrice = findViewById(R.id.tv_goods_price);
        wechatPayLayout = findViewById(R.id.ll_pay_type_wechat);
        wechatChoseIcon = findViewById(R.id.iv_chose_wechat);
        aliPayLayout = findViewById(R.id.ll_pay_type_ali);
        aliChoseIcon = findViewById(R.id.iv_chose_ali);
        totalPriceText = findViewById(R.id.tv_goods_price_all);
        confirmBuyButton = findViewById(R.id.tv_confirm_buy);
        // Subscribes onReceiveAliPayEvent and onReceiveWxEvent to the default bus. This must stay
        // paired with the unregister in onDestroy so the bus lets go of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The launching Intent must carry this Serializable extra, because the lines below use it
        // directly.
        goodsDetail = (GoodsDetailBean) getIntent().getSerializableExtra("GoodsDetailBean");
        goodsId = getIntent().getIntExtra("goods_id", 0);

        Glide.with(this)
                .load(goodsDetail.getCover())
                .into(goodsPic);
        goodsName.setText(goodsDetail.getGoods_name());

        // Builds text such as "color:red   size:L   " from every checked value of every attribute,
        // adding three spaces after each pair. Attributes with no checked value add nothing, and a
        // null or empty list leaves the text empty.
        String goodsAttrString = "";
        List<GoodsDetailBean.AttrBean> attrs = goodsDetail.getAttr();
        if (attrs != null && attrs.size() > 0) {
            for (GoodsDetailBean.AttrBean attrBean : attrs) {
                List<GoodsDetailBean.AttrBean.AttrValueBean> attrValues = attrBean.getAttr_value();
                for (GoodsDetailBean.AttrBean.AttrValueBean attrValueBean : attrValues) {
                    if (attrValueBean.isChecked()) {
                        goodsAttrString += attrBean.getAttr_name() + ":" + attrValueBean.getVal_name() + "   ";
                    }
                }
            }
        }

        goodsAttr.setText(goodsAttrString);

        goodsNumBuy.setText("X" + goodsDetail.getSelectNum());
        // Line price is the count times the parsed unit price; for example, 3 × "12.5" gives 37.5
        // before formatting. The total starts at the same amount, and refreshAddress later adds
        // postage to it.
        goodsPrice.setText(
                PriceFormatter.format(goodsDetail.getSelectNum() * Double.parseDouble(goodsDetail.getPrice()))
        );

        totalPriceText.setText(
                PriceFormatter.format(
                        goodsDetail.getSelectNum() * Double.parseDouble(goodsDetail.getPrice())
                )
        );

        // Parsing and refreshAddress share one try block. A failure in either replaces address
        // with a new empty bean, and nothing is shown for it.
        String localAddress = (String) UserSession.get(this, "user_address", "");
        try {
            address = gson.fromJson(localAddress, AddressResultBean.class);
            refreshAddress();
        } catch (Exception e) {
            e.printStackTrace();
            address = new AddressResultBean();
        }
    }

    @Override
    public void initListeners() {
        backIcon.setOnClickListener(new OrderConfirmBackListener(this));
        goodsArea.setOnClickListener(new AddressEditClickListener(this));
        wechatPayLayout.setOnClickListener(new WxPayClickListener(this));
        aliPayLayout.setOnClickListener(new AliPayClickListener(this));
        confirmBuyButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 together with result 200 is handled. The returned address replaces the
        // current one, is saved as JSON for the next visit, and reprices the order.
        if (requestCode == 100 && resultCode == 200) {
            address = (AddressResultBean) data.getSerializableExtra("AddressResultBean");
            UserSession.put(this, "user_address", gson.toJson(address));
            refreshAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the register made in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 支付宝支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent aliPayEvent) {
        // The raw result map is wrapped and parsed into a PayResult. Only status "9000" opens the
        // success dialog; any other status shows the result's message as a toast. Both branches
        // log the result.
        Map<String, String> resultMap = aliPayEvent.getResult();
        PayResult payResult = new PayResult(resultMap);
        payResult.parse();
        String resultStatus = payResult.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            AppLogger.debug(" payResult :" + payResult);
            showPaySuccessDialog();
        } else {
            AppLogger.debug(" payResult :" + payResult);
            ToastUtil.show(payResult.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg wxPayMsg) {
        // Passes the response to payListener, a PayResultCallback built with this activity.
        WXResponseHelper.handleResponse(wxPayMsg.getResp(), payListener);
    }

    /**
     * Does nothing when address is null. Otherwise it fills the contact fields, then recomputes
     * postage and the total from the current goodsDetail.
     */
    private void refreshAddress() {
        if (address != null) {
            contactName.setText(address.getContact());
            phoneText.setText(address.getMobile());
            areaText.setText(address.getPcc_str());
            areaDetailText.setText(address.getDetail());
            addressId = "" + address.getAddress_id();

            int amount = goodsDetail.getSelectNum();
            double weight = Double.parseDouble(goodsDetail.getWeight());
            double postagePrice = 0.0;
            // Total weight is the count times the per-item weight, rounded up. For example, 3
            // items of "0.4" give 1.2, which becomes 2.
            int totalWeight = (int) Math.ceil(amount * weight);
            List<GoodsDetailBean.PostageBean> postageBeans = goodsDetail.getPostage();
            if (goodsDetail.getPostage() != null) {
                for (GoodsDetailBean.PostageBean postageBean : postageBeans) {
                    if (postageBean.getProvince_id() == address.getProvince_id()) {
                        // Postage is first unit plus each extra unit, e.g. first 10, other 5,
                        // weight 2 gives 15, and weight 0 gives the first unit alone. It stays 0
                        // when there is no postage list or no matching province. If several
                        // entries match, the last one wins.
                        postagePrice = Double.parseDouble(postageBean.getFirst()) + Math.max(totalWeight - 1, 0) * Double.parseDouble(postageBean.getOther());
                    }
                }
            }
            // The postage is stored on the address bean, so it travels with the object that
            // getAddress returns.
            address.setPostage_price(postagePrice);
            addressPriceText.setText(
                    PriceFormatter.format(postagePrice));
            // The total is recomputed from the goods price plus postage instead of added to the
            // shown text, so repeated refreshes never add postage twice.
            totalPriceText.setText(
                    PriceFormatter.format(amount * Double.parseDouble(goodsDetail.getPrice()) + postagePrice)
            );
        }
    }

    /**
     * Builds a centered, non-cancelable dialog from dialog_pay_success. Its close button is
     * handled by GoToMyOrdersClickListener.
     */
    private void showPaySuccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_success, null);
        paySuccessDialog = new Dialog(this, R.style.dialog_from_center_bg_transparent);
        paySuccessDialog.setContentView(view);
        paySuccessDialog.setCancelable(false);
        paySuccessDialog.show();
        //设置窗口大小
        WindowManager.LayoutParams lp = paySuccessDialog.getWindow().getAttributes();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.x589), getResources().getDisplayMetrics());
        lp.width = width;
        paySuccessDialog.getWindow().setAttributes(lp);

        TextView closeButton = view.findViewById(R.id.tv_dismiss);
        closeButton.setOnClickListener(new GoToMyOrdersClickListener(this));
    }

    /**
     * These static accessors read or replace fields of the given instance and expose its private
     * dialog method to code outside the class.
     */
    public static AddressResultBean getAddress(OrderConfirmActivity activity) {
        return activity.address;
    }

    public static void setAddress(OrderConfirmActivity activity, AddressResultBean address) {
        activity.address = address;
    }

    public static String getPayType(OrderConfirmActivity activity) {
        return activity.payType;
    }

    public static void setPayType(OrderConfirmActivity activity, String payType) {
        activity.payType = payType;
    }

    public static ImageView getWechatChoseIcon(OrderConfirmActivity activity) {
        return activity.wechatChoseIcon;
    }

    public static ImageView getAliChoseIcon(OrderConfirmActivity activity) {
        return activity.aliChoseIcon;
    }

    public static Dialog getPaySuccessDialog(OrderConfirmActivity activity) {
        return activity.paySuccessDialog;
    }

    public static GoodsDetailBean getGoodsDetail(OrderConfirmActivity activity) {
        return activity.goodsDetail;
    }

    public static int getGoodsId(OrderConfirmActivity activity) {
        return activity.goodsId;
    }

    public static String getAddressId(OrderConfirmActivity activity) {
        return activity.addressId;
    }

    /**
     * Returns the same instance, typed as Activity.
     */
    public static Activity getBaseActivity(OrderConfirmActivity activity) {
        return activity;
    }

    public static WXLoginCallback getPayListener(OrderConfirmActivity activity) {
        return activity.payListener;
    }

    public static void invokeShowPaySuccessDialog(OrderConfirmActivity activity) {
        activity.showPaySuccessDialog();
    }
}
