/*
 * Save button of the address edit screen. It checks the name, phone, area and detail fields in
 * that order and shows a toast for the first one found empty. Only when all four are filled does
 * it show a loading indicator and send the address through AddressApi, with an
 * AddressSaveSubscriber to handle the reply.
 */
package apache.rio.pets.listener;

import android.text.TextUtils;
import android.view.View;

import apache.rio.pets.base.RootApp;
import apache.rio.pets.ui.AddressEditActivity;

import lib.common.app.util.ToastUtil;

import apache.rio.pets.net.api.AddressApi;

public class AddressSaveListener implements View.OnClickListener {
    public final AddressEditActivity activity;

    public AddressSaveListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(AddressEditActivity.getNameInput(activity).getText().toString())) {
            ToastUtil.show("请填写收件人");
        } else if (TextUtils.isEmpty(AddressEditActivity.getPhoneInput(activity).getText().toString())) {
            ToastUtil.show("请填写手机号码");
        } else if (TextUtils.isEmpty(AddressEditActivity.getAreaText(activity).getText().toString())) {
            ToastUtil.show("请选择所在地区");
        } else if (TextUtils.isEmpty(AddressEditActivity.getDetailInput(activity).getText().toString())) {
            ToastUtil.show("请填写详细地址");
        } else {

            // AddressSaveSubscriber dismisses this loading indicator on both success and error.
            RootApp.showLoading(activity, "请稍等...", true);

            // The area is sent as activity.countryId, which DivisionPickerCallback sets, not as
            // the displayed area text; the area check above tests only that text.
            AddressApi.saveAddress(0, AddressEditActivity.getNameInput(activity).getText().toString(), AddressEditActivity.getPhoneInput(activity).getText().toString(),
                    activity.countryId, AddressEditActivity.getDetailInput(activity).getText().toString(), "",
                    new AddressSaveSubscriber(this));
        }
    }
}
