// Stand-in for the WeChat app: answers each request by starting the app's wxapi entry activity with the answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

import standin.PaidNotice;

public class StandInWXAPI implements IWXAPI {
    private static volatile boolean nextPayPaid;

    /** For a test's own call only: the next pay request is paid, and the paid notice goes to the server. */
    public static void setNextPayPaid(boolean paid) {
        nextPayPaid = paid;
    }

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp resp = new SendAuth.Resp();
            // A random 32-hex-digit code, not one issued by WeChat's servers.
            resp.code = UUID.randomUUID().toString().replace("-", "");
            resp.state = ((SendAuth.Req) req).state;
            return answer("WXEntryActivity", req, resp);
        }
        if (req instanceof SendMessageToWX.Req) {
            return answer("WXEntryActivity", req, new SendMessageToWX.Resp());
        }
        if (req instanceof PayReq) {
            PayResp resp = new PayResp();
            resp.prepayId = ((PayReq) req).prepayId;
            // One pay request uses up the paid flag, and every later pay request is answered as a
            // user cancel until the flag is set again, whereas WeChat asks the user.
            boolean paid = nextPayPaid;
            nextPayPaid = false;
            if (!paid) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                return answer("WXPayEntryActivity", req, resp);
            }
            // Without a wxapi.WXPayEntryActivity in the app this returns false. Otherwise it
            // returns true at once, and the answer comes later from a background thread once the
            // server's paid notice has returned.
            if (entry("WXPayEntryActivity") == null) return false;
            new Thread(() -> {
                resp.errCode = PaidNotice.send("wx", resp.prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
                answer("WXPayEntryActivity", req, resp);
            }).start();
            return true;
        }
        return false;
    }

    private String entry(String simpleName) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                if (info.name.endsWith(".wxapi." + simpleName)) return info.name;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    private boolean answer(String simpleName, BaseReq req, BaseResp resp) {
        String entry = entry(simpleName);
        if (entry == null) return false;
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent().setClassName(context, entry).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("_wxapi_command_type")) return false;
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
