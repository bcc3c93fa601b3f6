package com.zennedor.library.imageload;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Loads images (URLs or drawable resources) into ImageViews with Glide. A null ImageView is
 * skipped. The forms with a placeholder show it while loading and when the URL fails or is empty.
 */
public class ImageLoadUtils {

    public static void showImageView(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void showImageView(Context context, @DrawableRes int resId, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(resId).into(imageView);
    }

    public static void showImageView(Context context, @DrawableRes int placeholder, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** As showImageView, but without a fade: the image replaces the old one at once. */
    public static void showImageViewNomer(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void showImageViewNomer(Context context, @DrawableRes int resId, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(resId).dontAnimate().into(imageView);
    }

    public static void showImageViewNomer(Context context, @DrawableRes int placeholder, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }

    /** Cropped to a circle (avatars). */
    public static void showImageViewCircle(Context context, String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
