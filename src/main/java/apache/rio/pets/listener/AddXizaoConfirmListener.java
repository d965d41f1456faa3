/*
 * Confirm handler for the dialog opened by AddXizaoDialogListener. It requires the second input,
 * copies both inputs into the XizaoModel made for that dialog, then saves it with saveXizao and
 * reloads the list of the owning activity.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import apache.rio.pets.listener.AddXizaoDialogListener.AddXizaoConvertListener;
import apache.rio.pets.ui.AddXizaoActivity;

import com.common.nicedialog.BaseNiceDialog;

import lib.common.app.util.ToastUtil;

public class AddXizaoConfirmListener implements View.OnClickListener {
    /**
     * Convert listener of the open dialog: its model is the new record and its owner leads to the
     * activity to reload.
     */
    private final AddXizaoConvertListener holder;
    private final EditText titleInput;
    private final EditText subTitleInput;
    private final BaseNiceDialog dialog;

    public AddXizaoConfirmListener(AddXizaoConvertListener holder, EditText titleInput, EditText subTitleInput, BaseNiceDialog dialog) {
        this.holder = holder;
        this.titleInput = titleInput;
        this.subTitleInput = subTitleInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String title = titleInput.getText().toString();
        String subTitle = subTitleInput.getText().toString();
        // An empty second field shows a toast and keeps the dialog open, and nothing is saved.
        if (TextUtils.isEmpty(subTitle)) {
            ToastUtil.show("请填写地址");
        } else {
            holder.model.title = title;
            holder.model.subTitle = subTitle;
            dialog.dismiss();
            DbManager.getExistingInstance().saveXizao(holder.model);
            // The activity is reached through the outer AddXizaoDialogListener, because the
            // convert listener keeps no activity field of its own.
            AddXizaoActivity.reloadXizao(holder.owner.activity);
        }
    }
}
