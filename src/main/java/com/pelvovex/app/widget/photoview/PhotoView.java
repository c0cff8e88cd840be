package com.pelvovex.app.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be pinch-zoomed, panned and double-tapped (see PhotoViewAttacher). It makes
 * its own attacher; an attacher created for it later takes over from that one. A new image is
 * fitted into the view again.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PhotoViewAttacher(this);
    }

    /**
     * Called by the attacher that now handles this view; the one before it lets go.
     */
    void setAttacher(PhotoViewAttacher newAttacher) {
        if (attacher != null && attacher != newAttacher) {
            attacher.cleanup();
        }
        attacher = newAttacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }
}
