/*
 * Opens the goods detail screen when an item of the mall goods list is tapped, passing its
 * GoodsBean under the "GoodsBean" extra.
 */
package apache.rio.pets.listener2;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.ui.GoodsDetailActivity;
import apache.rio.pets.ui.fragment.MallTypeFragment;

public class GoodsItemClickListener implements View.OnClickListener {

    public final MallTypeFragment.GoodsListAdapter adapter;
    public final GoodsBean goods;

    public GoodsItemClickListener(MallTypeFragment.GoodsListAdapter goodsListAdapter, GoodsBean goodsBean) {
        this.adapter = goodsListAdapter;
        this.goods = goodsBean;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from, and started by, the activity that hosts the adapter's
        // fragment.
        Intent intent = new Intent(adapter.fragment.getActivity(), GoodsDetailActivity.class);
        intent.putExtra("GoodsBean", goods);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
