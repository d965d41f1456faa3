/*
 * Handles the response to a phone number login. The request is kept so that, on a successful
 * response with data, LoginActivity receives both the login result and the mobile number that was
 * sent. A failed response shows a toast.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.ToastUtil;

public class MobileLoginObserver extends BaseObserver<BaseEntity<Res_login>> {
    public final LoginActivity activity;
    public final Req_login request;

    public MobileLoginObserver(LoginActivity activity, Req_login request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onNext(BaseEntity<Res_login> responseInfo) {
        Res_login userInfo = responseInfo.getData();
        // A successful response with null data does nothing and shows no toast.
        if (responseInfo.isSuccess()) {
            if (userInfo != null) {
                LoginActivity.forwardLoginResult(activity,userInfo,request.getMobile());
            }
        } else {
            ToastUtil.show("登录异常，请换其他方式登录");
        }
    }
}
