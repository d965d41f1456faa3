/*
 * Image loader adapter that loads a URL with Glide, center-cropped and resized to the requested
 * width and height, into the given view.
 */
package app.listener;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rx.img.display.RxImageLoader;

public class GlideImageLoader implements RxImageLoader {
    @Override
    public void display(ImageView imageView, String url, int width, int height) {
        Glide.with(imageView.getContext())
                .load(url)
                .centerCrop()
                .override(width, height)
                .into(imageView);
    }

}
