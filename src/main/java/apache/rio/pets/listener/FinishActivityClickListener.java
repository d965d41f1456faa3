/*
 * Ends the OrderDetailsActivity passed to the constructor by calling its finish method whenever
 * the view is clicked.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.OrderDetailsActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final OrderDetailsActivity activity;

    public FinishActivityClickListener(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
