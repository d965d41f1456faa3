/*
 * Click listener tied to one AddXizaoActivity; it runs the same reload of that activity's records
 * that XizaoDeleteClickListener runs after a delete.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.AddXizaoActivity;

/**
 * Click action that only triggers AddXizaoActivity.reloadXizao for its activity.
 */
public class ReloadXizaoClickListener implements View.OnClickListener {
    private final AddXizaoActivity activity;

    public ReloadXizaoClickListener(AddXizaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddXizaoActivity.reloadXizao(activity);
    }
}
