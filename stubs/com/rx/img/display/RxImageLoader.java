// Stand-in for the image picker library's loader interface (the app supplies a Glide one).
package com.rx.img.display;

import android.widget.ImageView;

public interface RxImageLoader {
    void display(ImageView imageView, String path, int width, int height);
}
