/*
 * Handles the reply to a suggestion submission. It dismisses the loading indicator first, then
 * shows the success feedback when the response succeeds, and otherwise shows a toast with the
 * server's message.
 */
package apache.rio.pets.listener;

import app.network.BaseObserver;

import apache.rio.pets.bean.BaseEntity;
import apache.rio.pets.ui.SuggestionActivity;

import lib.common.app.util.AppLogger;
import lib.common.app.util.ToastUtil;

public class SuggestionSubscriber extends BaseObserver<BaseEntity<Object>> {
    private final SuggestionActivity activity;

    public SuggestionSubscriber(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(BaseEntity<Object> value) {
        SuggestionActivity.invokeDismissLoading(activity);
        if (value != null && value.isSuccess()) {
            SuggestionActivity.invokeShowFeedbackSuccess(activity);
        } else {
            ToastUtil.show(value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Errors are only logged here, with no toast shown.
        AppLogger.debug("Suggesttion Throwable" + e.toString());
    }
}
