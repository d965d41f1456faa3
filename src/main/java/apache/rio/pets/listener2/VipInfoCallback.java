/*
 * Observer for the VIP info request on the mine fragment.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.ToastUtil;

/**
 * Shows the VIP info answer in a toast.
 */
public class VipInfoCallback extends BaseObserver<BaseEntity<String>> {

    public final MineFragment fragment;

    public VipInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity<String> response) {
        // On success the toast shows the data and on failure the message, both after the "ques :"
        // prefix.
        if (response.isSuccess()) {
            ToastUtil.show("ques :" + response.getData());
        } else {
            ToastUtil.show("ques :" + response.getMsg());
        }
    }
}
