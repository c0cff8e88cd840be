/*
 * Callback receiving an image's width and height once it finishes loading.
 */
package com.pelvovex.app.listener;

public interface ImageHeightListener {
    void onImageLoadFinish(int imageWidth, int imageHeight);
}
