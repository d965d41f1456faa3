/*
 * Base for dialogs shown as a DialogFragment and configured through chained setters that return
 * the concrete subclass. The settings live in fields that onSaveInstanceState writes to the bundle
 * and onCreate reads back, so they survive recreation. onCreate applies the theme, onCreateView
 * asks the subclass for its layout id and lets it fill the inflated views through convertView, and
 * onStart sizes, dims and centres the window. show adds the fragment under a new tag each time.
 */
package com.common.nicedialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import apache.rio.pets.R;
import app.dialog.listener.ViewHolder;

/** A DialogFragment set up by chained setters; sizes are in dp, the state survives recreation. */
public abstract class BaseNiceDialog<T extends BaseNiceDialog<T>> extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String DIM = "dim_amount";
    private static final String OUT_CANCEL = "out_cancel";
    private static final String THEME = "theme";
    private static final String LAYOUT = "layout_id";

    protected int margin;
    protected int width;
    protected int height;
    protected float dimAmount = 0.5f;
    protected boolean outCancel = true;
    protected int theme = R.style.MyDialog;
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs here with the field's value and again after restoring it, so a theme takes
        // effect only if setDialogStyle is called before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL);
            theme = savedInstanceState.getInt(THEME);
            layoutId = savedInstanceState.getInt(LAYOUT);
            setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass's id is stored so onSaveInstanceState keeps it; NiceDialog returns this
        // same field, which is how its setLayoutId value comes back after recreation.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = Gravity.CENTER;
        // An explicit width wins, then margins, then wrap content. Example: margin 20 on a 1080px
        // screen at density 3 gives dp(20) = 60px, so the width is 1080 - 120 = 960px.
        if (width > 0) {
            lp.width = dp(width);
        } else if (margin > 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            lp.width = dm.widthPixels - 2 * dp(margin);
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.height = height > 0 ? dp(height) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Applied on every start; setCancelable covers the back key as well as touches outside the
        // dialog.
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(OUT_CANCEL, outCancel);
        outState.putInt(THEME, theme);
        outState.putInt(LAYOUT, layoutId);
    }

    /**
     * Converts dp to pixels for the current display; the cast truncates, so 10 dp at density 1.33
     * gives 13 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast holds when the subclass passes itself as T, as ConfirmDialog, TipDialog,
        // TipMessageDialog and NiceDialog do.
        return (T) this;
    }

    public T setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    public T setDialogStyle(int theme) {
        this.theme = theme;
        return self();
    }

    public T setMargin(int margin) {
        this.margin = margin;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    public T setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return self();
    }

    public T setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return self();
    }

    public T show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // An instance that is already added is removed in its own committed transaction first, so
        // the add below works on a fresh transaction.
        if (isAdded()) {
            ft.remove(this).commit();
            ft = manager.beginTransaction();
        }
        // The tag is the current time in milliseconds, so each show uses a new tag;
        // commitAllowingStateLoss lets this run after the host's state is saved, at the cost that
        // the add can be lost if the host is then recreated.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return self();
    }
}
