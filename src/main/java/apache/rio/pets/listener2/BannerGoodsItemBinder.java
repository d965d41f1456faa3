/*
 * Binds one page of the home fragment's goods banner, which holds either a goods card with name,
 * price and picture, or a layout that links to the mall.
 */
package apache.rio.pets.listener2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import apache.rio.pets.R;
import apache.rio.pets.bean.GoodsInfo;
import apache.rio.pets.ui.fragment.NormalFragment;

import com.bumptech.glide.Glide;

import com.stx.xhb.androidx.XBanner;

public class BannerGoodsItemBinder implements XBanner.XBannerAdapter {
    public final NormalFragment fragment;

    public BannerGoodsItemBinder(NormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

        // The model must be a GoodsInfo; any other type fails this cast.
        GoodsInfo info = (GoodsInfo) model;
        ImageView imageView = view.findViewById(R.id.iv_goods_pic);
        TextView goodsName = view.findViewById(R.id.tv_goods_name);
        TextView goodsPrice = view.findViewById(R.id.tv_goods_price);
        CardView card = view.findViewById(R.id.view_card);
        LinearLayout layoutMall = view.findViewById(R.id.ll_go_mall);

        // A goods id of -1 shows the mall layout and hides the card, and the name, price and
        // picture are then not set.
        if (info.getGoodsBean().getGoods_id() == -1) {
            card.setVisibility(View.GONE);
            layoutMall.setVisibility(View.VISIBLE);

        } else {
            card.setVisibility(View.VISIBLE);
            layoutMall.setVisibility(View.GONE);

            goodsName.setText(info.getGoodsBean().getGoods_name());
            // The price is appended to a ¥ sign just as getPrice returns it, with no formatting.
            goodsPrice.setText("¥" + info.getGoodsBean().getPrice());

            // Glide shows icon_defaultalbum until the image from getXBannerUrl has loaded into the
            // picture view.
            Glide.with(view.getContext())
                    .load(info.getXBannerUrl())
                    .placeholder(R.mipmap.icon_defaultalbum)
                    .into(imageView);
        }

    }
}
