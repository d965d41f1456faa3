/*
 * Pull-to-refresh handler for the home fragment; the spinner it starts is stopped by the banner,
 * hot goods and category callbacks, each of which calls setRefreshing(false).
 */
package apache.rio.pets.listener2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apache.rio.pets.ui.fragment.NormalFragment;

/**
 * Pull-to-refresh re-runs invokeLoadData on the fragment.
 */
public class NormalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NormalFragment fragment;

    public NormalRefreshListener(NormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NormalFragment.invokeLoadData(fragment);
    }
}
