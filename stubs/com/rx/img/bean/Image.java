// Stand-in for the image picker library's picked-image bean.
package com.rx.img.bean;

public class Image {
    public final String path;

    public Image(String path) {
        this.path = path;
    }
}
