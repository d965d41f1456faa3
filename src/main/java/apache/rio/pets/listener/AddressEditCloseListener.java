/*
 * Click handler that closes the address edit screen by finishing its activity, without saving
 * anything or setting a result.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.AddressEditActivity;

public class AddressEditCloseListener implements View.OnClickListener {
    private final AddressEditActivity activity;

    public AddressEditCloseListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
