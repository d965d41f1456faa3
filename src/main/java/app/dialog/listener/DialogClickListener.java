/*
 * Callback that receives the clicked view, with the same shape as View.OnClickListener.
 */
package app.dialog.listener;

import android.view.View;

public interface DialogClickListener {
    void onClick(View view);
}
