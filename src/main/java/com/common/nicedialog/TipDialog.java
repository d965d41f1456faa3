/*
 * Tip dialog built from an icon resource and a message. newInstance passes no title, so the title
 * view is hidden, and an icon of 0 hides the icon view. convertView gives both buttons and the
 * close mark their own tip listeners, so the close mark shows.
 */
package com.common.nicedialog;

import app.dialog.listener.DialogClickListener;
import app.dialog.listener.TipDismissListener;
import app.dialog.listener.TipNegativeClickListener;
import app.dialog.listener.TipPositiveClickListener;
import app.dialog.listener.ViewHolder;

/** An icon, a message and up to two buttons, with a close mark. */
public class TipDialog extends ButtonDialog<TipDialog> {

    public static TipDialog newInstance(int iconRes, String message) {
        return withArgs(new TipDialog(), iconRes, null, message);
    }

    public static DialogClickListener getPositiveListener(TipDialog dialog) {
        return dialog.positiveListener;
    }

    public static DialogClickListener getNegativeListener(TipDialog dialog) {
        return dialog.negativeListener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        bind(holder, new TipPositiveClickListener(this, dialog), new TipNegativeClickListener(this, dialog),
                new TipDismissListener(this, dialog));
    }
}
