/*
 * Saves the note from the add-note dialog. Title and content must both be non-empty, and the title
 * is checked first. A failed check shows a toast and leaves the dialog open. On success the text
 * goes into the model shared with NoteConvertListener, the dialog closes, the model is saved and
 * the activity's note list is reloaded.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import apache.rio.pets.ui.AddNotesActivity;

import lib.common.app.util.ToastUtil;

import com.common.nicedialog.BaseNiceDialog;

public class SaveNoteClickListener implements View.OnClickListener {
    public final EditText titleInput;
    public final BaseNiceDialog dialog;
    public final EditText contentInput;
    public final AddNoteClickListener.NoteConvertListener owner;

    public SaveNoteClickListener(AddNoteClickListener.NoteConvertListener viewConvertListener, EditText titleInput, EditText contentInput, BaseNiceDialog baseNiceDialog) {
        this.owner = viewConvertListener;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
        this.dialog = baseNiceDialog;
    }

    @Override
    public void onClick(View v) {
        String title = titleInput.getText().toString();
        String content = contentInput.getText().toString();
        if(TextUtils.isEmpty(title)) {
            ToastUtil.show("请填写标题");
            return;
        }
        if(TextUtils.isEmpty(content)) {
            ToastUtil.show("请填写记事内容");
            return;
        }
        // The model already carries the time set when the dialog was built, so only the two text
        // fields are filled here.
        owner.model.title = title;
        owner.model.subTitle = content;
        dialog.dismiss();
        DbManager.getExistingInstance().saveQiandao(owner.model);
        AddNotesActivity.reloadNotes(owner.getActivity());
    }
}
