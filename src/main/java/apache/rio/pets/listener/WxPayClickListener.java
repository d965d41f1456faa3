/*
 * Tap handler for the WeChat Pay option on the order confirm screen; it stores "wx" as the pay
 * type on the activity and swaps the two option icons.
 */
package apache.rio.pets.listener;

import android.view.View;

import apache.rio.pets.R;
import apache.rio.pets.ui.OrderConfirmActivity;

public class WxPayClickListener implements View.OnClickListener {

    public final OrderConfirmActivity activity;

    public WxPayClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderConfirmActivity.setPayType(activity,"wx");
        // This mirrors AliPayClickListener, except that here the WeChat icon gets vip_icon_pre.
        OrderConfirmActivity.getWechatChoseIcon(activity).setImageResource(R.mipmap.vip_icon_pre);
        OrderConfirmActivity.getAliChoseIcon(activity).setImageResource(R.mipmap.vip_icon_choice);
    }
}
