/*
 * Styles a tab when the indicator changes the selection, holding one colour and size pair for each
 * state; setColor and setSize return the listener so they can be chained. Only TextView tabs are
 * touched. Colours start at 0, which is fully transparent, so setColor has to be called before
 * use. A negative size also leaves the text size unchanged.
 */
package com.common.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Gives a text tab its selected or unselected colour and size (sp; 0 keeps the size). */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public void onTransition(View tab, boolean selected) {
        if (tab instanceof TextView) {
            TextView text = (TextView) tab;
            text.setTextColor(selected ? selectColor : unSelectColor);
            float size = selected ? selectSize : unSelectSize;
            if (size > 0) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }
}
