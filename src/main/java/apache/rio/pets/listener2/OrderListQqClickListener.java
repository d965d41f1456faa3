/*
 * Dialog button that calls QQLoginHelper.openQQ with the orders fragment's activity as it is at
 * the moment of the click. The clicked view is ignored.
 */
package apache.rio.pets.listener2;

import app.qq.QQLoginHelper;

import android.view.View;

import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import app.dialog.listener.DialogClickListener;

public class OrderListQqClickListener implements DialogClickListener {

    private final OrdersListLayerFragment fragment;

    public OrderListQqClickListener(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        QQLoginHelper.openQQ(fragment.getActivity());
    }
}
