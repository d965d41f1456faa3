/*
 * Stores fresh user info on the mine fragment and refreshes its login state; every outcome except
 * a success with null data ends in a login state refresh.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;

public class UserInfoCallback extends BaseObserver<BaseEntity<Res_UserInfo>> {

    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<Res_UserInfo> response) {
        if (response.isSuccess()) {
            Res_UserInfo data = response.getData();
            if (data != null) {
                // The save runs before the login state refresh.
                MineFragment.callSaveUserInfo(fragment, data);
                MineFragment.callRefreshLoginState(fragment);
            }
        } else {
            // A failed answer refreshes the state without saving anything and logs the whole
            // response.
            MineFragment.callRefreshLoginState(fragment);
            AppLogger.info("login info isUnauthorized:" + response.toString());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        MineFragment.callRefreshLoginState(fragment);
    }
}
