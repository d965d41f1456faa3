package app.listener;

import android.widget.ImageView;

import c.c.a.d_2;
import c.c.a.m;
import c.i.a.d.a_2;

public class GlideImageLoader implements a_2 {
    /**
     * The request is built from the view's own context and finally targets imageView.
     */
    @Override
    public void a(ImageView imageView, String url, int width, int height) {
        ((m) ((m) d_2.f(imageView.getContext())
                .load(url)
                .b())
                .b(width, height))
                .a(imageView);
    }

}
