package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

/**
 * Kefu button of the goods detail screen: shows the contact-customer-service dialog.
 */
public class GoodsKefuClickListener implements View.OnClickListener {
    public final GoodsDetailActivity activity;
    public GoodsKefuClickListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the back listener, this does not finish the activity.
        GoodsDetailActivity.showKefuDialogFor(activity);
    }
}
