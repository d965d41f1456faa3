/*
 * Confirm button handler of the goods selection dialog; it checks that each attribute of the goods
 * has a chosen value, then opens the order confirm screen with the goods detail and the goods id.
 */
package apache.rio.pets.listener2;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.ui.OrderConfirmActivity;
import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

import lib.common.app.util.ToastUtil;

public class GoToOrderListener implements View.OnClickListener {
    public final GoodsSelectDialogFragment fragment;

    public GoToOrderListener(GoodsSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Goods whose attribute list is null or empty skip the check and go straight to the order
        // screen.
        if (GoodsSelectDialogFragment.getGoodsDetail(fragment).getAttr() != null && GoodsSelectDialogFragment.getGoodsDetail(fragment).getAttr().size() > 0) {

            for (GoodsDetailBean.AttrBean attrBean : GoodsSelectDialogFragment.getGoodsDetail(fragment).getAttr()) {

                boolean isChoose = false;
                for (GoodsDetailBean.AttrBean.AttrValueBean attrValueBean : attrBean.getAttr_value()) {

                    if (attrValueBean.isChecked()) {
                        isChoose = true;
                    }
                }
                // The first attribute with no checked value stops the flow with a toast that names
                // it; the checked flags come from AttrTagSelectListener.
                if (!isChoose) {
                    ToastUtil.show("请选择商品" + attrBean.getAttr_name());
                    return;
                }
            }
        }

        //跳转到订单确认页面去
        Intent intent = new Intent(fragment.getActivity(), OrderConfirmActivity.class);
        // The detail carries the checked flags and the count set by GoodsCountIncrementListener.
        intent.putExtra("GoodsDetailBean", GoodsSelectDialogFragment.getGoodsDetail(fragment));
        intent.putExtra("goods_id", GoodsSelectDialogFragment.getGoodsId(fragment));
        fragment.startActivity(intent);
    }
}
