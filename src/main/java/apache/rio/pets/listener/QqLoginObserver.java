/*
 * Handles the server's answer to the QQ login sent by QqLoginListener. A success with data toasts
 * and hands the result to LoginActivity with no mobile number. A response marked invalid gets a
 * token-expired toast, and any other failure is logged and toasted. A network error, after
 * BaseObserver's handling, shows a server error toast.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import androidx.annotation.NonNull;

import apache.rio.kluas_base.bean.response.Res_login;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class QqLoginObserver extends BaseObserver<BaseEntity<Res_login>> {
    public final QqLoginListener parent;

    public QqLoginObserver(QqLoginListener parent){
        this.parent =parent;
    }
    @Override
    public void onNext(@NonNull BaseEntity<Res_login> responseInfo) {
        // isSuccess is tested before isInvalid, so a response that passes both takes the success
        // path.
        if (responseInfo.isSuccess()) {
            Res_login info = responseInfo.getData();
            if (info != null) {
                ToastUtil.show("QQ登录成功");
                // The mobile number is passed as null, unlike the phone login, which passes the
                // number it sent.
                LoginActivity.forwardLoginResult(parent.activity,info,null);
                AppLogger.info(LoginActivity.getTag(), "QQ login ok! ");
            }
        } else if(responseInfo.isInvalid()){
            ToastUtil.show("Token 过期");
        }else {
            AppLogger.info(LoginActivity.getTag(), "qq server,error : " + responseInfo.toString());
            ToastUtil.show("QQ登录异常,请换其他方式登录");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        ToastUtil.show("QQ服务器异常，请换其他方式登录");
        new Exception(LoginActivity.getTag() + ": qq onError ").printStackTrace();
        AppLogger.error("qq setvice onError  : " + e.getMessage());
    }
}
