/*
 * Dialog click handler that sends the user from the suggestion screen to LoginActivity through
 * SuggestionActivity.invokeNavigate. The suggestion activity itself is not finished here.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.LoginActivity;
import apache.rio.pets.ui.SuggestionActivity;

import app.dialog.listener.DialogClickListener;

public class SuggestionLoginListener implements DialogClickListener {
    private final SuggestionActivity activity;

    public SuggestionLoginListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SuggestionActivity.invokeNavigate(activity, LoginActivity.class);
    }
}
