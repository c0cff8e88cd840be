package com.pelvovex.app.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * GalleryFinal's image loader, backed by Universal Image Loader: shows the device's photos in the
 * chooser, decoded at the size the chooser asks for.
 */
public class UILImageHelper implements cn.finalteam.galleryfinal.ImageLoader {

    /**
     * @param path local file path of the photo
     */
    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        ImageSize imageSize = new ImageSize(width, height);
        ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView), options,
                imageSize, null, null);
    }

    @Override
    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
