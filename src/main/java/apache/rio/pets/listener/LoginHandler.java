/*
 * Handler for the login screen. Every message it handles, whatever its contents, dismisses the
 * loading dialog, then opens MainActivity and finishes the login screen.
 */
package apache.rio.pets.listener;

import android.os.Handler;
import android.os.Message;

import apache.rio.pets.ui.LoginActivity;
import apache.rio.pets.ui.MainActivity;

public class LoginHandler extends Handler{
    public final LoginActivity activity;
    public LoginHandler(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LoginActivity.getLoadingDialog(activity).dismiss();
        LoginActivity.forwardOpenActivityAndFinish(activity,MainActivity.class);
    }
}
