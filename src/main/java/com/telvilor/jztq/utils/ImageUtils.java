/*
 * Loads pictures into ImageViews through Glide, each method choosing one way to fit or shape the
 * picture: crop to fill, fit whole, circle, rounded corners, or an animated GIF from a resource.
 * The methods keep no state between calls.
 */
package com.telvilor.jztq.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide loaders for the app's pictures.
 */
public class ImageUtils {

    public static void setImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and cuts off whatever overflows it.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * The open-screen picture keeps its whole frame.
     */
    public static void setSplashImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * Avatars are cut to a circle.
     */
    public static void setImageHeader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * radius is in dp.
     */
    public static void setImageRadius(Context context, String url, ImageView imageView, int radius) {
        // The dp radius becomes pixels through the screen density, e.g. 8 dp at density 2.75 gives
        // 22 px.
        int px = Math.round(radius * context.getResources().getDisplayMetrics().density);
        // Kept at least 1 px because Glide's RoundedCorners rejects a radius of 0 or less.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, px))).into(imageView);
    }

    public static void setGif(Context context, int resId, ImageView imageView) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }
}
