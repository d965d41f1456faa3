/*
 * Minus button of the goods-select dialog. It lowers the selected count by one, then writes the
 * new count to both the number view and the goods detail's selected number, so the two stay equal.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

public class GoodsCountDecrementListener implements View.OnClickListener {

    private final GoodsSelectDialogFragment fragment;

    public GoodsCountDecrementListener(GoodsSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stops at 1: a count of 3 becomes 2, and a count of 1 stays 1.
        GoodsSelectDialogFragment.setCount(fragment,GoodsSelectDialogFragment.getCount(fragment) == 1? 1:GoodsSelectDialogFragment.getCount(fragment) -1);
        GoodsSelectDialogFragment.getGoodsNumView(fragment).setText(""+GoodsSelectDialogFragment.getCount(fragment));
        GoodsSelectDialogFragment.getGoodsDetail(fragment).setSelectNum(GoodsSelectDialogFragment.getCount(fragment));

    }
}
