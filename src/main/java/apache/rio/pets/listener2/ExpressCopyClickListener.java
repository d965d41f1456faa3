/*
 * Copies the shipment's tracking code to the clipboard through the fragment and express object
 * held by the ExpressDialogListener. The copied toast is shown before the copy runs.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.ExpressDialogListener;

import lib.common.app.util.ToastUtil;

public class ExpressCopyClickListener implements View.OnClickListener {

    private final ExpressDialogListener listener;

    public ExpressCopyClickListener(ExpressDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("已复制快递号到粘贴板");
        listener.fragment.copyToClipboard(listener.fragment.getContext(),listener.express.getCode());

    }
}
