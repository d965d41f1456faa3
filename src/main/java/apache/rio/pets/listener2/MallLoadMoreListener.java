/*
 * Load-more handler for the mall goods list; it requests the page at the fragment's current page
 * index, which this listener does not change.
 */
package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.MallTypeFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MallLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final MallTypeFragment fragment;

    public MallLoadMoreListener(MallTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        MallTypeFragment.callLoadGoods(fragment, MallTypeFragment.pageIndexOf(fragment));
    }
}
