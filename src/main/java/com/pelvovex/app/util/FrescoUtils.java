/*
 * Displays a remote image in a SimpleDraweeView, asking the pipeline to resize it to a given width
 * and height in dp. Before building any request, showThumb calls initialize, which sets Fresco up
 * once per process with downsampling enabled and then short-circuits on every later call.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtils {

    /**
     * A static flag, so it is shared by all callers in the process and set only after
     * Fresco.initialize returns.
     */
    private static boolean isInit = false;//是否已初始化

    public static void showThumb(SimpleDraweeView draweeView, String url, int width, int height) {
        // A null or empty URL, or a null view, returns without touching the view, so the view
        // keeps whatever it showed before.
        if (url == null || "".equals(url)) {
            return;
        }
        if (draweeView == null) {
            return;
        }
        // Fresco must be initialized before newDraweeControllerBuilder is called below.
        initialize(draweeView.getContext());
        //url:要显示的图片地址
        //draweeView:要显示的地方
        //width,height:显示图片的宽高(dp)
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(CommonUtil.dip2px(draweeView.getContext(), width), CommonUtil.dip2px(draweeView.getContext(), height)))
                .build();

        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one for each load.
        PipelineDraweeControllerBuilder con = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(draweeView.getController());//设置 OldController很多时候为什么在重用的时候会显示之前的图片呢，就是因为这个方法没使用
        // The listener is the library's base class, which reacts to no events.
        PipelineDraweeControllerBuilder builderr = con.setControllerListener(new BaseControllerListener<ImageInfo>());
        draweeView.setController(builderr.build());

    }

    public static void initialize(Context context) {
        // Makes repeat calls no-ops. For example, the second showThumb call returns here without
        // reinitializing.
        if (isInit) {
            return;
        }
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)//开启图片的下采样
                .build());

        isInit = true;
    }

}
