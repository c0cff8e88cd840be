/*
 * Shows one gallery page: a caption and a zoomable image fetched from a URL. The two-argument
 * constructor stores the URL and title in the arguments bundle. initView reads them back, so they
 * also survive when the framework recreates the fragment through the empty constructor.
 * setPhotoData loads the image with Volley's ImageLoader and falls back to the bg_unloaded_max
 * drawable on error, on an empty bitmap or on an exception. Every image change is followed by
 * mAttacher.update().
 */
package com.pelvovex.app.ui.module.plugin;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.widget.photoview.PhotoView;
import com.pelvovex.app.widget.photoview.PhotoViewAttacher;

/**
 * Description: PhotoWatchFragment
 */

public class PhotoWatchFragment extends BaseFragment {
    private PhotoViewAttacher mAttacher;
    private PhotoView mPhotoView;
    private TextView mTextView;
    private String title;
    private String url;

    /**
     * The framework recreates fragments through this constructor and restores the saved arguments.
     */
    public PhotoWatchFragment() {
    }

    public PhotoWatchFragment(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        setContentView(R.layout.fragment_photo_watch);
        mPhotoView = (PhotoView) getViewById(R.id.mPhotoView);
        mTextView = (TextView) getViewById(R.id.mTextView);
        // Created after the PhotoView is found. update() must be called after each new drawable so
        // the zoom and scale state matches the image.
        mAttacher = new PhotoViewAttacher(mPhotoView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTextView.setText(title);
        setPhotoData();
    }

    private void setPhotoData() {
        try {
            // Passing 0 for both the maximum width and height asks Volley for the image without
            // downscaling.
            VolleyHelper.getImageLoader().get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    mPhotoView.setImageResource(R.mipmap.bg_unloaded_max);
                    mAttacher.update();
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                    // Volley can call back at once with a null bitmap while the request is still
                    // running, then again with the bitmap. In that case the placeholder shows
                    // first and is then replaced.
                    if (imageContainer.getBitmap() != null) {
                        mPhotoView.setImageBitmap(imageContainer.getBitmap());
                    } else {
                        mPhotoView.setImageResource(R.mipmap.bg_unloaded_max);
                    }
                    mAttacher.update();
                }
            }, 0, 0);
        } catch (Exception e) {
            // In this path the placeholder is set as the view's background rather than its image.
            mPhotoView.setBackgroundResource(R.mipmap.bg_unloaded_max);
            mAttacher.update();
        }
    }

}
