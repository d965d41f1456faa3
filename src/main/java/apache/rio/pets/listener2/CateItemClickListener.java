/*
 * Click handler for one category tile. It opens MallActivity from the adapter's fragment and puts
 * the tile's category id in the "cate_id" extra. The category is fixed per instance, so each tile
 * needs its own listener.
 */
package apache.rio.pets.listener2;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.ui.MallActivity;
import apache.rio.pets.ui.fragment.NormalFragment;

public class CateItemClickListener implements View.OnClickListener {

    private final NormalFragment.GoodsTypeAdapter adapter;
    private final CateListBean cateBean;

    public CateItemClickListener(NormalFragment.GoodsTypeAdapter adapter, CateListBean cateBean) {
        this.adapter = adapter;
        this.cateBean = cateBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), MallActivity.class);
        intent.putExtra("cate_id",cateBean.getCate_id());
        adapter.fragment.startActivity(intent);
    }
}
