package apache.rio.pets.listener2;

import app.audio.VoiceSelectListener;

import apache.rio.pets.bean.VoiceBean;
import apache.rio.pets.ui.fragment.TwoFragment;

import lib.common.app.util.ToastUtil;

/**
 * Same gate as TwoFragmentVoiceSelectListener, for the locked tiles of the dog list.
 */
public class TwoFragmentVoiceSelectAltListener implements VoiceSelectListener {


    private final TwoFragment fragment;

    public TwoFragmentVoiceSelectAltListener(TwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVoiceSelected(int position, VoiceBean voiceBean) {
        if(!TwoFragment.isLoggedIn(fragment)) {
            ToastUtil.show("请开通vip会员后就可以使用该功能");
            return;
        }
        if(!TwoFragment.isVip(fragment)) {
            // Shows the VIP dialog. The callback's arguments are not used.
            TwoFragment.showVipDialog(fragment);
        }
    }
}
