/*
 * Builder takes the application context, image loader and theme at construction, plus an optional
 * function config and scroll listener, and build() copies them into a CoreConfig whose getters
 * return them.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for GalleryFinal 1.4's CoreConfig (not served): what GalleryFinal.init keeps for the
 * chooser (context, the app's image loader, theme, default function config, scroll listener).
 */
public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final PauseOnScrollListener pauseOnScrollListener;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public static class Builder {

        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context.getApplicationContext();
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
