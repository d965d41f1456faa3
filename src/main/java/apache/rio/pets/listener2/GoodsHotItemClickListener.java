/*
 * Click handler for one hot-goods item. It holds its GoodsBean and opens that product's detail
 * through NormalFragment.invokeOpenGoodsDetail on the adapter's fragment, the same call banner
 * slides use.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.bean.GoodsBean;
import apache.rio.pets.ui.fragment.NormalFragment;

public class GoodsHotItemClickListener implements View.OnClickListener {

    private final NormalFragment.GoodsHotAdapter adapter;
    private final GoodsBean goodsBean;

    public GoodsHotItemClickListener(NormalFragment.GoodsHotAdapter adapter,GoodsBean goodsBean) {
        this.adapter = adapter;
        this.goodsBean = goodsBean;
    }

    @Override
    public void onClick(View v) {
        NormalFragment.invokeOpenGoodsDetail(adapter.fragment,goodsBean);
    }
}
