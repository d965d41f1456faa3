/*
 * Builds three AlertDialogs from inflated layouts and sends every button press to a callback
 * interface supplied by the caller, passing the dialog along so the callback decides whether to
 * dismiss it. No button here dismisses its dialog by itself. The helper keeps no state between
 * calls, so the one shared instance can build any number of dialogs. Each create method returns
 * its dialog without showing it; only show() displays one, the share dialog with the bundled
 * icons.
 */
package com.common.widget.pay;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.R;

/**
 * The share, pay and privacy dialogs.
 */
public class PayDialogHelper {
    /**
     * Has no fields, so a single instance serves every caller.
     */
    private static final PayDialogHelper INSTANCE = new PayDialogHelper();

    public static PayDialogHelper getInstance() {
        return INSTANCE;
    }

    public interface ShareDialogCallback {
        void onCancel(AlertDialog dialog);

        void onQQShare(AlertDialog dialog);

        void onMoreShare(AlertDialog dialog);

        void onWxShareTimeline(AlertDialog dialog);

        void onWxShareSession(AlertDialog dialog);
    }

    public interface PayCallback {
        void onPay(AlertDialog dialog, boolean isWx, boolean isAli);

        void onCancel(AlertDialog dialog);
    }

    public interface PrivacyCallback {
        void onAgree(AlertDialog dialog);

        void onDecline(AlertDialog dialog);

        void openPrivacy();

        void openUserPrivacy();
    }

    /**
     * The share and pay dialogs pass true, so back or a touch outside closes them without any
     * callback. The privacy dialog passes false, so it goes away only when a callback dismisses
     * it.
     */
    private AlertDialog create(Activity activity, View view, boolean cancelable) {
        return new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
    }

    /**
     * The four icons are set on the same four views that take the clicks, so a caller can change
     * the images without changing which callback each slot reports.
     */
    public AlertDialog createShareDialog(Activity activity, int iconWx, int iconMoments, int iconQQ, int iconQzone, ShareDialogCallback callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        AlertDialog dialog = create(activity, view, true);
        ((ImageView) view.findViewById(R.id.share_wx)).setImageResource(iconWx);
        ((ImageView) view.findViewById(R.id.share_moments)).setImageResource(iconMoments);
        ((ImageView) view.findViewById(R.id.share_qq)).setImageResource(iconQQ);
        ((ImageView) view.findViewById(R.id.share_qzone)).setImageResource(iconQzone);
        view.findViewById(R.id.share_wx).setOnClickListener(v -> callback.onWxShareSession(dialog));
        view.findViewById(R.id.share_moments).setOnClickListener(v -> callback.onWxShareTimeline(dialog));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> callback.onQQShare(dialog));
        view.findViewById(R.id.share_qzone).setOnClickListener(v -> callback.onMoreShare(dialog));
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> callback.onCancel(dialog));
        return dialog;
    }

    public void show(Activity activity, ShareDialogCallback callback) {
        createShareDialog(activity, R.mipmap.share_icon_weixin, R.mipmap.share_icon_friend,
                R.mipmap.share_icon_qq, R.mipmap.share_icon_kongjian, callback).show();
    }

    /**
     * The money string appears after a yuan sign exactly as given, with no formatting, so "9.9"
     * shows as ¥9.9.
     */
    public AlertDialog createPayDialog(Activity activity, String money, PayCallback callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_pay, null);
        AlertDialog dialog = create(activity, view, true);
        CheckBox wx = view.findViewById(R.id.pay_cb_wx);
        CheckBox ali = view.findViewById(R.id.pay_cb_ali);
        ((TextView) view.findViewById(R.id.pay_money)).setText("¥" + money);
        // Each box sets the other to the opposite of its own state, so after any click on either
        // box exactly one is checked. Ticking wx clears ali, and unticking wx ticks ali. The
        // starting state comes from the layout.
        wx.setOnClickListener(v -> ali.setChecked(!wx.isChecked()));
        ali.setOnClickListener(v -> wx.setChecked(!ali.isChecked()));
        // Both boxes are read when confirm is pressed; after any click on either box the two flags
        // differ, so isWx and isAli name the chosen method.
        view.findViewById(R.id.pay_confirm).setOnClickListener(v -> callback.onPay(dialog, wx.isChecked(), ali.isChecked()));
        view.findViewById(R.id.pay_cancel).setOnClickListener(v -> callback.onCancel(dialog));
        return dialog;
    }

    public AlertDialog createPrivacyDialog(Activity activity, PrivacyCallback callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        AlertDialog dialog = create(activity, view, false);
        // The two link callbacks get no dialog, so opening a policy page leaves the non-cancelable
        // privacy dialog in place.
        view.findViewById(R.id.privacy_user).setOnClickListener(v -> callback.openUserPrivacy());
        view.findViewById(R.id.privacy_policy).setOnClickListener(v -> callback.openPrivacy());
        view.findViewById(R.id.privacy_agree).setOnClickListener(v -> callback.onAgree(dialog));
        view.findViewById(R.id.privacy_decline).setOnClickListener(v -> callback.onDecline(dialog));
        return dialog;
    }
}
