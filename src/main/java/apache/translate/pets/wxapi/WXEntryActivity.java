/*
 * Receives WeChat open SDK callbacks. On creation it registers the app ID and hands the launching
 * intent to the SDK, which calls back onResp with the result. The response is wrapped in a WxMsg
 * and posted on the default EventBus, and then the activity closes.
 */
package apache.translate.pets.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import apache.rio.kluas_third.wx.event.WxMsg;
import app.wx.login.WXRequestHelper;

import lib.common.app.util.AppLogger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";

    public IWXAPI api;

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WXRequestHelper.APP_ID, true);
        api.registerApp(WXRequestHelper.APP_ID);

        try {
            // When the SDK reports it cannot handle the intent, the activity closes at once; an
            // exception is only printed and does not close it here.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppLogger.log(TAG, "wx baseResp" + baseResp);
        WxMsg wxMsg = new WxMsg(baseResp);
        EventBus.getDefault().post(wxMsg);
        finish();
    }

}
