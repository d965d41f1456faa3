/*
 * Application class that, at process start, hands the database manager the application context and
 * gives the image picker a Glide loader, then serves app-wide helpers as statics. showLoading and
 * dismissLoading share the static loadingDialog field, so any code can remove a spinner that
 * another screen showed. login writes the login string to the session through the inherited
 * instance and only then posts the state event.
 */
package apache.rio.pets.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.nicedialog.BaseNiceDialog;
import com.rx.img.RxImagePicker;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.ViewConvertListener;

import org.greenrobot.eventbus.EventBus;

import apache.rio.kluas_base.base.App;
import apache.rio.kluas_base.bean.LoginBean;
import apache.rio.pets.R;
import apache.rio.pets.listener.state.UserStateChangedEvent;
import app.database.DbManager;
import app.dialog.listener.ViewHolder;
import app.listener.GlideImageLoader;
import app.session.UserSession;

public class RootApp extends App {
    /**
     * Holds the dialog now showing; it is null after dismissLoading, and also after a showLoading
     * call whose context was not a FragmentActivity.
     */
    public static BaseNiceDialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, so the database manager has the application context
        // before screens and listeners call it.
        DbManager.getInstance(this);
        RxImagePicker.init(new GlideImageLoader());
    }

    /** One loading dialog for the whole app; a new one replaces the one showing. */
    public static void showLoading(Context context, String text, boolean cancelable) {
        // Because this comes before the context check, a call with an unusable context still
        // closes any older dialog, even though no new one appears.
        dismissLoading();
        // NiceDialog is shown through a support FragmentManager, which only a FragmentActivity
        // provides; any other context gets no dialog.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.loading_layout)
                .setDialogStyle(R.style.MyDialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView label = holder.findView(R.id.loading_text);
                        // A null or empty text hides the label, so only the rest of the 120 by 120
                        // layout shows.
                        label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                        label.setText(text);
                    }
                })
                .setWidth(120)
                .setHeight(120)
                .setDimAmount(0.0f)
                .setOutCancel(cancelable)
                .show(((FragmentActivity) context).getSupportFragmentManager());
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            // Allowing state loss keeps a dismiss that comes after the activity saved its state
            // from throwing.
            loadingDialog.dismissAllowingStateLoss();
            // Clearing the field makes a second dismissLoading call do nothing.
            loadingDialog = null;
        }
    }

    /** Stores the login and tells the screens that show login or VIP state. */
    public static void login(LoginBean bean) {
        // The whole bean is stored in its toString form, and the event is posted only after that
        // write, so subscribers read the new login.
        UserSession.put(instance, UserSession.LOGIN_INFO, bean.toString());
        EventBus.getDefault().post(new UserStateChangedEvent());
    }
}
