/*
 * Dialog click handler that finishes the suggestion activity, which closes the suggestion screen
 * when its dialog button is pressed.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.SuggestionActivity;

import app.dialog.listener.DialogClickListener;

public class SuggestionCloseListener implements DialogClickListener {
    private final SuggestionActivity activity;

    public SuggestionCloseListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
