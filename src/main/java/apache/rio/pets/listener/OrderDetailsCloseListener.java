/*
 * Dialog click handler that finishes the order details activity, which closes that screen when the
 * dialog button it is attached to is pressed.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.OrderDetailsActivity;

import app.dialog.listener.DialogClickListener;

public class OrderDetailsCloseListener implements DialogClickListener {
    private final OrderDetailsActivity activity;

    public OrderDetailsCloseListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
