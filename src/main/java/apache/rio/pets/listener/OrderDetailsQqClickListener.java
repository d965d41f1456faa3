/*
 * Dialog button listener for the order details screen that opens QQ through QQLoginHelper with no
 * other work.
 */
package apache.rio.pets.listener;

import app.qq.QQLoginHelper;

import android.view.View;

import apache.rio.pets.ui.OrderDetailsActivity;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog button action that hands its order details activity to QQLoginHelper.openQQ.
 */
public class OrderDetailsQqClickListener implements DialogClickListener {
    private final OrderDetailsActivity activity;

    public OrderDetailsQqClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the activity itself, whereas GoodsKefuContactListener passes the application
        // context.
        QQLoginHelper.openQQ(activity);
    }
}
