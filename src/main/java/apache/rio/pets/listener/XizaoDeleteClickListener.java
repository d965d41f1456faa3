/*
 * Dialog click handler that deletes the Xizao record at a fixed list position and then reloads the
 * activity's list.
 */
package apache.rio.pets.listener;

import app.database.DbManager;

import android.view.View;

import apache.rio.pets.ui.AddXizaoActivity;

import app.dialog.listener.DialogClickListener;

public class XizaoDeleteClickListener implements DialogClickListener {
    private final AddXizaoActivity activity;
    private final int position;

    public XizaoDeleteClickListener(AddXizaoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built. If the list changes before the click, a
        // different record is deleted.
        DbManager.getExistingInstance().deleteXizao(AddXizaoActivity.getXizaos(activity).get(position));
        AddXizaoActivity.reloadXizao(activity);
    }
}
