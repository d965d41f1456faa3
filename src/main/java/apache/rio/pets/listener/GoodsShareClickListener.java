/*
 * Opens the share dialog through PayDialogHelper on the goods detail screen's host activity. A new
 * GoodsShareDialogCallback wrapping this listener handles the chosen option and reaches the
 * activity through this listener's public field.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

import com.common.widget.pay.PayDialogHelper;

/**
 * Opens the share dialog for the goods detail screen.
 */
public class GoodsShareClickListener implements View.OnClickListener{
    public final GoodsDetailActivity activity;
    public GoodsShareClickListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {

        PayDialogHelper.getInstance().show(GoodsDetailActivity.getHostActivity(activity),new GoodsShareDialogCallback(this));
    }
}
