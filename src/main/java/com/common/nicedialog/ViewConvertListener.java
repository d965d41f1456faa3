/*
 * Base for the callbacks that fill a NiceDialog's views. writeToParcel writes nothing and the
 * Parcel constructor reads nothing, so the two stay in step; subclasses implement only
 * convertView, which receives the inflated views and the dialog.
 */
package com.common.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.listener.ViewConvertListenerCreator;
import app.dialog.listener.ViewHolder;

/** Fills a NiceDialog's views; parcelable so the dialog keeps it across recreation. */
public abstract class ViewConvertListener implements Parcelable {
    public static final Creator<ViewConvertListener> CREATOR = new ViewConvertListenerCreator();

    public ViewConvertListener() {
    }

    public ViewConvertListener(Parcel in) {
    }

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
