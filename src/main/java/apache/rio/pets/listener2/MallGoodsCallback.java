/*
 * Receives one page of mall goods for a category fragment, stores the list in the fragment's goods
 * field, and passes it on with a flag that says whether it is the first page.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.GoodsListBean;
import apache.rio.pets.ui.fragment.MallTypeFragment;

public class MallGoodsCallback extends BaseObserver<BaseEntity<GoodsListBean>> {

    public final MallTypeFragment fragment;

    public MallGoodsCallback(MallTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<GoodsListBean> goodsListBeanBaseEntity) {

        // When data is null, only the refresh spinner is stopped.
        if (goodsListBeanBaseEntity.getData() != null) {

            // Page index 1 counts as the first page, and MallRefreshListener sets that index
            // before it reloads.
            boolean isFirstPage = MallTypeFragment.pageIndexOf(fragment) == 1;
            fragment.goods = goodsListBeanBaseEntity.getData().getData();
            MallTypeFragment.callUpdateGoods(fragment, isFirstPage, fragment.goods);
        }
        MallTypeFragment.refreshLayoutOf(fragment).setRefreshing(false);
    }
}
