/*
 * Tap handler for the Alipay option on the order confirm screen; it records the pay type on the
 * activity and swaps the two option icons.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.R;
import apache.rio.pets.ui.OrderConfirmActivity;

public class AliPayClickListener implements View.OnClickListener {

    public final OrderConfirmActivity activity;

    public AliPayClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderConfirmActivity.setPayType(activity, "ali");
        // The tapped option gets vip_icon_pre and the other option gets vip_icon_choice;
        // WxPayClickListener does the mirror image.
        OrderConfirmActivity.getWechatChoseIcon(activity).setImageResource(R.mipmap.vip_icon_choice);
        OrderConfirmActivity.getAliChoseIcon(activity).setImageResource(R.mipmap.vip_icon_pre);
    }
}
