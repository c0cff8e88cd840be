package com.pelvovex.app.helper;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Pauses Universal Image Loader while GalleryFinal's photo grid scrolls (and/or flings, as
 * constructed) and resumes it when the grid stops.
 */
public class UILPauseOnScrollHelper extends PauseOnScrollListener {

    public UILPauseOnScrollHelper(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        ImageLoader.getInstance().resume();
    }

    @Override
    public void pause() {
        ImageLoader.getInstance().pause();
    }
}
