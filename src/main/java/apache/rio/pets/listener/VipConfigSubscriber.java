/*
 * Stores the VIP configuration list on VipActivity when the response succeeds with non-null data.
 * In every other case nothing changes, and errors are left to BaseObserver.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_vipConfig;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.VipActivity;

import java.util.List;

public class VipConfigSubscriber extends BaseObserver<BaseEntity<List<Res_vipConfig>>> {
    private final VipActivity activity;

    public VipConfigSubscriber(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<List<Res_vipConfig>> value) {
        if (value.isSuccess()) {
            List<Res_vipConfig> data = value.getData();
            // An empty list is still stored, since only null is skipped.
            if (data != null)
                VipActivity.setVipConfigs(activity, data);
        }
    }
}
