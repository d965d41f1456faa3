package app.wx;

import apache.rio.kluas_third.wx.bean.WXUserInfo;

/**
 * WeChat results: onSuccess for a login, onStatus for a completed pay or share, onFailure otherwise.
 */
public class WXLoginCallback {
    public void onFailure(Exception e) {
    }

    public void onStatus(String status) {
    }

    public void onSuccess(WXUserInfo userInfo) {
    }
}
