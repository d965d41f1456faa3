/*
 * Parcelable creator that rebuilds a ViewConvertListener from a parcel as an anonymous subclass
 * with an empty convertView. A listener restored this way changes nothing in the dialog's views.
 */
package app.dialog.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.nicedialog.BaseNiceDialog;
import com.common.nicedialog.ViewConvertListener;

public final class ViewConvertListenerCreator implements Parcelable.Creator<ViewConvertListener> {

    @Override
    public ViewConvertListener createFromParcel(Parcel in) {
        return new ViewConvertListener(in) {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

            }
        };
    }

    @Override
    public ViewConvertListener[] newArray(int size) {
        return new ViewConvertListener[size];
    }
}
