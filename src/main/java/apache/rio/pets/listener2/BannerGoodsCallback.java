/*
 * Handles the banner goods response on the home fragment: it stops the pull-to-refresh spinner,
 * then either shows the goods in the banner or hides the banner.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import android.view.View;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.ui.fragment.NormalFragment;

import java.util.List;

public class BannerGoodsCallback extends BaseObserver<BaseEntity<List<GoodsBean>>> {
    public final NormalFragment fragment;

    public BannerGoodsCallback(NormalFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onNext(BaseEntity<List<GoodsBean>> response) {

        NormalFragment.getRefreshLayout(fragment).setRefreshing(false);
        // A null list and an empty list both take the hide branch.
        if (response.getData() != null && response.getData().size() > 0) {

            NormalFragment.invokeShowBannerGoods(fragment, response.getData());
        } else {
            NormalFragment.getBannerTop(fragment).setVisibility(View.GONE);
        }
    }

}
