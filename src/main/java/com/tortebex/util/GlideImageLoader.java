package com.tortebex.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortebex.common.Constant;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for the server's banners, whose data URLs are relative to Constant.imgUrl.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(Constant.imgUrl + path).into(imageView);
    }
}
