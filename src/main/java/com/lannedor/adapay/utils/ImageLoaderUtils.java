/*
 * Loads a URL into an ImageView with Glide.
 */
package com.lannedor.adapay.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // A null context or view makes the call do nothing instead of reaching Glide.
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
