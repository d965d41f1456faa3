/*
 * Deletes one note from the database on a dialog click and then reloads the note list of the
 * AddNotesActivity.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.view.View;

import apache.rio.pets.ui.AddNotesActivity;

import app.dialog.listener.DialogClickListener;

public class NoteDeleteClickListener implements DialogClickListener {
    public final AddNotesActivity activity;
    /**
     * This position is fixed at construction, so it indexes whatever list getNotes returns at the
     * moment of the click.
     */
    public final int position;

    public NoteDeleteClickListener(AddNotesActivity addNotesActivity, int adapterPosition) {
        this.activity = addNotesActivity;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {
        DbManager.getExistingInstance().deleteQiandao(AddNotesActivity.getNotes(activity).get(position));
        AddNotesActivity.reloadNotes(activity);
    }
}
