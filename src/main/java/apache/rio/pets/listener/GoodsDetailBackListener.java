/*
 * Back button of the goods detail screen; a click finishes GoodsDetailActivity.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.ui.GoodsDetailActivity;

public class GoodsDetailBackListener implements View.OnClickListener{
    public final GoodsDetailActivity activity;
    public GoodsDetailBackListener(GoodsDetailActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
