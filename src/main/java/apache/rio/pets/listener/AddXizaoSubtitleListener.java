/*
 * Confirm handler for a Xizao dialog that edits only the second text field. It requires a
 * non-empty value, stores it in the callback's model, dismisses the dialog, saves through
 * saveXizao and reloads the activity's list.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import apache.rio.pets.ui.AddXizaoActivity;
import apache.rio.pets.ui.AddXizaoDialogCallback;

import com.common.nicedialog.BaseNiceDialog;

import lib.common.app.util.ToastUtil;

public class AddXizaoSubtitleListener implements View.OnClickListener {
    private final EditText subTitleInput;
    private final BaseNiceDialog dialog;
    private final AddXizaoDialogCallback holder;

    public AddXizaoSubtitleListener(AddXizaoDialogCallback holder, EditText subTitleInput, BaseNiceDialog dialog) {
        this.holder = holder;
        this.subTitleInput = subTitleInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String subTitle = subTitleInput.getText().toString();
        // An empty value shows a toast and keeps the dialog open. The model's title is never
        // changed by this handler.
        if (TextUtils.isEmpty(subTitle)) {
            ToastUtil.show("请填写地址");
        } else {
            holder.model.subTitle = subTitle;
            dialog.dismiss();
            DbManager.getExistingInstance().saveXizao(holder.model);
            AddXizaoActivity.reloadXizao(holder.activity);
        }
    }
}
