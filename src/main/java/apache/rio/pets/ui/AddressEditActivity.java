/*
 * Edits an address form. initViews binds the inputs and hides the price row. initData fills the
 * fields from an AddressResultBean passed in the launching Intent, and initListeners hands the
 * back button, the area picker and the save button to listener classes built with this activity.
 * When no bean is passed, the form starts blank and countryId stays 0. The static getters at the
 * end expose the four input views to those outside classes.
 */
package apache.rio.pets.ui;

import app.area.model.PickerListener;
import apache.rio.pets.listener.AddressEditCloseListener;
import apache.rio.pets.listener.AddressSaveListener;
import apache.rio.pets.listener.DivisionPickerCallback;
import apache.rio.pets.listener.DivisionPickerListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;
import apache.rio.pets.bean.AddressResultBean;

public class AddressEditActivity extends RootActivity {

    public ImageView as_iv_bask;
    public EditText et_name, et_phone, et_area_detail;
    public TextView tv_area;
    public LinearLayout ll_address_price;
    public Button bt_confirm_address;

    /**
     * Only countryId is copied from the bean in initData; provinceId, cityId and areaName keep
     * their defaults of 0 and null until something else assigns them.
     */
    public int countryId;
    public int provinceId;
    public int cityId;
    public String areaName;
    public AddressResultBean addressBean;

    /**
     * This is a field initializer, so the picker callback exists from construction on, before
     * initViews has bound any view.
     */
    public PickerListener listener = new DivisionPickerCallback(this);

    @Override
    public void initViews(Bundle save) {
        as_iv_bask = findViewById(R.id.as_iv_bask);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        tv_area = findViewById(R.id.tv_area);
        et_area_detail = findViewById(R.id.et_area_detail);
        ll_address_price = findViewById(R.id.ll_address_price);
        bt_confirm_address = findViewById(R.id.bt_confirm_address);

        // The price row is hidden as soon as the views are bound, and nothing in this class shows
        // it again.
        ll_address_price.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The extra key must match the name the sender used. If the extra is missing, the result
        // is null and the whole prefill block is skipped.
        addressBean = (AddressResultBean) getIntent().getSerializableExtra("AddressResultBean");

        if (addressBean != null) {

            et_name.setText(addressBean.getContact());
            et_phone.setText(addressBean.getMobile());
            // tv_area holds the combined area text from getPcc_str, and et_area_detail holds the
            // separate detail line.
            tv_area.setText(addressBean.getPcc_str());
            et_area_detail.setText(addressBean.getDetail());

            countryId = addressBean.getCountry_id();
        }
    }

    @Override
    public void initListeners() {

        as_iv_bask.setOnClickListener(new AddressEditCloseListener(this));

        tv_area.setOnClickListener(new DivisionPickerListener(this));

        bt_confirm_address.setOnClickListener(new AddressSaveListener(this));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    /**
     * These static getters return the input views themselves, so outside code reads their current
     * text at the moment it calls them.
     */
    public static EditText getNameInput(AddressEditActivity activity) {
        return activity.et_name;
    }

    public static EditText getPhoneInput(AddressEditActivity activity) {
        return activity.et_phone;
    }

    public static TextView getAreaText(AddressEditActivity activity) {
        return activity.tv_area;
    }

    public static EditText getDetailInput(AddressEditActivity activity) {
        return activity.et_area_detail;
    }
}
