package wujing.cn.library;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for wujing.cn.library's XLoad (not served; origin unknown): sets up the image loader
 * that DisplayPhotoAdapter shows photos with (Universal Image Loader, default configuration),
 * unless the app has already set it up.
 */
public class XLoad {

    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
