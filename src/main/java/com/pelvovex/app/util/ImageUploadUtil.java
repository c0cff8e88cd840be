/*
 * Lets a screen pick one image from the gallery or camera, upload it and receive the uploaded
 * image's URL. gotoSelectPhoto or gotoSelectCamera opens GalleryFinal with request code 1002. The
 * shared handler takes the first returned photo, passes CommonUtil.readStream's result for its
 * path to NetWork.saveImg under event tag 200, and shows the local file in the SimpleDraweeView.
 * When the upload succeeds, onSuccess passes the returned string and the caller's flag to the
 * ImageUrlListener; failures are shown as toasts.
 */
package com.pelvovex.app.util;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvovex.app.App;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

/**
 * 作用：图片上传
 */
public class ImageUploadUtil implements DataListener {

    /**
     * Event tag for the upload; onSuccess matches it, so results under any other tag are ignored.
     */
    private final int saveImg = 200;

    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Passed back unchanged with each URL, so one listener can tell several upload slots apart.
     */
    private int flag;
    private ImageUrlListener listener;

    /**
     * Zero when the three-argument constructor is used; passed to App.getFunctionConfig when
     * opening the gallery.
     */
    private int width;
    private int height;

    public ImageUploadUtil(SimpleDraweeView mSimpleDraweeView, int flag, ImageUrlListener listener) {
        this.mSimpleDraweeView = mSimpleDraweeView;
        this.flag = flag;
        this.listener = listener;
    }

    /**
     * @param mSimpleDraweeView
     * @param flag
     * @param listener
     * @param width             控件的实际宽度
     * @param height            控件的实际高度
     */
    public ImageUploadUtil(SimpleDraweeView mSimpleDraweeView, int flag, ImageUrlListener listener,
                           int width, int height) {
        this.mSimpleDraweeView = mSimpleDraweeView;
        this.flag = flag;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    /**
     * 上传图片
     *
     * @param imgPath
     */
    private void saveImg(String imgPath) {
        NetWork.saveImg(saveImg, imgPath, this);
    }

    @Override
    public void onSuccess(int evenTag, Object msg) {
        switch (evenTag) {
            case saveImg:
                // The upload's data is cast to String; any other type throws ClassCastException in
                // this callback.
                final String userImg = (String) msg;
                if (listener != null) {
                    listener.onUrlReturn(userImg, flag);
                }
                break;
        }
    }

    @Override
    public void onError(int requestTAG, String msg) {
        // Shows only a toast; the ImageUrlListener is not told about failures.
        TUtil.show(msg);
    }

    /**
     * 当前相册选择返回
     */
    private GalleryFinal.OnHanlderResultCallback handler = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                if (resultList.size() > 0) {
                    // Both entry points use 1002, so gallery and camera results are handled alike;
                    // other codes and empty lists are ignored.
                    if (reqeustCode == 1002) {
                        try {
                            // The upload is queued before the preview is shown; if readStream
                            // throws, neither happens.
                            saveImg(CommonUtil.readStream(resultList.get(0).getPhotoPath()));
                            ImageLoader.getInstance().displayImage("file://" + resultList.get(0).getPhotoPath(), mSimpleDraweeView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            TUtil.show(errorMsg);
        }
    };

    /**
     * 打开相册
     */
    public void gotoSelectPhoto() {
        // Any exception while opening is shown to the user as a permission prompt.
        try {
            GalleryFinal.openGallerySingle(1002, App.getFunctionConfig(width, height), handler);
        } catch (Exception e) {
            LUtil.e(e.toString());
            e.printStackTrace();
            TUtil.show("请允许打开相机！！");
        }
    }

    /**
     * 调用摄像头
     */
    public void gotoSelectCamera() {
        try {
            GalleryFinal.openCamera(1002, handler);
        } catch (Exception e) {
            LUtil.e(e.toString());
            e.printStackTrace();
            TUtil.show("请允许打开相机！！");
        }
    }
}
