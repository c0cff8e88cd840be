/*
 * Shows one zoomable photo loaded from a URL, as a page of DynamicPhotoActivity's pager. The URL
 * travels in the arguments Bundle under "url". initView reads it, inflates the layout and attaches
 * a PhotoViewAttacher, and processLogic then asks Volley's ImageLoader for the bitmap. Every
 * outcome sets an image and then calls mAttacher.update(), so the zoom handler works on the new
 * drawable.
 */
package com.pelvovex.app.ui.business.find.photo;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.widget.photoview.PhotoView;
import com.pelvovex.app.widget.photoview.PhotoViewAttacher;

public class DynamicPhotoFragment extends BaseFragment {
    private PhotoView mPhotoView;
    private PhotoViewAttacher mAttacher;
    private String url;

    public DynamicPhotoFragment() {
    }

    /**
     * Keeps the url in the arguments Bundle, not in a field, and initView reads it back with
     * getArguments().
     */
    public DynamicPhotoFragment(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getArguments().getString("url");
        setContentView(R.layout.fragment_photo_dynamic);
        mPhotoView = getViewById(R.id.mPhotoView);
        mAttacher = new PhotoViewAttacher(mPhotoView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setPhotoData();
    }

    private void setPhotoData() {
        try {
            VolleyHelper.getImageLoader().get(url, new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    mPhotoView.setImageResource(R.mipmap.bg_unloaded_max);
                    mAttacher.update();
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley can call onResponse with no bitmap yet, for example at once when the
                    // image isn't cached, so that case shows the placeholder.
                    if (response.getBitmap() != null) {
                        mPhotoView.setImageBitmap(response.getBitmap());
                    } else {
                        mPhotoView.setImageResource(R.mipmap.bg_unloaded_max);
                    }
                    mAttacher.update();
                }
            }, 0, 0);
        } catch (Exception e) {
            mPhotoView.setBackgroundResource(R.mipmap.bg_unloaded_max);
            mAttacher.update();
        }
    }
}
