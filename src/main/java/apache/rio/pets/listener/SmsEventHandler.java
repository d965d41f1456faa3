/*
 * Receives SMS verification events for the login screen. On a completed result, a submitted code
 * makes LoginActivity log in, while a code request and event 1 are only logged. Any other result
 * logs the event, toasts a login error and prints the data as a Throwable. UI work is posted with
 * runOnUiThread, so it runs on the main thread whichever thread calls afterEvent.
 */
package apache.rio.pets.listener;

import apache.rio.pets.ui.LoginActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class SmsEventHandler extends EventHandler{
    public final LoginActivity activity ;
    public SmsEventHandler(LoginActivity activity){
        this.activity =activity;
    }
    @Override
    public void afterEvent(int event, int result, Object data) {
        AppLogger.info(LoginActivity.getTag(), "result = " + result);
        // Any result other than RESULT_COMPLETE takes the failure branch below.
        if (result == SMSSDK.RESULT_COMPLETE) {
            //回调完成
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                //提交验证码成功
                AppLogger.info(LoginActivity.getTag(), "提交验证码成功");
                // Only a completed code submission starts the login; just requesting a code does
                // not.
                activity.runOnUiThread(()->{
                    LoginActivity.forwardLoginWithCode(activity);
                });
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                AppLogger.info(LoginActivity.getTag(), "获取验证码成功");
            } else if (event == 1) {
                AppLogger.info(LoginActivity.getTag(), "返回支持发送验证码的国家列表");
            }
        } else {
            AppLogger.info(LoginActivity.getTag(), "验证失败! event = " + event + ", data =" + data);
            activity.runOnUiThread(()->{
                ToastUtil.show("登录异常，请换其他方式登录");
            });
            ((Throwable) data).printStackTrace();
        }
    }
}
