package apache.rio.pets.ui.fragment;

import apache.rio.pets.model.entity.ExpressDetails;

import com.common.nicedialog.ViewConvertListener;

/**
 * Binds the express dialog of an order list tab; its buttons reach the fragment and the express.
 */
public abstract class ExpressDialogListener extends ViewConvertListener {
    public OrdersListLayerFragment fragment;
    public ExpressDetails express;

    public ExpressDialogListener(OrdersListLayerFragment fragment, ExpressDetails express) {
        this.fragment = fragment;
        this.express = express;
    }
}
