package apache.rio.pets.listener2;

import android.os.Handler;
import android.os.Message;

import apache.rio.pets.listener.state.OrderChangedEvent;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns each delayed message from the orders list into an OrderChangedEvent. The what value is kept, for
 * example 1 after a cancel and 2 after payment.
 */
public class OrderEventHandler extends Handler {

    private final OrdersListLayerFragment fragment;

    public OrderEventHandler(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The position is read when the message is handled, not when it was sent.
        AppLogger.debug("1111 handleMessage msg.what = "+ msg.what +",position ="+ OrdersListLayerFragment.getPosition(fragment));
        EventBus.getDefault().post(new OrderChangedEvent(msg.what, OrdersListLayerFragment.getPosition(fragment)));
    }
}
