/*
 * Handles the reply to an address save. A response with data hands the data back to the calling
 * screen under the extra key AddressResultBean with result code 200 and closes the edit screen. A
 * null response, missing data or an error shows a toast and leaves the screen open.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import android.content.Intent;

import apache.rio.pets.base.RootApp;
import apache.rio.pets.bean.AddressResultBean;
import apache.rio.pets.bean.BaseEntity;

import lib.common.app.util.ToastUtil;

public class AddressSaveSubscriber extends BaseObserver<BaseEntity<AddressResultBean>> {
    private final AddressSaveListener listener;

    public AddressSaveSubscriber(AddressSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(BaseEntity<AddressResultBean> value) {
        // The indicator is dismissed first, so the one shown by AddressSaveListener closes
        // whatever the outcome.
        RootApp.dismissLoading();
        if (value != null && value.getData() != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("AddressResultBean", value.getData());
            listener.activity.setResult(200, mIntent);
            listener.activity.finish();
        } else {
            ToastUtil.show("请检查收件人信息是否正确");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        RootApp.dismissLoading();
        ToastUtil.show("请检查收件人信息是否正确");
    }
}
