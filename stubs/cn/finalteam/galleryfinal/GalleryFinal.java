/*
 * Keeps the request code, config and callback of the latest open in static fields, and sends every
 * mode, camera included, to this stub's PhotoSelectActivity. The library's openEdit and openCrop
 * entry points have no counterpart here.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Stand-in for GalleryFinal 1.4's GalleryFinal (not served): opens the stand-in chooser
 * (PhotoSelectActivity) over the pictures in the device's picture folder, or the device camera,
 * and hands the chosen pictures to the callback as file paths. Cancelling hands back nothing.
 */
public class GalleryFinal {

    private static CoreConfig coreConfig;
    private static int requestCode;
    private static FunctionConfig functionConfig;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_SINGLE);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, PhotoSelectActivity.MODE_MULTI);
    }

    /**
     * Fails at once when no app answers MediaStore.ACTION_IMAGE_CAPTURE.
     */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        if (coreConfig != null) {
            Context context = coreConfig.getContext();
            if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.getPackageManager()) == null) {
                callback.onHanlderFailure(requestCode, "没有可用的相机");
                return;
            }
        }
        open(requestCode, null, callback, PhotoSelectActivity.MODE_CAMERA);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback resultCallback, int mode) {
        if (coreConfig == null) {
            resultCallback.onHanlderFailure(code, "GalleryFinal 未初始化");
            return;
        }
        requestCode = code;
        functionConfig = config != null ? config : coreConfig.getFunctionConfig();
        callback = resultCallback;
        Intent intent = new Intent(coreConfig.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    static void deliverSuccess(List<PhotoInfo> photos) {
        callback.onHanlderSuccess(requestCode, photos);
    }

    static void deliverFailure(String errorMsg) {
        callback.onHanlderFailure(requestCode, errorMsg);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
