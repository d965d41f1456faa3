/*
 * Opens the address editor from the order confirmation screen and always hands it an address
 * object. On click, it creates an empty AddressResultBean in the activity if none is set yet. It
 * passes that bean as the "AddressResultBean" extra and starts the editor for a result with
 * request code 100.
 */
package apache.rio.pets.listener;

import android.content.Intent;
import android.view.View;

import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.ui.AddressEditActivity;
import apache.rio.pets.ui.OrderConfirmActivity;

public class AddressEditClickListener implements View.OnClickListener {
    public final OrderConfirmActivity activity;
    public AddressEditClickListener(OrderConfirmActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        // The empty bean is stored back on the activity before being read again, so the extra and
        // the activity hold the same non-null address.
        if (OrderConfirmActivity.getAddress(activity) == null) {
            OrderConfirmActivity.setAddress(activity,new AddressResultBean());
        }
        intent.putExtra("AddressResultBean", OrderConfirmActivity.getAddress(activity));
        activity.startActivityForResult(intent, 100);
    }
}
