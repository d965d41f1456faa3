/*
 * Starts order creation from the confirmation screen. If the address object is missing or the
 * address id is empty, it only shows a toast. Otherwise it joins the checked attribute values into
 * one string and calls AddressApi.createOrder with that string, the goods id, pay type, address id
 * and selected quantity, handing the result to PayOrderCallback.
 */
package apache.rio.pets.listener;

import apache.rio.pets.net.api.AddressApi;

import android.text.TextUtils;
import android.view.View;

import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.ui.OrderConfirmActivity;

import lib.common.app.util.ToastUtil;

import java.util.List;

public class PayClickListener implements View.OnClickListener {
    public final OrderConfirmActivity activity;

    public PayClickListener(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        if(OrderConfirmActivity.getAddress(activity) == null || TextUtils.isEmpty(OrderConfirmActivity.getAddressId(activity))) {
            ToastUtil.show("请完善邮寄地址");
        } else {
            String attrs = "";
            List<GoodsDetailBean.AttrBean> attr = OrderConfirmActivity.getGoodsDetail(activity).getAttr();
            if(attr != null && attr.size() > 0){
                for(int i = 0; i < attr.size(); i++){
                    GoodsDetailBean.AttrBean bean = attr.get(i);
                    for(GoodsDetailBean.AttrBean.AttrValueBean valueBean :bean.getAttr_value()) {
                        if (valueBean.isChecked()) {
                            // Each checked value adds "attrId:valId,". For example, attribute 3
                            // with value 7 checked and attribute 5 with value 9 checked give
                            // "3:7,5:9,". The trailing comma is kept, and with no checked values
                            // the string stays empty.
                            attrs += bean.getAttr_id() + ":" + valueBean.getVal_id() + ",";
                        }
                    }
                }
            }


            AddressApi.createOrder(attrs,OrderConfirmActivity.getGoodsId(activity),OrderConfirmActivity.getPayType(activity),OrderConfirmActivity.getAddressId(activity),OrderConfirmActivity.getGoodsDetail(activity).getSelectNum(),
                    new PayOrderCallback(this));
        }

    }
}
