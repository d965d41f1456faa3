package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

/**
 * Click handler that leaves the detail screen open and hands the tap to the activity's static
 * helper.
 */
public class GoodsDetailCloseListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;
    public GoodsDetailCloseListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the back listener, this does not finish the activity.
        GoodsDetailActivity.showKefuDialogFor(activity);
    }
}
