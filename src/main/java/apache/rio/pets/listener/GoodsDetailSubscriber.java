/*
 * Receives a goods detail response, stores its data on GoodsDetailActivity and renders it. The
 * loading indicator is dismissed both when the response arrives and on an error.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.pets.base.RootApp;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.bean.GoodsDetailBean;
import apache.rio.pets.ui.GoodsDetailActivity;

public class GoodsDetailSubscriber extends BaseObserver<BaseEntity<GoodsDetailBean>> {
    private final GoodsDetailActivity activity;

    public GoodsDetailSubscriber(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<GoodsDetailBean> value) {
        RootApp.dismissLoading();
        // Missing data leaves the earlier content on screen and shows no message.
        if (value.getData() != null) {
            // The bean is stored before rendering, so the activity keeps the same object it
            // displays.
            GoodsDetailActivity.setDetailBean(activity, value.getData());
            GoodsDetailActivity.renderDetailFor(activity, value.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        RootApp.dismissLoading();
    }
}
