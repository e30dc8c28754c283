/* Stand-in for the maker's library: image loading, which it does with Glide (not served here). */
package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.InputStream;
import java.net.URL;

public class GlideUtils {

    public static void setRoundImage(Context context, ImageView iv, String url, int placeholder, int radius) {
        load(iv, url, placeholder, radius);
    }

    public static void setCircleImage(Context context, ImageView iv, String url, int placeholder) {
        load(iv, url, placeholder, -1);
    }

    /**
     * Shows the placeholder, then the image at url once it has been read; a radius below 0 makes
     * it a circle.
     */
    private static void load(ImageView iv, String url, int placeholder, int radius) {
        iv.setImageResource(placeholder);
        if (StringUtil.isEmpty(url)) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return;
                }
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                iv.post(() -> iv.setImageDrawable(drawable));
            } catch (Exception e) {
                L.d("GlideUtils", "image not loaded: " + e);
            }
        }).start();
    }
}
