/*
 * Shared base for the button dialogs. A static factory stores icon, title and message in the
 * fragment arguments, while button texts and listeners are set on fields. Each subclass's
 * convertView calls bind with its own click handlers, and bind shows or hides every view in the
 * common layout depending on whether its content is present.
 */
package com.common.nicedialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apache.rio.pets.R;
import app.dialog.listener.DialogClickListener;
import app.dialog.listener.ViewHolder;

/** Icon or title, a message and up to two buttons; the layout shared by the tip and confirm dialogs. */
public abstract class ButtonDialog<T extends ButtonDialog<T>> extends BaseNiceDialog<T> {
    /**
     * Keys into the arguments bundle that withArgs writes and bind reads.
     */
    static final String ICON = "icon";
    static final String TITLE = "title";
    static final String MESSAGE = "message";

    String positiveText;
    String negativeText;
    DialogClickListener positiveListener;
    DialogClickListener negativeListener;

    static <D extends ButtonDialog<D>> D withArgs(D dialog, int icon, String title, String message) {
        Bundle args = new Bundle();
        args.putInt(ICON, icon);
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    public T setPositiveButton(String text, DialogClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setNegativeButton(String text, DialogClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return (T) this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_nice_tip;
    }

    void bind(ViewHolder holder, View.OnClickListener positive, View.OnClickListener negative, View.OnClickListener close) {
        // Without arguments an empty bundle stands in, so getInt gives 0 and getString gives null,
        // which hides the icon, title and message.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView icon = holder.findView(R.id.dialog_icon);
        if (args.getInt(ICON) != 0) {
            icon.setImageResource(args.getInt(ICON));
        } else {
            icon.setVisibility(View.GONE);
        }
        bindText(holder, R.id.dialog_title, args.getString(TITLE), null);
        bindText(holder, R.id.dialog_message, args.getString(MESSAGE), null);
        bindText(holder, R.id.dialog_positive, positiveText, positive);
        bindText(holder, R.id.dialog_negative, negativeText, negative);
        View closeView = holder.findView(R.id.dialog_close);
        // A null close handler hides the close mark; ConfirmDialog passes null, while TipDialog
        // and TipMessageDialog pass one.
        closeView.setVisibility(close == null ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(close);
    }

    private static void bindText(ViewHolder holder, int id, String text, View.OnClickListener listener) {
        TextView view = holder.findView(id);
        // Null or empty text hides the view; a null listener leaves the view's click handling as
        // it was.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }
}
