package apache.rio.pets.listener;

import app.qq.QQLoginHelper;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

import app.dialog.listener.DialogClickListener;

/**
 * "立即联系" button of the kefu dialog: opens QQ to reach customer service.
 */
public class GoodsKefuContactListener implements DialogClickListener{
    public final GoodsDetailActivity activity;
    public GoodsKefuContactListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the application context, so the call does not depend on this activity staying
        // alive.
        QQLoginHelper.openQQ(activity.getApplicationContext());
    }
}
