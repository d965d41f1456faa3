package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog button that queries logistics for the order with orderId. The id is fixed when the
 * listener is built.
 */
public class OrderItemClickListener implements DialogClickListener {

    private final OrdersListLayerFragment fragment;
    private final int orderId;

    public OrderItemClickListener(OrdersListLayerFragment fragment, int orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        OrdersListLayerFragment.invokeQueryLogistics(fragment,orderId);
    }
}
