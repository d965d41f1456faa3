package apache.rio.pets.ui;

import apache.rio.pets.model.entity.QiandaoModel;

import com.common.nicedialog.ViewConvertListener;

// Fills the edit-note dialog; holds the note being edited and the screen that lists it
public abstract class AddNotesDialogCallback extends ViewConvertListener {
    public final AddNotesActivity activity;
    public final QiandaoModel model;

    public AddNotesDialogCallback(AddNotesActivity activity, QiandaoModel model) {
        this.activity = activity;
        this.model = model;
    }
}
