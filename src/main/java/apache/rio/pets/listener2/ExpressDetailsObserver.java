package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.model.entity.ExpressDetails;
import apache.rio.pets.ui.fragment.OrdersListLayerFragment;

/**
 * Loads shipping details for one order. The order id is kept so that a failed request can offer a
 * retry for that same order.
 */
public class ExpressDetailsObserver extends BaseObserver<BaseEntity<ExpressDetails>> {

    private final OrdersListLayerFragment fragment;
    private final int orderId;

    public ExpressDetailsObserver(OrdersListLayerFragment fragment, int orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onNext(BaseEntity<ExpressDetails> data) {
        if(data.getData() != null ) {
            OrdersListLayerFragment.invokeShowExpress(fragment,data.getData());
        }else {
            // A response without data is still passed on, as null, so invokeShowExpress has to
            // handle null.
            OrdersListLayerFragment.invokeShowExpress(fragment,null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        OrdersListLayerFragment.invokeShowRetryDialog(fragment,orderId);
    }
}
