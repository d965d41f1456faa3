/*
 * Receives an Alipay order from the server. On success it passes the order's link and the VIP
 * activity to AliPayHelper.pay; an unsuccessful response or an error is only logged.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.third.alipay.AliPayHelper;

import apache.rio.pets.bean.AliPayBean;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.VipActivity;

import lib.common.app.util.AppLogger;

public class AliPaySubscriber extends BaseObserver<BaseEntity<AliPayBean>> {
    private final VipActivity activity;

    public AliPaySubscriber(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<AliPayBean> value) {
        if (value.isSuccess()) {
            AliPayBean data = value.getData();
            AppLogger.debug("ali pay bean:" + data.toString());
            AliPayHelper.pay(data.getLink(), activity);
        } else {
            AppLogger.debug(value.toString());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // This runs after the base class's error handling and shows no toast.
        AppLogger.error("error :" + e.getMessage());
    }
}
