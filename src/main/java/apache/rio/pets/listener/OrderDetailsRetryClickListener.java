/*
 * Retry button of a dialog on the order details screen: it reads the screen's current order id and
 * asks the activity to load that order again, both through the activity's static helpers.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.OrderDetailsActivity;

import app.dialog.listener.DialogClickListener;

public class OrderDetailsRetryClickListener implements DialogClickListener {
    public final OrderDetailsActivity activity;

    public OrderDetailsRetryClickListener(OrderDetailsActivity orderDetailsActivity) {
            this.activity = orderDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // Loads the same order id again.
        OrderDetailsActivity.invokeLoadOrder(activity,OrderDetailsActivity.getOrderId(activity));
    }
}
