/*
 * Opens a NiceDialog for a new Xizao record on each click. Each click builds a fresh XizaoModel
 * and an inner AddXizaoConvertListener that fills the dialog's views: the image, a title numbered
 * from the first stored record's id, and the current time. The convert listener then makes a tap
 * on the image dismiss the dialog and attaches AddXizaoConfirmListener to the confirm button,
 * which saves the model. A dialog closed through the image leaves its model unsaved.
 */
package apache.rio.pets.listener;

import apache.rio.pets.util.DateFormatter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import apache.rio.pets.R;
import apache.rio.pets.model.entity.XizaoModel;
import apache.rio.pets.ui.AddXizaoActivity;

import app.dialog.listener.ViewHolder;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.NiceDialog;
import com.common.nicedialog.ViewConvertListener;

import lib.common.app.util.AppLogger;

public class AddXizaoDialogListener implements View.OnClickListener {
    public final AddXizaoActivity activity;

    public AddXizaoDialogListener(AddXizaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There is one new model per click, so each dialog edits its own object.
        XizaoModel xizao = new XizaoModel();

        NiceDialog.init().setLayoutId(R.layout.add_xizao_layout)
                .setConvertListener(new AddXizaoConvertListener(xizao))
                .setWidth(314)
                .setOutCancel(false)
                .show(activity.getSupportFragmentManager());
    }

    public class AddXizaoConvertListener extends ViewConvertListener {
        /**
         * Gives AddXizaoConfirmListener a path to the activity through owner.activity.
         */
        public final AddXizaoDialogListener owner = AddXizaoDialogListener.this;
        public final XizaoModel model;

        AddXizaoConvertListener(XizaoModel model) {
            this.model = model;
        }

        @Override
        public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
            //创建新洗澡记录
            AddXizaoActivity.setDialogImage(activity, (ImageView) holder.findView(R.id.qiandao_img));

            EditText titleInput = holder.findView(R.id.input_tip);

            // Takes the id of element 0 of the activity's list, or 0 when the list is empty. For
            // example, a first id of 4 gives a title numbered 5, and an empty list gives 1. Only
            // element 0 is read, so the number depends on the order in which the list is kept.
            long num = AddXizaoActivity.getXizaos(activity).size() > 0 ? AddXizaoActivity.getXizaos(activity).get(0).getId() : 0;
            titleInput.setText(String.format("第%d次洗澡", num + 1));

            EditText subTitleInput = holder.findView(R.id.input_ss);
            // The time is stamped when the views are filled, not at confirm, and the confirm
            // handler does not change it, so the time shown is the time stored.
            model.xizaoTime = System.currentTimeMillis();

            AppLogger.debug("timedd " + model.xizaoTime);
            holder.setText(R.id.qiandao_time, DateFormatter.formatDateTime(model.xizaoTime));

            // The image is looked up again through the activity rather than the holder, and a tap
            // on it dismisses the dialog.
            AddXizaoActivity.getDialogImage(activity).setOnClickListener(new DialogDismissListener(this, dialog));

            //确认键监听
            holder.setOnClickListener(R.id.dialog_yes, new AddXizaoConfirmListener(this, titleInput, subTitleInput, dialog));
        }
    }
}
