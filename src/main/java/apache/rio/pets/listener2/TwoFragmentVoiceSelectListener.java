package apache.rio.pets.listener2;

import app.audio.VoiceSelectListener;

import apache.rio.pets.bean.VoiceBean;
import apache.rio.pets.ui.fragment.TwoFragment;

import lib.common.app.util.ToastUtil;

/**
 * A user who is not VIP gets a message and nothing plays. A VIP selection plays only when isBusy
 * is false; otherwise it is dropped.
 */
public class TwoFragmentVoiceSelectListener implements VoiceSelectListener {

    private final TwoFragment fragment;


    public TwoFragmentVoiceSelectListener(TwoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onVoiceSelected(int voiceSize, VoiceBean voiceBean) {
        if(!TwoFragment.isVip(fragment)) {
            ToastUtil.show("请开通vip会员后就可以使用该功能");
            return;
        }

        if(!TwoFragment.isBusy(fragment)) {
            // The voice to play is not taken from voiceSize or voiceBean.
            TwoFragment.playSelectedVoice(fragment);
        }
    }
}
