/*
 * Holds an AddNotesActivity, but onClick has an empty body, so clicking a view with this listener
 * has no effect.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.AddNotesActivity;

public class AddNotesEmptyClickListener implements View.OnClickListener {
    public final AddNotesActivity activity;

    public AddNotesEmptyClickListener(AddNotesActivity addNotesActivity) {
        this.activity = addNotesActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
