/*
 * Stand-in for Banner 1.4.x (not served): how a Banner makes and fills the view of each page.
 * Subclasses load the image at path (an item of the list given to setImages) into imageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
