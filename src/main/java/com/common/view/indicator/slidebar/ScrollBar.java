package com.common.view.indicator.slidebar;

import android.graphics.drawable.Drawable;

/** What the indicator draws at the selected tab, and how big. */
public interface ScrollBar {

    enum Gravity {
        BOTTOM, CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    Drawable getDrawable();
}
