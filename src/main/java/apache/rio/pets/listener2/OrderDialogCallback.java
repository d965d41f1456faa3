package apache.rio.pets.listener2;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import com.common.widget.pay.PayDialogHelper;

/**
 * Pay-options dialog callback. Both flags pass through unchanged to invokePay for the order at
 * orderId.
 */
public class OrderDialogCallback implements PayDialogHelper.PayCallback {

    private final OrdersListLayerFragment fragment;
    private final int orderId;

    public OrderDialogCallback(OrdersListLayerFragment fragment, int orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onPay(AlertDialog dialog, boolean isWx, boolean isAli) {
        // Payment starts before the dialog closes. Both callbacks dismiss the dialog.
        OrdersListLayerFragment.invokePay(fragment, orderId, isWx,isAli);
        dialog.dismiss();
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
