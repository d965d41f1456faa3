/*
 * Checks the two text fields of the note dialog. When the second field is filled, it writes both
 * into the model held by the callback, saves that model through DbManager and reloads the notes
 * shown in the callback's activity.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import apache.rio.pets.ui.AddNotesActivity;
import apache.rio.pets.ui.AddNotesDialogCallback;

import com.common.nicedialog.BaseNiceDialog;

import lib.common.app.util.ToastUtil;

/**
 * Confirm button of the dialog that edits a tapped note. It copies both inputs into the callback's
 * model, stores the model and refreshes the notes list.
 */
public class AddNotesConfirmListener implements View.OnClickListener {
    private final AddNotesDialogCallback holder;
    private final EditText titleInput;
    private final EditText subTitleInput;
    private final BaseNiceDialog dialog;

    public AddNotesConfirmListener(AddNotesDialogCallback holder, EditText titleInput, EditText subTitleInput, BaseNiceDialog dialog) {
        this.holder = holder;
        this.titleInput = titleInput;
        this.subTitleInput = subTitleInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = titleInput.getText().toString();
        String subTitle = subTitleInput.getText().toString();
        // An empty second field only shows a toast. The dialog stays open and the model is
        // unchanged, while an empty first field is accepted as it is.
        if (TextUtils.isEmpty(subTitle)) {
            ToastUtil.show("请填写地址");
        } else {
            // The callback's model is changed in place, so it carries the new text even before the
            // save.
            holder.model.title = title;
            holder.model.subTitle = subTitle;
            dialog.dismiss();
            DbManager.getExistingInstance().saveQiandao(holder.model);
            // The reload runs after the save, so the refreshed list can include the edited model.
            AddNotesActivity.reloadNotes(holder.activity);
        }
    }
}
