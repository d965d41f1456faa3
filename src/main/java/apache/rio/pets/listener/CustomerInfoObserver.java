/*
 * Saves the customer info from a successful response into UserSession under "customer_info", as
 * the bean's toString() text, with MainActivity's base activity as context. A failed response or
 * null data stores nothing, and errors reach only BaseObserver.
 */
package apache.rio.pets.listener;

import app.session.UserSession;

import app.network.BaseObserver;

import apache.rio.kluas_base.bean.response.Res_ServerCustomer;
import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.MainActivity;

public class CustomerInfoObserver extends BaseObserver<BaseEntity<Res_ServerCustomer>> {
    public final MainActivity activity;
    public CustomerInfoObserver(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onNext(BaseEntity<Res_ServerCustomer> cusBeanBaseEntity) {
        if (cusBeanBaseEntity.isSuccess()) {
            Res_ServerCustomer resServerCustomer = cusBeanBaseEntity.getData();
            if (resServerCustomer != null) {
                UserSession.put(MainActivity.getBaseActivity(activity), "customer_info", resServerCustomer.toString());
            }
        }
    }
}
