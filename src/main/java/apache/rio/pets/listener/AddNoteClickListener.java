/*
 * Opens the add-note dialog. Each click creates a fresh QiandaoModel and shows a NiceDialog built
 * from add_note_layout, 314 wide and not closed by touching outside it. NoteConvertListener fills
 * that dialog and stamps the model with the current time. It then hands the model to
 * SaveNoteClickListener, whose save button writes the model to the database and reloads the list.
 * Clicking the dialog image dismisses the dialog without saving.
 */
package apache.rio.pets.listener;

import apache.rio.pets.util.DateFormatter;

import android.view.View;
import android.widget.EditText;

import apache.rio.pets.R;
import apache.rio.pets.model.entity.QiandaoModel;
import apache.rio.pets.ui.AddNotesActivity;

import app.dialog.listener.ViewHolder;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.ViewConvertListener;

public class AddNoteClickListener implements View.OnClickListener {
    public final AddNotesActivity activity;

    public AddNoteClickListener(AddNotesActivity addNotesActivity) {
            this.activity = addNotesActivity;
    }

    @Override
    public void onClick(View v) {

        // Because each click gets its own model, a dialog dismissed without saving leaves nothing
        // behind for the next one.
        QiandaoModel model = new QiandaoModel();
        NiceDialog.init()
                .setLayoutId(R.layout.add_note_layout)
                .setConvertListener(new NoteConvertListener(model))
                .setWidth(314)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());

    }

    // Fills the add-note dialog and holds the note that its save button stores
    public class NoteConvertListener extends ViewConvertListener {
        public final QiandaoModel model;

        public NoteConvertListener(QiandaoModel model) {
            this.model = model;
        }

        public AddNotesActivity getActivity() {
            return activity;
        }

        @Override
        public void convertView(ViewHolder viewHolder, BaseNiceDialog dialog) {
            AddNotesActivity.setDialogImage(activity, viewHolder.findView(R.id.qiandao_img));
            EditText titleInput = viewHolder.findView(R.id.input_tip);
            EditText contentInput = viewHolder.findView(R.id.input_ss);
            // The time is taken when the dialog view is built, not when the note is saved, so the
            // time shown in the dialog is the time that gets stored.
            model.qiandaoTime = System.currentTimeMillis();
            viewHolder.setText(R.id.qiandao_time, DateFormatter.format(model.qiandaoTime));
            // setDialogImage has already run above, so getDialogImage is read only after the
            // dialog's image view has been passed to the activity.
            AddNotesActivity.getDialogImage(activity).setOnClickListener(new DismissDialogClickListener(this,dialog));
            viewHolder.setOnClickListener(R.id.dialog_yes, new SaveNoteClickListener(this,titleInput,contentInput,dialog));
        }
    }
}
