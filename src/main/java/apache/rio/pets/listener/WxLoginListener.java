/*
 * Turns a WeChat authorization into a server login for LoginActivity. onSuccess builds a Req_login
 * from the WeChat profile, with the open id as account and the head image URL as avatar. It tags
 * the request with code "wx" and this device's id, then sends it with a WxLoginObserver that
 * reaches the activity through this listener. onFailure logs the error and toasts it.
 */
package apache.rio.pets.listener;

import apache.rio.common.util.DeviceUtil;
import apache.rio.pets.net.api.AddressApi;

import app.wx.WXLoginCallback;

import apache.rio.kluas_base.bean.request.Req_login;
import apache.rio.kluas_third.wx.bean.WXUserInfo;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class WxLoginListener extends WXLoginCallback {

    public final LoginActivity activity;
    public WxLoginListener(LoginActivity activity){
        super();
        this.activity =activity;
    }
    @Override
    public void onFailure(Exception e) {
        AppLogger.error(LoginActivity.getTag(), "wechat login,onFailed :" + e.getMessage());
        // The exception message is appended to the text shown to the user.
        ToastUtil.show("微信登录异常，请换其他方式登录:" + e.getMessage());
    }

    @Override
    public void onSuccess(WXUserInfo userInfo) {
        super.onSuccess(userInfo);
        AppLogger.info(LoginActivity.getTag(), "wechat login,onSuccess :" + userInfo);
        Req_login req_login = new Req_login();
        req_login.setAvatar(userInfo.getHeadimgurl());
        req_login.setNickname(userInfo.getNickname());
        req_login.setAccount(userInfo.getOpenid());
        req_login.setDevice_id(DeviceUtil.getDeviceId());
        req_login.setCode("wx");
        AddressApi.login(req_login, new WxLoginObserver(this));
    }
}
