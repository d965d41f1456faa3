/*
 * Tag click handler for one attribute's values in the goods selection dialog; it keeps at most one
 * value checked, lets a second tap uncheck it, and copies the result into the tag adapter's
 * selection.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.ui.fragment.GoodsSelectDialogFragment;

import cn.zhy.view.flowlayout.FlowLayout;
import cn.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AttrTagSelectListener implements TagFlowLayout.OnTagClickListener {

    public final GoodsSelectDialogFragment.GoodsAttrAdapter adapter;
    public final List<GoodsDetailBean.AttrBean.AttrValueBean> attrValues;
    public final GoodsSelectDialogFragment.FlowTagAdapter tagAdapter;

    public AttrTagSelectListener(GoodsSelectDialogFragment.GoodsAttrAdapter goodsAttrAdapter, List<GoodsDetailBean.AttrBean.AttrValueBean> attrValues, GoodsSelectDialogFragment.FlowTagAdapter flowTagAdapter) {
        this.adapter = goodsAttrAdapter;
        this.attrValues = attrValues;
        this.tagAdapter = flowTagAdapter;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {

        // Toggle the tapped value and clear all the others. Example: with values A, B and C and B
        // checked, tapping B leaves none checked, and tapping C leaves only C.
        for (int i = 0; i < attrValues.size(); i++) {

            if (position == i) {
                attrValues.get(i).setChecked(!attrValues.get(i).isChecked());
            } else {
                attrValues.get(i).setChecked(false);
            }
        }

        // The adapter's selection follows the checked flag, so the view and the beans stay in
        // step; GoToOrderListener later reads these flags.
        if (attrValues.get(position).isChecked()) {
            tagAdapter.setSelectedPositions(new int[]{position});
        } else {
            tagAdapter.setSelectedPositions(new int[]{});
        }
        return false;
    }
}
