/*
 * Handles the user info response. On success with non-null data, it reads the stored login JSON,
 * merges in the fresh user info and logs in again with the result. Unsuccessful responses and
 * errors are only logged.
 */
package app.listener;

import app.network.BaseObserver;
import app.session.UserSession;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.pets.base.RootApp;
import apache.rio.pets.bean.BaseEntity;

import lib.common.app.util.AppLogger;

import com.google.gson.Gson;

public final class UserInfoSubscriber extends BaseObserver<BaseEntity<Res_UserInfo>> {
    
    public UserInfoSubscriber() {
    }
    
    
    @Override
    public void onNext(BaseEntity<Res_UserInfo> response) {
        if (response.isSuccess()) {
            Res_UserInfo user = response.getData();
            AppLogger.info("checkUserInfo info:" + user);
            if (user != null) {
                // When nothing is stored under login_info, a new LoginBean's toString is the
                // default, so Gson must be able to parse that string back.
                String loginData = (String) UserSession.get(App.instance, "login_info", new LoginBean().toString());
                LoginBean loginBean = new Gson().fromJson(loginData, LoginBean.class);
                               
                loginBean.updateUserInfo(user);
                RootApp.login(loginBean);
            }
        } else {
            AppLogger.debug("checkUserInfo isUnauthorized:" + response.toString());
        }
    }
    
    @Override
    public void onError(Throwable e) {
        // The base class handling runs before this logging.
        super.onError(e);
        AppLogger.debug("checkUserInfo Throwable:" + e.toString());
    }
}
