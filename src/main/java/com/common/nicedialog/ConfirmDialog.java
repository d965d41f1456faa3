/*
 * Confirmation dialog: newInstance gives no icon and fills in default texts for both buttons, and
 * convertView binds the buttons to the confirm click listeners with the close mark hidden.
 */
package com.common.nicedialog;

import app.dialog.listener.ConfirmNegativeClickListener;
import app.dialog.listener.ConfirmPositiveClickListener;
import app.dialog.listener.DialogClickListener;
import app.dialog.listener.ViewHolder;

/** A title, a message and always both buttons. */
public class ConfirmDialog extends ButtonDialog<ConfirmDialog> {

    public static ConfirmDialog newInstance(String title, String message) {
        ConfirmDialog dialog = withArgs(new ConfirmDialog(), 0, title, message);
        // Defaults are set so both buttons show even when the caller supplies only listeners
        // through the one-argument setters, which keep the current text.
        dialog.positiveText = "确定";
        dialog.negativeText = "取消";
        return dialog;
    }

    /**
     * The listener fields are package-private, so these static getters are how code in other
     * packages reads them.
     */
    public static DialogClickListener getPositiveListener(ConfirmDialog dialog) {
        return dialog.positiveListener;
    }

    public static DialogClickListener getNegativeListener(ConfirmDialog dialog) {
        return dialog.negativeListener;
    }

    public ConfirmDialog setPositiveButton(DialogClickListener listener) {
        return setPositiveButton(positiveText, listener);
    }

    public ConfirmDialog setNegativeButton(DialogClickListener listener) {
        return setNegativeButton(negativeText, listener);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        bind(holder, new ConfirmPositiveClickListener(this, dialog), new ConfirmNegativeClickListener(this, dialog), null);
    }
}
