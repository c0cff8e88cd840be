/*
 * Lets the user pick up to max images from the gallery or camera, then uploads them one at a time
 * and hands each returned URL to an ImageUrlListener together with this instance's flag. The
 * gallery callback starts the batch at index 0. Each successful upload reports its URL, advances
 * index and posts an UploadMsg "next" on EventBus, and this instance's own subscriber turns that
 * into the next upload. "start" and "end" messages mark the beginning and end of the batch for
 * other subscribers. Both constructors register with EventBus, so destroy must be called to
 * unregister.
 */
package com.pelvovex.app.util;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.message.UploadMsg;
import com.pelvovex.app.net.NetWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 多图片上传处理工具
 */

public class MutiImageUploadUtil implements DataListener {

    // 最大能选择图片张数
    private int max;
    //当前选择的是第几张图片
    private int index;

    // 图片裁剪的宽,高
    private int width, height;
    /**
     * The batch from the last successful selection; index points into it.
     */
    private List<PhotoInfo> imageList;
    /**
     * Request code passed to NetWork.saveImg and checked in onSuccess.
     */
    private final int saveImg = 200;

    //回调接口,用户返回Url
    private ImageUrlListener listener;

    //当前标记,用户区分返回
    private int flag;

    // 本实例是否正在等待自己发出的 next
    private boolean waitingNext;

    public MutiImageUploadUtil(int flag, int max, ImageUrlListener listener) {
        EventBus.getDefault().register(this);
        this.max = max;
        this.flag = flag;
        this.listener = listener;
    }

    /**
     * Width and height above zero fix the crop size. The first constructor leaves both at 0, so it
     * sets no crop size.
     */
    public MutiImageUploadUtil(int flag, int max, ImageUrlListener listener, int width, int height) {
        EventBus.getDefault().register(this);
        this.max = max;
        this.flag = flag;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    /**
     * 获取选择图片回调
     */
    private GalleryFinal.OnHanlderResultCallback handler = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only results for request code 1002, the code gotoSelectPhoto uses, that contain at
            // least one image start an upload; an empty selection does nothing.
            if (resultList != null && resultList.size() > 0 && reqeustCode == 1002) {
                EventBus.getDefault().post(new UploadMsg("start"));
                imageList = resultList;
                // 新的一批图片从第一张开始上传
                index = 0;
                LUtil.e("共选择了图片共：" + imageList.size() + "张");
                uploadOneByOne();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            TUtil.show(errorMsg);
        }
    };

    /**
     * Uploads imageList[index]. Any exception while reading the file or starting the request goes
     * to onError, which ends the batch.
     */
    private void uploadOneByOne() {
        try {
            String originImagePath = imageList.get(index).getPhotoPath();
            // 读取图片数据
            String byteArray = CommonUtil.readStream(originImagePath);
            saveImg(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
            onError(saveImg, e.toString());
        }
    }

    /**
     * 保存图片
     */
    private void saveImg(String byteArray) {
        NetWork.saveImg(saveImg, byteArray, this);
    }

    @Override
    public void onSuccess(int code, Object result) {
        if (code == saveImg) {
            String urls = (String) result;
            if (listener != null) {
                listener.onUrlReturn(urls, flag);
            }
            // With three images: after index 0, 0 < 2, so index becomes 1 and "next" is posted;
            // after index 1, index becomes 2; after index 2, 2 < 2 is false and "end" is posted.
            if (index < imageList.size() - 1) {
                LUtil.e("第" + index + "张,上传完毕");
                index++;
                // Set before posting because the subscriber checks it, clears it and continues;
                // without it this instance would ignore its own "next".
                waitingNext = true;
                EventBus.getDefault().post(new UploadMsg("next"));
            } else {
                LUtil.e("全部上传完毕");
                EventBus.getDefault().post(new UploadMsg("end"));
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        // An error posts "end" and no "next", so the rest of the batch is not uploaded.
        EventBus.getDefault().post(new UploadMsg("end"));
        TUtil.show(msg);
    }

    /**
     * 从相册获取图片
     */
    public void gotoSelectPhoto() {
        try {
            FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
            functionConfigBuilder.setEnableCamera(true)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setEnableRotate(true)
                    .setCropSquare(false);
            if (width > 0 && height > 0) {
                functionConfigBuilder.setCropWidth(width);
                functionConfigBuilder.setCropHeight(height);
            }
            // Caps how many images one selection can return.
            functionConfigBuilder.setMutiSelectMaxSize(max);
            GalleryFinal.openGalleryMuti(1002, functionConfigBuilder.build(), handler);
        } catch (Exception e) {
            LUtil.e(e.toString());
            e.printStackTrace();
            TUtil.show("请允许打开相机！！");
        }

    }

    /**
     * Every registered instance receives each "next"; only the one that posted it goes on.
     */
    @Subscribe
    public void onEventMainThread(UploadMsg event) {
        LUtil.e(event.getMsg());
        // "start" and "end" reach this subscriber too, but they are only logged.
        if ("next".equalsIgnoreCase(event.getMsg()) && waitingNext) {
            waitingNext = false;
            uploadOneByOne();
        }
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

}
