package com.landeza.emojikeyboard.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into an image view, through Glide.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
