/*
 * Click listener that forwards a tap to OrderDetailsActivity's static invokeShowKefuDialog,
 * passing the activity it was built for.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.OrderDetailsActivity;

public class OrderDetailsKefuClickListener implements View.OnClickListener {
    /**
     * A strong reference, so the listener keeps the activity alive for as long as the listener is
     * attached.
     */
    public final OrderDetailsActivity activity;

    public OrderDetailsKefuClickListener(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    /**
     * Opens the kefu dialog on the order details screen.
     */
    @Override
    public void onClick(View v) {
        OrderDetailsActivity.invokeShowKefuDialog(activity);
    }
}
