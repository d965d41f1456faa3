/*
 * Confirm button of the cancel-order dialog. The order id and list position are fixed when the
 * listener is built, and a tap passes both to OrdersListLayerFragment.invokeCancelOrder.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import app.dialog.listener.DialogClickListener;

public class CancelOrderClickListener implements DialogClickListener {

    private final int orderId;
    private final int position;
    private final OrdersListLayerFragment fragment;

    public CancelOrderClickListener(OrdersListLayerFragment fragment, int orderId, int position) {
        this.orderId = orderId;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrdersListLayerFragment.invokeCancelOrder(fragment, orderId,position);
    }
}
