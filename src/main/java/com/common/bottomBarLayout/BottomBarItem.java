/*
 * Forms a vertical, centered tab with an icon over a label, whose icons and text come from
 * BottomBarItem XML attributes. setStatus switches the icon and text color between the normal and
 * selected look, and the constructor starts the tab unselected.
 */
package com.common.bottomBarLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apache.rio.pets.R;

/**
 * One tab of a BottomBarLayout: an icon over a text, each with a normal and a selected look.
 */
public class BottomBarItem extends LinearLayout {

    private final ImageView icon;
    private final TextView text;
    private int iconNormal;
    private int iconSelected;
    private boolean selectedStatus;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        // A missing icon attribute gives resource id 0.
        iconNormal = ta.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        iconSelected = ta.getResourceId(R.styleable.BottomBarItem_iconSelected, 0);
        String label = ta.getString(R.styleable.BottomBarItem_itemText);
        // The typed array is recycled once all attributes are read, before any child views are
        // built.
        ta.recycle();
        icon = new ImageView(context);
        // The icon is a fixed 24 dp square.
        addView(icon, new LayoutParams(dp(24), dp(24)));
        text = new TextView(context);
        text.setText(label);
        text.setTextSize(12);
        addView(text);
        setStatus(false);
    }

    private int dp(int v) {
        // Converts dp to px by screen density and truncates: 24 dp at density 2.625 is 63 px, and
        // 10 dp is 26 (26.25 cut down).
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setSelectedIcon(int resId) {
        iconSelected = resId;
        // The current state is reapplied, so a new selected icon shows at once when this tab is
        // selected.
        setStatus(selectedStatus);
    }

    public void setStatus(boolean selected) {
        selectedStatus = selected;
        icon.setImageResource(selected ? iconSelected : iconNormal);
        text.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.tab_top_text_2));
    }
}
