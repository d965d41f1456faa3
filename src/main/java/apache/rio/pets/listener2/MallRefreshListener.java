/*
 * Pull-to-refresh handler for the mall goods list: it resets the page index to 1 and then loads
 * page 1.
 */
package apache.rio.pets.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apache.rio.pets.ui.fragment.MallTypeFragment;

public class MallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MallTypeFragment fragment;

    public MallRefreshListener(MallTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting the index first lets MallGoodsCallback treat the answer as the first page.
        MallTypeFragment.setPageIndex(fragment, 1);
        MallTypeFragment.callLoadGoods(fragment, 1);
    }
}
