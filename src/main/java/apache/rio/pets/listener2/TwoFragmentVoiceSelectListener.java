package apache.rio.pets.listener2;

import app.audio.VoiceSelectListener;

import apache.rio.pets.bean.VoiceBean;
import apache.rio.pets.ui.fragment.TwoFragment;

import lib.common.app.util.ToastUtil;

/**
 * Tap on a locked tile of the cat list. A user who is not logged in gets a message, a logged-in
 * user who is not VIP gets the VIP dialog, and for a VIP nothing happens.
 */
public class TwoFragmentVoiceSelectListener implements VoiceSelectListener {

    private final TwoFragment fragment;


    public TwoFragmentVoiceSelectListener(TwoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onVoiceSelected(int position, VoiceBean voiceBean) {
        if(!TwoFragment.isLoggedIn(fragment)) {
            ToastUtil.show("请开通vip会员后就可以使用该功能");
            return;
        }

        if(!TwoFragment.isVip(fragment)) {
            // The dialog does not depend on position or voiceBean.
            TwoFragment.showVipDialog(fragment);
        }
    }
}
