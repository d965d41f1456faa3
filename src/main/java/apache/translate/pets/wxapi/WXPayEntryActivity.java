package apache.translate.pets.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import apache.rio.kluas_third.wx.event.WxPayMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay answers come here and reach the pay subscribers as a WxPayMsg.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new WxPayMsg(baseResp));
        finish();
    }
}
