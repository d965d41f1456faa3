/*
 * Finishes a cancel-order request for the orders list. On success it closes the loading dialog,
 * removes the row at the stored position and shows the empty view if no orders remain. A second
 * later it sends message 1 to the fragment's handler. On error it closes the dialog and shows a
 * cancel-failed toast.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.ToastUtil;

public class CancelOrderObserver extends BaseObserver<BaseEntity> {

    private final OrdersListLayerFragment fragment;
    private final int position;

    public CancelOrderObserver(OrdersListLayerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onNext(BaseEntity s) {
        OrdersListLayerFragment.invokeDismissDialog(fragment);
        OrdersListLayerFragment.getOrderAdapter(fragment).remove(position);
        // Checked after the removal, so cancelling the only order switches the list to the empty
        // view.
        if(OrdersListLayerFragment.getOrders(fragment).isEmpty()) {
            OrdersListLayerFragment.getOrderAdapter(fragment).setEmptyView(OrdersListLayerFragment.getEmptyView(fragment));
        }
        OrdersListLayerFragment.getHandler(fragment).sendEmptyMessageDelayed(1,1000L);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        OrdersListLayerFragment.invokeDismissDialog(fragment);
        ToastUtil.show("取消订单失败");
    }
}
