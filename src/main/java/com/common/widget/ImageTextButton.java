/*
 * Vertical, centred button built in code from the android:src and android:text attributes of its
 * XML tag, read by namespace from the AttributeSet. The image view is added only when src is a
 * resource reference, and because it is added first, it sits above the text. setText replaces the
 * label later.
 */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon (android:src) above a text (android:text).
 */
public class ImageTextButton extends LinearLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final TextView textView;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int icon = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "src", 0);
        if (icon != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(icon);
            addView(imageView);
        }
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int text = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID, "text", 0);
        // A reference such as @string/x resolves through getString; literal text gives 0 from
        // getAttributeResourceValue and is used as written.
        textView.setText(text != 0 ? context.getString(text) : attrs == null ? null : attrs.getAttributeValue(ANDROID, "text"));
        addView(textView);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
