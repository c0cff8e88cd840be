/*
 * Shows a row of banner images: processLogic requests banner data, and onSuccess turns the
 * returned list into an array of image URLs that initADGallery hands to the gallery widget.
 * initView must run first so the gallery and mViewGroup are bound before the response arrives.
 */
package com.pelvovex.app.ui.module.mall;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BannerBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.ADGallery;

import java.util.List;

public class BannerFragment extends BaseFragment implements DataListener {

    private String tag;
    private ADGallery mADGallery;
    private LinearLayout mViewGroup;
    private String[] pictureUrls;
    private List<BannerBO> list;
    /**
     * Request id passed to NetWork.banner and echoed back to onSuccess, which ignores any other
     * id.
     */
    private final int banner = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_banner);
        mADGallery = getViewById(R.id.mADGallery);
        mViewGroup = getViewById(R.id.mViewGroup);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tag = getTag();
        banner();
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (id == banner){
            list = (List<BannerBO>) result;
            initADGallery();
        }
    }

    @Override
    public void onError(int id, String msg) {
        showToast("轮播图加载失败");
    }

    private void banner(){
        NetWork.banner(banner,this);
    }

    private void initADGallery() {
        // A null or empty result returns before start is called, so the gallery gets no images.
        if (list == null||list.size() ==0){
            return;
        }
        pictureUrls = new String[list.size()];
        // URLs keep the list order; for example, three banners give pictureUrls a length of 3,
        // with index 0 holding the first banner's image.
        for (int i = 0; i < list.size(); i++) {
            pictureUrls[i] = list.get(i).getImg();
        }
        mADGallery.start(getActivity(), pictureUrls, null, 3000,mViewGroup, R.drawable.oval_white,R.drawable.oval_grey);
        mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }
}
