/*
 * Dialog button handler that opens the QQ app through QQLoginHelper, using the application context
 * taken from the fragment's context.
 */
package apache.rio.pets.listener2;

import android.view.View;

import apache.rio.pets.ui.fragment.MineFragment;

import app.dialog.listener.DialogClickListener;
import app.qq.QQLoginHelper;

public class OpenQqClickListener implements DialogClickListener {

    public final MineFragment fragment;

    public OpenQqClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        QQLoginHelper.openQQ(MineFragment.contextOf(fragment).getApplicationContext());
    }
}
