/*
 * Buy button of the goods detail screen. A user who is not logged in only gets a toast asking them
 * to log in. Otherwise the goods select dialog opens with the detail bean and the goods id, or a
 * toast reports that no goods details are loaded yet.
 */
package apache.rio.pets.listener;

import app.session.UserSession;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;
import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

import lib.common.app.util.ToastUtil;

public class GoodsBuyClickListener implements View.OnClickListener{
    public final GoodsDetailActivity activity;

    public GoodsBuyClickListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserSession.isLogin()) {
            ToastUtil.show("请登录后购买");
            return;
        }
        // This check comes after the login test, so a logged-out user sees only the login toast
        // even when details are missing.
        if (GoodsDetailActivity.getDetailBean(activity) != null) {
            GoodsSelectDialogFragment.show(activity, GoodsDetailActivity.getDetailBean(activity), GoodsDetailActivity.getGoodsBean(activity).getGoods_id());
        } else {
            ToastUtil.show("暂无商品信息");
        }
    }
}
