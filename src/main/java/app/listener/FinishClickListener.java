/*
 * Dialog click handler that finishes the activity it was built with; the clicked view is not
 * examined.
 */
package app.listener;

import android.view.View;

import apache.rio.pets.base.RootActivity;

import app.dialog.listener.DialogClickListener;

public class FinishClickListener implements DialogClickListener {
    public final RootActivity activity;
    
    public FinishClickListener(RootActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
