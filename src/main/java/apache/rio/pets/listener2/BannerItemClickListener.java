/*
 * Opens a screen when a banner slide is tapped. Each slide's model is a GoodsInfo, and a goods id
 * of -1 marks a slide that opens the mall list instead of one product's detail page.
 */
package apache.rio.pets.listener2;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.bean.GoodsInfo;
import apache.rio.pets.ui.MallActivity;
import apache.rio.pets.ui.fragment.NormalFragment;

import com.stx.xhb.androidx.XBanner;

public class BannerItemClickListener implements XBanner.OnItemClickListener {
    private final NormalFragment fragment;

    public BannerItemClickListener(NormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The cast works only if the banner was filled with GoodsInfo models; any other model type
        // throws ClassCastException here.
        GoodsInfo goodsInfo = (GoodsInfo) model;
        if(goodsInfo.getGoodsBean().getGoods_id() == -1) {
            fragment.startActivity(new Intent(fragment.getActivity(), MallActivity.class));
        }else {
            NormalFragment.invokeOpenGoodsDetail(fragment,goodsInfo.getGoodsBean());
        }
    }
}
