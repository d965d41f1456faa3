/*
 * Merges fetched user info into the stored login record. On a successful response with data, it
 * reads the "login_info" JSON from UserSession, parses it into a LoginBean with Gson, updates it
 * with the new info and has LoginActivity save it. A failed response is only logged.
 */
package apache.rio.pets.listener;

import app.session.UserSession;

import app.network.BaseObserver;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.kluas_base.bean.response.Res_UserInfo;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;

import com.google.gson.Gson;

public class UserInfoObserver extends BaseObserver<BaseEntity<Res_UserInfo>> {
    public final LoginActivity activity;
    public UserInfoObserver(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onNext(BaseEntity<Res_UserInfo> responseInfo) {
        if (responseInfo.isSuccess()) {
            Res_UserInfo info = responseInfo.getData();
            AppLogger.info(LoginActivity.getTag(), "login info:" + info);
            if (info != null) {
                // When nothing is stored, the string of a fresh LoginBean is the fallback text
                // that Gson parses.
                String json = (String) UserSession.get(App.getContext(), "login_info", new LoginBean().toString());
                LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                loginBean.updateUserInfo(info);
                LoginActivity.forwardSaveLoginBean(activity,loginBean);
            }
        } else {
            AppLogger.info(LoginActivity.getTag(), "login info isUnauthorized:" + responseInfo.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        // This only delegates to BaseObserver and adds no handling of its own.
        super.onError(e);
    }
}
