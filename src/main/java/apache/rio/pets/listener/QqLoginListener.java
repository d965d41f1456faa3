/*
 * Turns a QQ authorization into a server login for LoginActivity. onSuccess builds a Req_login
 * from the QQ profile and open id, tags it with login code "qq" and this device's id, and sends it
 * through AddressApi.login. A QqLoginObserver handles the reply and reaches the activity through
 * this listener. onFailure logs the error and shows a toast.
 */
package apache.rio.pets.listener;

import apache.rio.common.util.DeviceUtil;
import apache.rio.pets.net.api.AddressApi;

import app.qq.QQLoginCallback;

import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_third.qq.bean.QQUserInfo;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class QqLoginListener extends QQLoginCallback {

    public final LoginActivity activity;
    public QqLoginListener(LoginActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.error(LoginActivity.getTag(), "qq third error:" + e.getMessage());
        ToastUtil.show("QQ登录异常,请换其他方式登录");
    }

    @Override
    public void onSuccess(QQUserInfo userInfo, String openId) {
        super.onSuccess(userInfo, openId);
        AppLogger.info(LoginActivity.getTag(), "qq onLoginSuccess, user: " + userInfo.toString());
        AppLogger.info(LoginActivity.getTag(), "qq onLoginSuccess ,openId:" + openId);
        Req_login req_login = new Req_login();
        req_login.setAvatar(userInfo.getFigureurl_qq_1());
        req_login.setNickname(userInfo.getNickname());
        // The QQ open id is sent as the account, and the avatar is the profile's figureurl_qq_1
        // image.
        req_login.setAccount(openId);
        req_login.setDevice_id(DeviceUtil.getDeviceId());
        req_login.setCode("qq");
        AddressApi.login(req_login, new QqLoginObserver(this));
    }
}
