package apache.rio.pets.listener2;

import apache.rio.pets.ui.fragment.FirstFragment;

import lib.common.app.util.ToastUtil;

import com.custom.record.manager.RecordCallback;

/**
 * Login gate for FirstFragment. One method shows a please-log-in toast, and the other
 * continues with showVipDialog.
 */
public class LoginRequiredCallback implements RecordCallback {
    private final FirstFragment fragment;

    public LoginRequiredCallback(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNeedLogin() {
        ToastUtil.show("请登录后再体验");
    }

    @Override
    public void onNeedVip() {
        FirstFragment.showVipDialog(fragment);
    }
}
