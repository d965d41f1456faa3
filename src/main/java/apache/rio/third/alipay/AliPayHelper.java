package apache.rio.third.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

import apache.rio.kluas_third.alipay.event.AliPayEvent;

/** Runs an Alipay payment off the main thread and posts its result as an AliPayEvent. */
public class AliPayHelper {
    public static void pay(String orderInfo, Activity activity) {
        new Thread(() -> EventBus.getDefault().post(new AliPayEvent(new PayTask(activity).payV2(orderInfo, true)))).start();
    }
}
