package com.cynelio.omipay.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pictures (URLs) into the banner's image views with Picasso.
 */
public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path == null) {
            return;
        }
        Picasso.with(context).load(String.valueOf(path)).into(imageView);
    }
}
