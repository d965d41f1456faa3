/*
 * Slide bar of one solid colour. Its width always matches the tab's, its height is the fixed pixel
 * value given to the constructor, and it sits at the bottom of the selected tab, so a height of 0
 * draws nothing.
 */
package com.common.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** A line of one colour, height px high, along the bottom of the selected tab. */
public class ColorBar implements ScrollBar {
    private final Drawable drawable;
    private final int height;

    public ColorBar(Context context, int color, int height) {
        this.drawable = new ColorDrawable(color);
        this.height = height;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
