/*
 * Fills the orders list from a load request. Every reply closes the loading dialog. A non-empty
 * list replaces the fragment's orders and goes to the adapter, while null or empty data shows the
 * empty view and clears the adapter's rows. An error closes the dialog and sets the empty view
 * without changing the current rows.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.model.entity.OrderModel;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

import lib.common.app.util.AppLogger;

import java.util.List;

public class OrderListObserver extends BaseObserver<BaseEntity<List<OrderModel>>> {

    private final OrdersListLayerFragment fragment;

    public OrderListObserver(OrdersListLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<List<OrderModel>> data) {

        OrdersListLayerFragment.invokeDismissDialog(fragment);
        AppLogger.debug(data.toString());
        if(data.getData() != null && data.getData().size() > 0) {
            // The fragment's list is cleared and refilled in place, so the adapter receives the
            // same list object the fragment keeps and later reads through getOrders.
            OrdersListLayerFragment.getOrders(fragment).clear();
            OrdersListLayerFragment.getOrders(fragment).addAll(data.getData());
            OrdersListLayerFragment.getOrderAdapter(fragment).setNewData(OrdersListLayerFragment.getOrders(fragment));
        }else {
            OrdersListLayerFragment.getOrderAdapter(fragment).setEmptyView(OrdersListLayerFragment.getEmptyView(fragment));
            // The empty view is set first, and passing null then leaves the adapter with no rows.
            OrdersListLayerFragment.getOrderAdapter(fragment).setNewData(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        OrdersListLayerFragment.invokeDismissDialog(fragment);
        OrdersListLayerFragment.getOrderAdapter(fragment).setEmptyView(OrdersListLayerFragment.getEmptyView(fragment));
    }
}
