package apache.rio.pets.listener2;

import androidx.appcompat.app.AlertDialog;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import com.common.widget.pay.PayDialogHelper;

/**
 * Pay-options dialog callback. Both flags pass through unchanged to invokePay for the order at
 * position.
 */
public class OrderDialogCallback implements PayDialogHelper.PayCallback {

    private final OrdersListLayerFragment fragment;
    private final int position;

    public OrderDialogCallback(OrdersListLayerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onPay(AlertDialog dialog, boolean joinGroup, boolean shareActivity) {
        // Payment starts before the dialog closes. Either overload always dismisses the dialog.
        OrdersListLayerFragment.invokePay(fragment, position, joinGroup,shareActivity);
        dialog.dismiss();
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
