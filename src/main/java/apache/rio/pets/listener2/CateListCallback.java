/*
 * Fills the home fragment's category list from the category response and stops the refresh
 * spinner.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import android.util.Log;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.CateListBean;
import apache.rio.pets.ui.fragment.NormalFragment;

import java.util.List;

public class CateListCallback extends BaseObserver<BaseEntity<List<CateListBean>>> {
    public final NormalFragment fragment;

    public CateListCallback(NormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<List<CateListBean>> response) {
        // Logs the whole response at info level under the pets_debug tag.
        Log.i("pets_debug", "onNext: " + response.toString());
        NormalFragment.getRefreshLayout(fragment).setRefreshing(false);

        // Null data keeps whatever list the type adapter already holds.
        if (response.getData() != null) {
            NormalFragment.getTypeAdapter(fragment).setNewData(response.getData());
        }
    }
}
