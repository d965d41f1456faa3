/*
 * General dialog whose layout id comes from setLayoutId and whose views are filled by a
 * ViewConvertListener. The listener is saved as a Parcelable alongside the base settings and read
 * back after super.onCreate, so a recreated dialog can still fill its views. With no listener, the
 * inflated layout is shown untouched.
 */
package com.common.nicedialog;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.dialog.listener.ViewHolder;

public class NiceDialog extends BaseNiceDialog<NiceDialog> {
    private static final String LISTENER = "listener";
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            convertListener = savedInstanceState.getParcelable(LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LISTENER, convertListener);
    }
}
