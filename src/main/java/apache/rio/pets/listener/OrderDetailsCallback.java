/*
 * Receives the order details response. Non-null data is bound into the OrderDetailsActivity. A
 * null payload or any request error shows the network error dialog instead.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.model.entity.OrderDetails;
import apache.rio.pets.ui.OrderDetailsActivity;

public class OrderDetailsCallback extends BaseObserver<BaseEntity<OrderDetails>> {
    public final OrderDetailsActivity activity;

    public OrderDetailsCallback(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void onNext(BaseEntity<OrderDetails> orderDetailsBaseEntity) {
        if(orderDetailsBaseEntity.getData() != null) {
            OrderDetailsActivity.invokeBindDetails(activity,orderDetailsBaseEntity.getData());
        } else {
            OrderDetailsActivity.invokeShowNetworkErrorDialog(activity);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // super logs the error message under the BaseObserver tag before the dialog is shown.
        super.onError(throwable);
        OrderDetailsActivity.invokeShowNetworkErrorDialog(activity);
    }
}
