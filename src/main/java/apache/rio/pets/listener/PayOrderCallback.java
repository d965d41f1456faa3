/*
 * Handles the create-order response. When the response succeeds and the pay type is "ali", it pays
 * with AliPayHelper using the order link. For any other pay type it pays with WXRequestHelper,
 * using a WxPayBean filled from the order's prepay fields and the activity's pay listener. An
 * unsuccessful response does nothing, and a request error is logged by the base class and shown as
 * a toast.
 */
package apache.rio.pets.listener;

import apache.rio.third.alipay.AliPayHelper;
import app.network.BaseObserver;
import app.wx.login.WXRequestHelper;

import apache.rio.kluas_base.bean.response.Res_shopOrder;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.OrderConfirmActivity;

import lib.common.app.util.ToastUtil;

public class PayOrderCallback extends BaseObserver<BaseEntity<Res_shopOrder>> {
    public final PayClickListener clickListener;

    public PayOrderCallback(PayClickListener payClickListener) {
        this.clickListener = payClickListener;
    }

    @Override
    public void onNext(BaseEntity<Res_shopOrder> res_shopOrderBaseEntity) {
        if(res_shopOrderBaseEntity.isSuccess()) {
            // The pay type is read from the activity when the response arrives, so its value at
            // that moment decides the branch.
            String payType = OrderConfirmActivity.getPayType(clickListener.activity);
            if(payType.equals("ali")) {
                AliPayHelper.pay(res_shopOrderBaseEntity.getData().getLink(), clickListener.activity);
            } else {
                // Copies the prepay fields from the order response into the bean that WXRequestHelper
                // expects.
                Res_shopOrder order = res_shopOrderBaseEntity.getData();
                WxPayBean bean = new WxPayBean();
                bean.setAppid(order.getAppid());
                bean.setPartnerid(order.getPartnerid());
                bean.setPrepayid( order.getPrepayid());
                bean.setPackage( order.getPackagestr());
                bean.setNoncestr( order.getNoncestr());
                bean.setTimestamp( order.getTimestamp());
                bean.setSign(order.getSign());
                WXRequestHelper.pay(OrderConfirmActivity.getBaseActivity(clickListener.activity),bean, OrderConfirmActivity.getPayListener(clickListener.activity));
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.show("下单失败，请检查您的订单信息");
    }
}
