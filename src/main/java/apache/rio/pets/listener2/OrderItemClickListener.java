package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Dialog button that queries logistics for the order at position. The position is fixed when the
 * listener is built.
 */
public class OrderItemClickListener implements DialogClickListener {

    private final OrdersListLayerFragment fragment;
    private final int position;

    public OrderItemClickListener(OrdersListLayerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OrdersListLayerFragment.invokeQueryLogistics(fragment,position);
    }
}
