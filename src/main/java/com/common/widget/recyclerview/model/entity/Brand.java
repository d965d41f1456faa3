/*
 * Holds a package's text fields, which never change, plus a checked flag that does. Implementing
 * Checkable lets a list adapter mark the chosen package on the entity itself. Prices are kept as
 * the strings given and never parsed.
 */
package com.common.widget.recyclerview.model.entity;

import android.widget.Checkable;

/** A VIP package shown in the package grid. */
public class Brand implements Checkable {
    private final String config_id;
    private final String title;
    private final String price;
    private final String origin_price;
    private final String sub_title;
    /**
     * The constructor does not set it, so a new Brand starts unchecked.
     */
    private boolean checked;

    public Brand(String config_id, String title, String price, String origin_price, String sub_title) {
        this.config_id = config_id;
        this.title = title;
        this.price = price;
        this.origin_price = origin_price;
        this.sub_title = sub_title;
    }

    public String getConfig_id() { return config_id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getOrigin_price() { return origin_price; }
    public String getSub_title() { return sub_title; }

    @Override
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void toggle() { checked = !checked; }
}
