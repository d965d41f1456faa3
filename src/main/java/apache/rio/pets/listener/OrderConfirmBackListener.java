/*
 * Back button of the order confirmation screen; a click finishes OrderConfirmActivity.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.OrderConfirmActivity;

public class OrderConfirmBackListener implements View.OnClickListener {
    public final OrderConfirmActivity activity;
    public OrderConfirmBackListener(OrderConfirmActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
