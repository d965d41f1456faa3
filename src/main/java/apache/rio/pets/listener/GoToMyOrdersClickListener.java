/*
 * After a payment, closes the pay-success dialog and the order confirmation screen, then opens
 * MyOrdersActivity.
 */
package apache.rio.pets.listener;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.ui.MyOrdersActivity;
import apache.rio.pets.ui.OrderConfirmActivity;

public class GoToMyOrdersClickListener implements View.OnClickListener {
    public final OrderConfirmActivity activity;

    public GoToMyOrdersClickListener(OrderConfirmActivity orderConfirmActivity) {
            this.activity = orderConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        OrderConfirmActivity.getPaySuccessDialog(activity).dismiss();
        activity.finish();
        // startActivity still works after finish, because finish only asks the system to close the
        // activity later.
        activity.startActivity(new Intent(activity, MyOrdersActivity.class));
    }
}
