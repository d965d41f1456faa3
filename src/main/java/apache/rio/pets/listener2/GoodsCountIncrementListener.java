/*
 * Plus button of the goods selection dialog: it raises the stored count by one and shows the new
 * count.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

public class GoodsCountIncrementListener implements View.OnClickListener {

    public final GoodsSelectDialogFragment fragment;

    public GoodsCountIncrementListener(GoodsSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        GoodsSelectDialogFragment.setCount(fragment, GoodsSelectDialogFragment.getCount(fragment) + 1);
        GoodsSelectDialogFragment.getGoodsNumView(fragment).setText(GoodsSelectDialogFragment.getCount(fragment) + "");
        // GoToOrderListener passes this detail on, so the count reaches the order screen; for
        // example 2 becomes 3 in both places, with no upper limit.
        GoodsSelectDialogFragment.getGoodsDetail(fragment).setSelectNum(GoodsSelectDialogFragment.getCount(fragment));
    }
}
