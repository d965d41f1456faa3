package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import app.dialog.listener.DialogClickListener;

/**
 * Confirm button for cancelling an order. Both ints are forwarded unchanged, in the same order, to
 * invokeCancelOrder.
 */
public class OrderActionClickListener implements DialogClickListener {

    private final int firstArg;
    private final int secondArg;
    private final OrdersListLayerFragment fragment;

    public OrderActionClickListener(OrdersListLayerFragment fragment, int firstArg, int secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrdersListLayerFragment.invokeCancelOrder(fragment, firstArg,secondArg);
    }
}
