package apache.rio.pets.listener;

import app.qq.QQLoginHelper;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog button that opens QQ.
 */
public class GoodsCacheClickListener implements DialogClickListener{
    public final GoodsDetailActivity activity;
    public GoodsCacheClickListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the application context, so the call does not depend on this activity staying
        // alive.
        QQLoginHelper.openQQ(activity.getApplicationContext());
    }
}
