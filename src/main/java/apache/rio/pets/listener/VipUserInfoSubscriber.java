/*
 * Handles fresh user info on the VIP screen. On success with data, it stores the info on
 * VipActivity and then shows the pay-success dialog. An unsuccessful response is logged, and
 * errors are passed to the base class.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.pets.R;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.AppLogger;

public class VipUserInfoSubscriber extends BaseObserver<BaseEntity<Res_UserInfo>> {
    private final VipActivity activity;

    public VipUserInfoSubscriber(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<Res_UserInfo> value) {
        if (value.isSuccess()) {
            Res_UserInfo data = value.getData();
            if (data != null) {
                VipActivity.setUserInfo(activity, data);
                // The dialog appears only when data is present, so a successful response without
                // user info shows nothing.
                VipActivity.showResultDialog(activity, "支付成功", activity.getResources().getString(R.string.pay_success));
            }
        } else {
            AppLogger.debug("login info isUnauthorized:" + value.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
