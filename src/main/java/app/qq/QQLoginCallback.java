package app.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import apache.rio.kluas_third.qq.bean.QQUserInfo;

/**
 * QQ results: onSuccess for a login, onStatus for a completed share, onFailure otherwise.
 */
public class QQLoginCallback implements IUiListener {
    public void onFailure(Exception e) {
    }

    public void onStatus(String status) {
    }

    public void onSuccess(QQUserInfo userInfo, String openId) {
    }

    @Override
    public void onComplete(Object response) {
        onStatus(String.valueOf(response));
    }

    @Override
    public void onError(UiError error) {
        onFailure(new Exception(error.errorMessage));
    }
}
