/*
 * Message dialog with a title: newInstance passes icon 0, which hides the icon. convertView binds
 * both buttons and the close mark to their own listeners, so the close mark shows. Buttons appear
 * only once setPositiveButton or setNegativeButton supplies non-empty text.
 */
package com.common.nicedialog;

import app.dialog.listener.DialogClickListener;
import app.dialog.listener.TipMessageDismissListener;
import app.dialog.listener.TipMessageNegativeClickListener;
import app.dialog.listener.TipMessagePositiveClickListener;
import app.dialog.listener.ViewHolder;

/** A title, a message and up to two buttons, with a close mark. */
public class TipMessageDialog extends ButtonDialog<TipMessageDialog> {

    public static TipMessageDialog newInstance(String title, String message) {
        return withArgs(new TipMessageDialog(), 0, title, message);
    }

    public static DialogClickListener getPositiveListener(TipMessageDialog dialog) {
        return dialog.positiveListener;
    }

    public static DialogClickListener getNegativeListener(TipMessageDialog dialog) {
        return dialog.negativeListener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        bind(holder, new TipMessagePositiveClickListener(this, dialog), new TipMessageNegativeClickListener(this, dialog),
                new TipMessageDismissListener(this, dialog));
    }
}
