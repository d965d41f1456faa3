/*
 * Observer for the account cancellation request. On error the base handling runs first, then a
 * toast asks the user to try again and the error message is logged under the fragment's tag.
 */
package apache.rio.pets.listener2;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.fragment.MineFragment;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

/**
 * Result of cancelling the account: any answer logs the user out in the fragment.
 */
public class CancelAccountCallback extends BaseObserver<BaseEntity> {

    public final MineFragment fragment;

    public CancelAccountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
        // isSuccess is not checked here.
        MineFragment.callOnLogoutDone(fragment);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.show("网络不好，账号注销失败，请重新尝试");
        AppLogger.error(MineFragment.getLogTag(), "wechat server, 服务器 error : " + throwable.getMessage());
    }
}
