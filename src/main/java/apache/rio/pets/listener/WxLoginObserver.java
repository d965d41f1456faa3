/*
 * Handles the server's answer to the WeChat login sent by WxLoginListener. A success with data
 * toasts and hands the result to LoginActivity with no mobile number. A failed response is logged
 * and toasted. A network error, after BaseObserver's handling, shows a server error toast and is
 * logged.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class WxLoginObserver extends BaseObserver<BaseEntity<Res_login>> {
    public final WxLoginListener parent;
    public WxLoginObserver(WxLoginListener listener){
        this.parent =listener;
    }
    @Override
    public void onNext(BaseEntity<Res_login> responseInfo) {
        if (responseInfo.isSuccess()) {
            Res_login info = responseInfo.getData();
            // A success with null data gives no feedback. isInvalid is not checked here, so every
            // non-success response goes to the else branch.
            if (info != null) {
                ToastUtil.show("微信登录成功");
                LoginActivity.forwardLoginResult(parent.activity,info,null);
                AppLogger.info(LoginActivity.getTag(), "wx login ok! ");
            }
        } else {
            AppLogger.info(LoginActivity.getTag(), "wechat server,error : " + responseInfo.toString());
            ToastUtil.show("微信登录异常，请换其他方式登录");
        }
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.show("微信服务器异常，请换其他方式登录");
        AppLogger.error(LoginActivity.getTag(), "wechat server, 服务器 error : " + e.getMessage());
    }
}
