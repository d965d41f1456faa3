/*
 * Observer for the hot goods request of the home fragment; it stops the refresh spinner before it
 * hands the data to the hot adapter.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.ui.fragment.NormalFragment;

import java.util.List;

/**
 * Replaces the hot goods list, on the first load and on refresh.
 */
public class HotGoodsCallback extends BaseObserver<BaseEntity<List<GoodsBean>>> {
    public final NormalFragment fragment;

    public HotGoodsCallback(NormalFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onNext(BaseEntity<List<GoodsBean>> response) {

        NormalFragment.getRefreshLayout(fragment).setRefreshing(false);
        // Unlike CateListCallback, this passes the data to setNewData without a null check.
        NormalFragment.getHotAdapter(fragment).setNewData(response.getData());
    }
}
